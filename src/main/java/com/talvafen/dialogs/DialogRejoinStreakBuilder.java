/*
 * Builds the argument Bundle for DialogRejoinStreak and reads it back onto the fragment. message
 * and title are required and go through the constructor, while the two button titles are optional
 * and skipped when null. build attaches the bundle to a new fragment. injectArguments throws when
 * the bundle, message or title is missing, and copies each optional title only when its key is
 * present.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Class with utils to build the DialogRejoinStreak::class.
 *
 */

public final class DialogRejoinStreakBuilder {
  private final Bundle mArguments = new Bundle();

  public DialogRejoinStreakBuilder(String message, String title) {
    mArguments.putString("message", message);
    mArguments.putString("title", title);
  }

  /**
   * Creates a new dialog with all the required arguments.
   */
  public static DialogRejoinStreak newDialogRejoinStreak(String message, String title) {
    return new DialogRejoinStreakBuilder(message, title).build();
  }

  public DialogRejoinStreakBuilder buttonNegativeTitle(String buttonNegativeTitle) {
    // Skipping null keeps the key absent, so the fragment's field stays null and onInit puts in
    // the default resource string.
    if(buttonNegativeTitle != null) mArguments.putString("buttonNegativeTitle", buttonNegativeTitle);
    return this;
  }

  public DialogRejoinStreakBuilder buttonPositiveTitle(String buttonPositiveTitle) {
    if(buttonPositiveTitle != null) mArguments.putString("buttonPositiveTitle", buttonPositiveTitle);
    return this;
  }

  public Bundle buildBundle() {
    // Returns a copy, so setter calls after this don't change it.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(DialogRejoinStreak fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment "
          + "with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("buttonNegativeTitle")) {
      fragment.buttonNegativeTitle = args.getString("buttonNegativeTitle");
    }
    // If this throws, buttonNegativeTitle has already been copied onto the fragment, while title
    // and buttonPositiveTitle have not.
    if (!args.containsKey("message")) {
      throw new IllegalStateException("required argument message is not set");
    }
    fragment.message = args.getString("message");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
    if (args != null && args.containsKey("buttonPositiveTitle")) {
      fragment.buttonPositiveTitle = args.getString("buttonPositiveTitle");
    }
  }

  public DialogRejoinStreak build() {
    // Receives the builder's own bundle, so setters called after build also reach this fragment's
    // arguments.
    DialogRejoinStreak fragment = new DialogRejoinStreak();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
