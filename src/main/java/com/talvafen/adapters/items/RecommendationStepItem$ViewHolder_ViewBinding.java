/*
 * Connects the recommendation step holder's seven view fields to views in the row: the constructor
 * finds each required id in source and assigns it, and unbind sets them all back to null once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RecommendationStepItem$ViewHolder_ViewBinding implements Unbinder {
  private RecommendationStepItem.ViewHolder target;

  public RecommendationStepItem$ViewHolder_ViewBinding(RecommendationStepItem.ViewHolder target,
      View source) {
    this.target = target;

    // The separator is looked up untyped because the holder declares it as a plain View; each of
    // the other six is checked as an ImageView or TextView and throws if its id is missing or the
    // view has another type.
    target.separator = Utils.findRequiredView(source, R.id.step_separator, "field 'separator'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.step_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.step_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.step_tvPurpose, "field 'tvPurpose'", TextView.class);
    target.tvIdealIngredients = Utils.findRequiredViewAsType(source, R.id.step_tvIdealIngredients, "field 'tvIdealIngredients'", TextView.class);
    target.tvAvoidIngredients = Utils.findRequiredViewAsType(source, R.id.step_tvAvoidIngredients, "field 'tvAvoidIngredients'", TextView.class);
    target.tvHowToApply = Utils.findRequiredViewAsType(source, R.id.step_tvHowToApply, "field 'tvHowToApply'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendationStepItem.ViewHolder target = this.target;
    // Clearing target before the fields means any later unbind sees null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separator = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPurpose = null;
    target.tvIdealIngredients = null;
    target.tvAvoidIngredients = null;
    target.tvHowToApply = null;
  }
}
