/*
 * Wires a StreakDetailsDialog's title text and streak list to views found under a given root view,
 * and routes taps on the positive button to the dialog's onPositiveClick through a debouncing
 * listener that drops quick repeated taps. unbind later clears those references and detaches the
 * listener, and it can run only once per binding.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreakDetailsDialog_ViewBinding implements Unbinder {
  private StreakDetailsDialog target;

  /**
   * Keeps the positive button so that unbind can remove its click listener.
   */
  private View view7f0900a1;

  public StreakDetailsDialog_ViewBinding(final StreakDetailsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without this id fails here while the binding is being
    // built.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerStreak = Utils.findRequiredViewAsType(source, R.id.recycler_streak, "field 'recyclerStreak'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreakDetailsDialog target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerStreak = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
