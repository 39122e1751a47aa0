/*
 * Assigns the two description text views of HowToEarnPointsDialog and sends positive-button clicks
 * to onPositiveClick through a debouncing listener. unbind nulls the assigned fields, detaches the
 * listener and can succeed only once.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class HowToEarnPointsDialog_ViewBinding implements Unbinder {
  private HowToEarnPointsDialog target;

  private View positiveButtonView;

  public HowToEarnPointsDialog_ViewBinding(final HowToEarnPointsDialog target, View source) {
    this.target = target;

    View view;
    target.textAnalysisDescription = Utils.findRequiredViewAsType(source, R.id.text_analysis_description, "field 'textAnalysisDescription'", TextView.class);
    target.textChallengesDescription = Utils.findRequiredViewAsType(source, R.id.text_challenges_description, "field 'textChallengesDescription'", TextView.class);
    // The button has no field on the target, so only its click is wired up, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    HowToEarnPointsDialog target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAnalysisDescription = null;
    target.textChallengesDescription = null;

    // Removing the listener drops the anonymous class that holds a reference to the old target.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
