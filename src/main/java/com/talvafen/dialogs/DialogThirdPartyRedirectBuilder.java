/*
 * Builds the argument Bundle for DialogThirdPartyRedirect and reads it back. message and title are
 * required and set by the constructor. The two button titles, inverseButtonsColor and
 * isVectorDrawable are optional. build attaches the bundle to a new fragment. injectArguments
 * throws if the bundle, message or title is missing, and copies each optional value only when its
 * key exists.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Class with utils to build the DialogThirdPartyRedirect::class.
 *
 */

public final class DialogThirdPartyRedirectBuilder {
  private final Bundle mArguments = new Bundle();

  public DialogThirdPartyRedirectBuilder(String message, String title) {
    mArguments.putString("message", message);
    mArguments.putString("title", title);
  }

  /**
   * Creates a new dialog with all the required arguments.
   */
  public static DialogThirdPartyRedirect newDialogThirdPartyRedirect(String message, String title) {
    return new DialogThirdPartyRedirectBuilder(message, title).build();
  }

  public DialogThirdPartyRedirectBuilder buttonNegativeTitle(String buttonNegativeTitle) {
    // Null is skipped, so the fragment later falls back to its resource string; "" is stored but
    // falls back the same way in onInit.
    if(buttonNegativeTitle != null) mArguments.putString("buttonNegativeTitle", buttonNegativeTitle);
    return this;
  }

  public DialogThirdPartyRedirectBuilder buttonPositiveTitle(String buttonPositiveTitle) {
    if(buttonPositiveTitle != null) mArguments.putString("buttonPositiveTitle", buttonPositiveTitle);
    return this;
  }

  public DialogThirdPartyRedirectBuilder inverseButtonsColor(boolean inverseButtonsColor) {
    // Stored even when false, so an explicit false still overwrites the fragment's field.
    mArguments.putBoolean("inverseButtonsColor", inverseButtonsColor);
    return this;
  }

  public DialogThirdPartyRedirectBuilder isVectorDrawable(boolean isVectorDrawable) {
    mArguments.putBoolean("isVectorDrawable", isVectorDrawable);
    return this;
  }

  public Bundle buildBundle() {
    // Returns a copy, so setter calls after this don't change it.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(DialogThirdPartyRedirect fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment "
          + "with the corresponding FragmentArgs Builder? ");
    }
    if (args != null && args.containsKey("buttonNegativeTitle")) {
      fragment.buttonNegativeTitle = args.getString("buttonNegativeTitle");
    }
    // If this throws, buttonNegativeTitle has already been copied onto the fragment.
    if (!args.containsKey("message")) {
      throw new IllegalStateException("required argument message is not set");
    }
    fragment.message = args.getString("message");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
    // Absent booleans leave the fragment's fields at their default of false, so the buttons keep
    // the layout's colors.
    if (args != null && args.containsKey("inverseButtonsColor")) {
      fragment.inverseButtonsColor = args.getBoolean("inverseButtonsColor");
    }
    if (args != null && args.containsKey("buttonPositiveTitle")) {
      fragment.buttonPositiveTitle = args.getString("buttonPositiveTitle");
    }
    if (args != null && args.containsKey("isVectorDrawable")) {
      fragment.isVectorDrawable = args.getBoolean("isVectorDrawable");
    }
  }

  public DialogThirdPartyRedirect build() {
    // Receives the builder's own bundle, so setters called after build also reach this fragment's
    // arguments.
    DialogThirdPartyRedirect fragment = new DialogThirdPartyRedirect();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
