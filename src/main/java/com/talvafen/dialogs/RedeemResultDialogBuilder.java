package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Carries isSuccess and leftPoints as fragment arguments, so they survive the fragment being
 * recreated.
 */
public final class RedeemResultDialogBuilder {
  private final Bundle mArguments = new Bundle();

  public RedeemResultDialogBuilder(boolean isSuccess, int leftPoints) {
    // These keys must match the ones read in injectArguments. For example, (true, 150) stores
    // isSuccess=true and leftPoints=150.
    mArguments.putBoolean("isSuccess", isSuccess);
    mArguments.putInt("leftPoints", leftPoints);
  }

  public static RedeemResultDialog newRedeemResultDialog(boolean isSuccess, int leftPoints) {
      RedeemResultDialogBuilder builder = new RedeemResultDialogBuilder(isSuccess, leftPoints);
      return builder.build();
  }

  /**
   * Returns a copy of the arguments supplied to this builder.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Injects the required arguments into the fields of the supplied {@link RedeemResultDialog}.
   * Throws if the arguments or any required argument are missing.
   * @param fragment Fragment which will have its arguments injected
   */
  public static final void injectArguments(RedeemResultDialog fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // containsKey is checked first because getInt and getBoolean return 0 or false for a missing
    // key, which would hide the omission.
    if (!args.containsKey("leftPoints")) {
      throw new IllegalStateException("required argument leftPoints is not set");
    }
    fragment.leftPoints = args.getInt("leftPoints");
    if (!args.containsKey("isSuccess")) {
      throw new IllegalStateException("required argument isSuccess is not set");
    }
    fragment.isSuccess = args.getBoolean("isSuccess");
  }

  /**
   * Creates a new {@link RedeemResultDialog} with the arguments supplied to this builder.
   */
  public RedeemResultDialog build() {
    RedeemResultDialog fragment = new RedeemResultDialog();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
