/*
 * Wires three buttons of RateTroveSkinDialog, later, now and never, to the matching click methods
 * through debouncing listeners. No view is written into the target, so unbind only detaches the
 * three listeners and nulls the stored views. unbind can succeed only once.
 */
package com.talvafen.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RateTroveSkinDialog_ViewBinding implements Unbinder {
  private RateTroveSkinDialog target;

  /**
   * Each of the three view fields exists only so unbind can find the button and clear its
   * listener.
   */
  private View laterButtonView;

  private View nowButtonView;

  private View neverButtonView;

  public RateTroveSkinDialog_ViewBinding(final RateTroveSkinDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.button_later, "method 'onLaterClick'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_now, "method 'onNowClick'");
    nowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_never, "method 'onNeverClick'");
    neverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeverClick();
      }
    });
  }

  @Override
  public void unbind() {
    RateTroveSkinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the guard above.
    this.target = null;

    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
    nowButtonView.setOnClickListener(null);
    nowButtonView = null;
    neverButtonView.setOnClickListener(null);
    neverButtonView = null;
  }
}
