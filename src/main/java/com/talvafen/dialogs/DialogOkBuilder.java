/*
 * Collects a DialogOk's arguments in a Bundle and later copies them back onto the fragment's
 * fields. The constructor stores the two required strings, message and title, and the chained
 * setters add optional keys. build attaches the bundle to a new DialogOk. injectArguments reads
 * the bundle back and throws if the bundle or a required key is missing. Keys are plain strings,
 * so each put key must match its get key exactly.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Class with utils to build the DialogOk::class.
 *
 */

public final class DialogOkBuilder {
  /**
   * Every setter writes into this bundle, and build hands this same instance to the fragment
   * rather than a copy.
   */
  private final Bundle mArguments = new Bundle();

  public DialogOkBuilder(String message, String title) {
    mArguments.putString("message", message);
    mArguments.putString("title", title);
  }

  /**
   * Creates a new dialog with all the required arguments.
   */
  public static DialogOk newDialogOk(String message, String title) {
    return new DialogOkBuilder(message, title).build();
  }

  public DialogOkBuilder buttonOkTitle(String buttonOkTitle) {
    // A null title is skipped, so the key stays absent and injectArguments leaves the fragment's
    // buttonOkTitle as it was.
    if(buttonOkTitle != null) mArguments.putString("buttonOkTitle", buttonOkTitle);
    return this;
  }

  public DialogOkBuilder cancelable(boolean cancelable) {
    mArguments.putBoolean("cancelable", cancelable);
    return this;
  }

  public DialogOkBuilder dontShowAgainCheckboxEnabled(boolean dontShowAgainCheckboxEnabled) {
    mArguments.putBoolean("dontShowAgainCheckboxEnabled", dontShowAgainCheckboxEnabled);
    return this;
  }

  public DialogOkBuilder imageNoticeResId(int imageNoticeResId) {
    mArguments.putInt("imageNoticeResId", imageNoticeResId);
    return this;
  }

  public DialogOkBuilder showBottomDivider(boolean showBottomDivider) {
    mArguments.putBoolean("showBottomDivider", showBottomDivider);
    return this;
  }

  public Bundle buildBundle() {
    // Returns a copy, so later setter calls on this builder don't change the returned bundle.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(DialogOk fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment "
          + "with the corresponding FragmentArgs Builder? ");
    }
    // Each optional key overwrites its field only when present; otherwise the field keeps the
    // value it already had.
    if (args != null && args.containsKey("cancelable")) {
      fragment.cancelable = args.getBoolean("cancelable");
    }
    if (args != null && args.containsKey("showBottomDivider")) {
      fragment.showBottomDivider = args.getBoolean("showBottomDivider");
    }
    if (args != null && args.containsKey("buttonOkTitle")) {
      fragment.buttonOkTitle = args.getString("buttonOkTitle");
    }
    if (args != null && args.containsKey("dontShowAgainCheckboxEnabled")) {
      fragment.dontShowAgainCheckboxEnabled = args.getBoolean("dontShowAgainCheckboxEnabled");
    }
    if (args != null && args.containsKey("imageNoticeResId")) {
      fragment.imageNoticeResId = args.getInt("imageNoticeResId");
    }
    // A null message passed to the constructor still counts as set, because the key exists; only a
    // bundle without the key fails here.
    if (!args.containsKey("message")) {
      throw new IllegalStateException("required argument message is not set");
    }
    fragment.message = args.getString("message");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
  }

  public DialogOk build() {
    DialogOk fragment = new DialogOk();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
