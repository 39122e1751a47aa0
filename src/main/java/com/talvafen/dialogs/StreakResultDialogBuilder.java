/*
 * Packs a Challenge into a Bundle through a Parceler-based bundler and creates StreakResultDialog
 * instances carrying that Bundle as their arguments. injectArguments reads it back into the
 * dialog's challenge field. A boolean flag is stored next to the value so that injectArguments can
 * tell whether a challenge was provided.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.talvafen.models.Challenge;

public final class StreakResultDialogBuilder {
  private final Bundle mArguments = new Bundle();

  public StreakResultDialogBuilder(Challenge challenge) {
    // injectArguments checks for this flag key, not for the "challenge" key, to decide that the
    // challenge is present.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.challenge", true);
    bundler.put("challenge", challenge, mArguments);
  }


  /**
   * Static and shared by every builder; it is set up when the class loads, so it is ready before
   * any constructor uses it.
   */
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public static StreakResultDialog newStreakResultDialog(Challenge challenge) {
    return new StreakResultDialogBuilder(challenge)
          .build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so callers who change it leave mArguments unchanged.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(StreakResultDialog target) {
    Bundle args = target.getArguments();
    // Missing arguments and a missing flag both throw, because there is no default challenge.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.challenge")) {
      target.challenge = (Challenge) bundler.get("challenge", args);
    } else {
      throw new IllegalStateException("required argument challenge is not set");
    }
  }

  public StreakResultDialog build() {
    StreakResultDialog fragment = new StreakResultDialog();
    // The fragment gets mArguments itself, not a copy, so calling build twice gives both fragments
    // the same Bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
