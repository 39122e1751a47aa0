package com.talvafen.dialogs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.talvafen.models.Challenge;

/**
 * Packs a Challenge into fragment arguments through a ParcelerArgsBundler and reads it back into
 * StreakDetailsDialog.challenge.
 */
public final class StreakDetailsDialogBuilder {
  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  private final Bundle mArguments;

  /**
   * Create the builder for creating a {@link StreakDetailsDialog} instance.
   */
  public StreakDetailsDialogBuilder(Challenge challenge) {
    mArguments = new Bundle();

    // This boolean flag is what injectArguments checks for. The bundler stores the challenge
    // itself under "challenge", so both keys must stay in step with injectArguments.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.challenge", true);
    bundler.put("challenge", challenge, mArguments);
  }

  /**
   * Static method to create a builder for creating a {@link StreakDetailsDialog} instance.
   */
  public static StreakDetailsDialog newStreakDetailsDialog(Challenge challenge) {
    return new StreakDetailsDialogBuilder(challenge).build();
  }

  /**
   * Method to create a copy of the Bundle with all constructor parameters that can be later used for setArguments(Bundle)
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Injects the arguments into the given {@link StreakDetailsDialog}'s fields
   */
  public static final void injectArguments(StreakDetailsDialog dialog) {
    Bundle args = dialog.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the flag is checked here, not the value the bundler wrote.
    if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.challenge")) {
      throw new IllegalStateException("required argument challenge is not set");
    }
    dialog.challenge = (Challenge) bundler.get("challenge", args);
  }

  public StreakDetailsDialog build() {
    StreakDetailsDialog dialog = new StreakDetailsDialog();
    // Passes this builder's own Bundle. buildBundle returns a copy.
    dialog.setArguments(mArguments);
    return dialog;
  }

}
