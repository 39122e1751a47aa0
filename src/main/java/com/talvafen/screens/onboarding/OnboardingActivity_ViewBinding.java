/*
 * Binds OnboardingActivity's six views by id into its fields and sends taps on Next, through a
 * debouncing listener, to onNextClick. unbind clears the fields, removes the listener and may run
 * only once.
 */
package com.talvafen.screens.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View btnNextView;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // The decor view is the lookup root, so setContentView must come before binding, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description when the id is absent or the view is of
    // another type.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.onboarding_ivBackground, "field 'ivBackground'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.onboarding_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.onboarding_tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvPageSubtitle = Utils.findRequiredViewAsType(source, R.id.onboarding_tvPageSubtitle, "field 'tvPageSubtitle'", TextView.class);
    // The Next view is fetched once and used both for the field and for the click wiring.
    view = Utils.findRequiredView(source, R.id.onboarding_btnNext, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.onboarding_btnNext, "field 'btnNext'", CTAButton.class);
    btnNextView = view;
    // The debouncing listener filters rapid repeated taps before onNextClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvPageTitle = null;
    target.tvPageSubtitle = null;
    target.btnNext = null;

    // The listener is removed through the kept view reference, since the target's field has
    // already been cleared.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
