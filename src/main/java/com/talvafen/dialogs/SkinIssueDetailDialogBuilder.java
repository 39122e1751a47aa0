package com.talvafen.dialogs;

import android.os.Bundle;

import com.talvafen.models.SkinIssue;

/**
 * Packs a SkinIssue into fragment arguments and reads it back into
 * SkinIssueDetailDialog.skinIssue.
 */
public final class SkinIssueDetailDialogBuilder {
  private final Bundle mArguments;

  /**
   * Create the builder for creating a {@link SkinIssueDetailDialog} instance.
   */
  public SkinIssueDetailDialogBuilder(SkinIssue skinIssue) {
    mArguments = new Bundle();

    // The "skinIssue" key must match the one injectArguments checks and reads.
    mArguments.putSerializable("skinIssue", skinIssue);
  }

  /**
   * Static method to create a builder for creating a {@link SkinIssueDetailDialog} instance.
   */
  public static SkinIssueDetailDialog newSkinIssueDetailDialog(SkinIssue skinIssue) {
    return new SkinIssueDetailDialogBuilder(skinIssue).build();
  }

  /**
   * Method to create a copy of the Bundle with all constructor parameters that can be later used for setArguments(Bundle)
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Injects the arguments into the given {@link SkinIssueDetailDialog}'s fields
   */
  public static final void injectArguments(SkinIssueDetailDialog dialog) {
    Bundle args = dialog.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only the key's presence is checked, so a null issue stored by the constructor passes here.
    if (!args.containsKey("skinIssue")) {
      throw new IllegalStateException("required argument skinIssue is not set");
    }
    dialog.skinIssue = (SkinIssue) args.getSerializable("skinIssue");
  }

  public SkinIssueDetailDialog build() {
    SkinIssueDetailDialog dialog = new SkinIssueDetailDialog();
    // Hands over this builder's own Bundle, not a copy. buildBundle is the copying path.
    dialog.setArguments(mArguments);
    return dialog;
  }

}
