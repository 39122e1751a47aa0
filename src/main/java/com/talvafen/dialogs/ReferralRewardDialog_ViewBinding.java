/*
 * Binds ReferralRewardDialog's title text and list view from the source view, and sends debounced
 * positive-button clicks to onPositiveClick. unbind nulls those fields and removes the listener,
 * and it throws if called a second time.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReferralRewardDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ReferralRewardDialog target;

  private View buttonPositive;

  public ReferralRewardDialog_ViewBinding(final ReferralRewardDialog target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The layout id is recycler_streak while the field is recyclerReferral; the quoted field name
    // is what a missing-view error reports.
    target.recyclerReferral = Utils.findRequiredViewAsType(source, R.id.recycler_streak, "field 'recyclerReferral'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    buttonPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReferralRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerReferral = null;

    // Removing the listener drops the anonymous listener's reference to the dialog held by the
    // button view.
    buttonPositive.setOnClickListener(null);
    buttonPositive = null;
  }
}
