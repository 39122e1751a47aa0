/*
 * Binds the background image and pager fields of OnboardingQuizResultActivity. It routes clicks on
 * the header back button, the call-to-action button and the skip text to onBackClick, onNextClick
 * and onSkipClick. unbind nulls the fields and clears the three click listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.talvafen.screens.onboarding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OnboardingQuizResultActivity_ViewBinding implements Unbinder {
  private OnboardingQuizResultActivity target;

  private View backButton;

  private View nextButton;

  private View skipButton;

  public OnboardingQuizResultActivity_ViewBinding(OnboardingQuizResultActivity target) {
    // Without an explicit root view, lookups run on the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingQuizResultActivity_ViewBinding(final OnboardingQuizResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.onboarding_quiz_result_ivBackground, "field 'ivBackground'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_quiz_result_viewPager, "field 'viewPager'", ViewPager2.class);
    // The header back button is looked up under the same root, so the activity layout must include
    // a view with this id or binding throws.
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    backButton = view;
    // Each click handler is debounced, so rapid repeated taps trigger it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_quiz_result_btnCTA, "method 'onNextClick'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_quiz_result_tvSkip, "method 'onSkipClick'");
    skipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingQuizResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.viewPager = null;

    // The three button views are kept in fields only so their listeners can be cleared here.
    backButton.setOnClickListener(null);
    backButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    skipButton.setOnClickListener(null);
    skipButton = null;
  }
}
