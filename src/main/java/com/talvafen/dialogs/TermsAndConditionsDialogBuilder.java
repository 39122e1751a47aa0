/*
 * Creates TermsAndConditionsDialog instances with an empty argument Bundle. injectArguments only
 * checks that some arguments were set, which build always does.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

public final class TermsAndConditionsDialogBuilder {
  private final Bundle mArguments = new Bundle();

  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(TermsAndConditionsDialog target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public TermsAndConditionsDialog build() {
    TermsAndConditionsDialog fragment = new TermsAndConditionsDialog();
    // Even with no values, setting the empty Bundle is what lets injectArguments pass its null
    // check.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
