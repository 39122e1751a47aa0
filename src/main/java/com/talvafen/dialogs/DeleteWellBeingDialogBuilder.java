/*
 * Creates DeleteWellBeingDialog instances from a bundle the builder holds, and checks that a
 * dialog has arguments set.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

public final class DeleteWellBeingDialogBuilder {
  private final Bundle mArguments = new Bundle();

  public Bundle buildBundle() {
    // Returns a copy, so changes to the result do not reach the builder's own bundle.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(DeleteWellBeingDialog fragment) {
    Bundle args = fragment.getArguments();
    // Fails fast when the fragment was created without any arguments.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public DeleteWellBeingDialog build() {
    DeleteWellBeingDialog fragment = new DeleteWellBeingDialog();
    fragment.setArguments(mArguments);

    return fragment;
  }
}
