/*
 * Binds a SurveyTakenDialog's image, progress bar, title and message views from a root view. The
 * positive button is bound both as a field and as the trigger for onPositiveClick, through a
 * debouncing listener. unbind nulls all five fields and detaches the listener, and a second call
 * throws.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SurveyTakenDialog_ViewBinding implements Unbinder {
  private SurveyTakenDialog target;

  /**
   * Positive button, kept so unbind can detach its listener.
   */
  private View view7f090079;

  public SurveyTakenDialog_ViewBinding(final SurveyTakenDialog target, View source) {
    this.target = target;

    View view;
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.pbReward = Utils.findRequiredViewAsType(source, R.id.pb_reward, "field 'pbReward'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // One required lookup serves both the field and the click handler, and the message names both
    // so a missing id points at either use.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'buttonPositive' and method 'onPositiveClick'");
    // castView then checks that the button is a TextView before assigning it to the field.
    target.buttonPositive = Utils.castView(view, R.id.btn_positive, "field 'buttonPositive'", TextView.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyTakenDialog target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReward = null;
    target.pbReward = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.buttonPositive = null;

    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
