/*
 * Connects each @BindView field of OnboardingQuizResultFragment to its view in the inflated layout
 * by resource id, and unbind later sets those fields back to null. Each lookup must succeed, or
 * construction fails.
 */
package com.talvafen.screens.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.talvafen.R;

public class OnboardingQuizResultFragment_ViewBinding implements Unbinder {
  private OnboardingQuizResultFragment target;

  public OnboardingQuizResultFragment_ViewBinding(OnboardingQuizResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // its message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_tvDesc, "field 'tvDesc'", TextView.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_tvChartTitle, "field 'tvChartTitle'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_rvDate, "field 'rvDate'", RecyclerView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_chartView, "field 'chartView'", LineChart.class);
    target.rvLegend = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_quiz_result_rvLegent, "field 'rvLegend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnboardingQuizResultFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so later calls find it null.
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvChartTitle = null;
    target.rvDate = null;
    target.chartView = null;
    target.rvLegend = null;
  }
}
