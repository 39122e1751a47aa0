/*
 * Looks up the four views that OnboardingFragment uses in its inflated layout and assigns them to
 * its fields. unbind clears those fields again and may run once; a second call throws
 * IllegalStateException.
 */
package com.talvafen.screens.onboarding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so a
    // layout mismatch fails at binding rather than later.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_ivBg, "field 'ivBg'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_ivImage, "field 'ivImage'", ImageView.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.guideline = Utils.findRequiredView(source, R.id.guideline, "field 'guideline'");
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivImage = null;
    target.ivBlurCircle = null;
    target.guideline = null;
  }
}
