/*
 * Connects the three view fields of WellBeingResultDialog to the inflated layout and routes clicks
 * on the past-logs button to onSeePastLogsClick. The constructor fails, naming the field or
 * method, if a view is missing or has the wrong type. unbind clears the fields and removes the
 * click listener.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellBeingResultDialog_ViewBinding implements Unbinder {
  private WellBeingResultDialog target;

  private View buttonSeePastLogs;

  @UiThread
  public WellBeingResultDialog_ViewBinding(final WellBeingResultDialog target, View source) {
    this.target = target;

    View view;
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.textViewPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textViewPoints'", TextView.class);
    target.textViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textViewTip'", TextView.class);
    // The button is not a field of the dialog; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_see_past_logs, "method 'onSeePastLogsClick'");
    buttonSeePastLogs = view;
    // The debouncing listener drops clicks arriving in quick succession, so the listener and
    // analytics event are not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeePastLogsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WellBeingResultDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHeader = null;
    target.textViewPoints = null;
    target.textViewTip = null;

    // Removing the listener stops a late click from calling back into a dialog whose bindings are
    // gone.
    buttonSeePastLogs.setOnClickListener(null);
    buttonSeePastLogs = null;
  }
}
