/*
 * Holds the one optional argument of DialogSortBy, selectedIndex, and copies it onto the fragment.
 * Because build always attaches a bundle, a fragment made here passes the null check even when
 * selectedIndex was never set. In that case the fragment keeps its default of 0.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

/**
 * Class with utils to build the DialogSortBy::class.
 *
 */

public final class DialogSortByBuilder {
  private final Bundle mArguments = new Bundle();

  public DialogSortByBuilder selectedIndex(int selectedIndex) {
    mArguments.putInt("selectedIndex", selectedIndex);
    return this;
  }

  public Bundle buildBundle() {
    // Returns a copy, separate from later setter calls.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(DialogSortBy fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment "
          + "with the corresponding FragmentArgs Builder? ");
    }
    // When the key is absent, the field keeps its current value.
    if (args != null && args.containsKey("selectedIndex")) {
      fragment.selectedIndex = args.getInt("selectedIndex");
    }
  }

  public DialogSortBy build() {
    DialogSortBy fragment = new DialogSortBy();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
