/*
 * Looks up six text views of a StreakResultDialog under a root view and assigns them to the
 * dialog's fields. It also hooks the learn-more and positive buttons to onLearnMoreClick and
 * onPositiveClick through debouncing listeners. Every lookup is required, so a layout lacking any
 * of these ids fails while the binding is built. unbind clears the fields, detaches both listeners
 * and refuses a second call.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreakResultDialog_ViewBinding implements Unbinder {
  private StreakResultDialog target;

  /**
   * Learn-more button, kept so that unbind can detach its listener.
   */
  private View view7f09009a;

  /**
   * Positive button, kept for the same reason.
   */
  private View view7f0900a1;

  public StreakResultDialog_ViewBinding(final StreakResultDialog target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
    target.textDayOutOf = Utils.findRequiredViewAsType(source, R.id.text_day_out_of, "field 'textDayOutOf'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textPointsOutOf = Utils.findRequiredViewAsType(source, R.id.text_points_out_of, "field 'textPointsOutOf'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    // The view variable is reused for each button, so each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.button_learn_more, "method 'onLearnMoreClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnMoreClick();
      }
    });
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
    StreakResultDialog target = this.target;
    // target also serves as the bound flag: it is nulled on the first call, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDay = null;
    target.textDayOutOf = null;
    target.textPoints = null;
    target.textPointsOutOf = null;
    target.textDescription = null;

    // Removing the listeners stops the buttons from holding the dialog through the anonymous
    // classes, which capture target.
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
