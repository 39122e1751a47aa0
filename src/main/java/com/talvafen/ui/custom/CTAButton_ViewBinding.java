/*
 * ButterKnife binding for CTAButton. The constructors look up parentView, tvTitle and ivIcon by id
 * in the source view and assign them to the target, failing if a view is absent or of the wrong
 * type. unbind clears those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.talvafen.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CTAButton_ViewBinding implements Unbinder {
  private CTAButton target;

  @UiThread
  public CTAButton_ViewBinding(CTAButton target) {
    // Uses the button itself as the source view.
    this(target, target);
  }

  @UiThread
  public CTAButton_ViewBinding(CTAButton target, View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.cta_button_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.cta_button_ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CTAButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.tvTitle = null;
    target.ivIcon = null;
  }
}
