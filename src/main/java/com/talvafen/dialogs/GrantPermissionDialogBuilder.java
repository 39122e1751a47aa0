package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Builder with no arguments to add. Its Bundle stays empty but non-null, so a dialog from build()
 * always passes injectArguments.
 */
public final class GrantPermissionDialogBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Returns a copy of the arguments supplied to this builder.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Checks that arguments have been set on the supplied {@link GrantPermissionDialog}.
   * @param fragment Fragment whose arguments are checked
   */
  public static final void injectArguments(GrantPermissionDialog fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  /**
   * Creates a new {@link GrantPermissionDialog} with the arguments supplied to this builder.
   */
  public GrantPermissionDialog build() {
    GrantPermissionDialog fragment = new GrantPermissionDialog();
    // Passes the builder's own Bundle rather than a copy like the one buildBundle returns.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
