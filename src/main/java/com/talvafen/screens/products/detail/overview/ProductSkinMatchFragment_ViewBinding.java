/*
 * Connects a ProductSkinMatchFragment to the views of its layout. The constructor looks up each
 * view by resource id under the given root, stores most of them in the fragment's fields, and
 * attaches click handlers that forward taps to the fragment's onClick methods. unbind reverses
 * that work: it clears the fragment's fields and detaches every listener the constructor set. The
 * constructor must run before unbind, and unbind may run only once per instance, because a second
 * call finds target already cleared and throws.
 */
package com.talvafen.screens.products.detail.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductSkinMatchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ProductSkinMatchFragment target;

  /**
   * The three click-view fields keep each view that received a listener, so unbind can remove it
   * even where the fragment holds no field for that view.
   */
  private View btnSetSkinTypeClickView;

  private View ivQuestionClickView;

  private View btnSetSkinGoalClickView;

  public ProductSkinMatchFragment_ViewBinding(final ProductSkinMatchFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has another type, so a layout that drops one of these ids fails at bind time
    // instead of leaving a null field.
    target.rvGoodAndBad = Utils.findRequiredViewAsType(source, R.id.product_skin_match_rvGoodBadMatch, "field 'rvGoodAndBad'", RecyclerView.class);
    target.rvProductBenefits = Utils.findRequiredViewAsType(source, R.id.product_skin_match_rvProductBenefits, "field 'rvProductBenefits'", RecyclerView.class);
    target.tvSkinMatchTitle = Utils.findRequiredViewAsType(source, R.id.product_skin_match_tvMatch, "field 'tvSkinMatchTitle'", TextView.class);
    target.tvSkinType = Utils.findRequiredViewAsType(source, R.id.product_skin_match_tvSkinType, "field 'tvSkinType'", TextView.class);
    target.tvSkinTypeSuggest = Utils.findRequiredViewAsType(source, R.id.product_skin_match_tvSkinTypeSuggest, "field 'tvSkinTypeSuggest'", TextView.class);
    target.tvProductBenefit = Utils.findRequiredViewAsType(source, R.id.product_skin_match_tvProductBenefitTitle, "field 'tvProductBenefit'", TextView.class);
    target.tvProductBenefitSubtitle = Utils.findRequiredViewAsType(source, R.id.product_skin_match_tvProductBenefitSubTitle, "field 'tvProductBenefitSubtitle'", TextView.class);
    target.groupSkinTypeMatch = Utils.findRequiredViewAsType(source, R.id.product_skin_match_groupSkinTypeMatch, "field 'groupSkinTypeMatch'", Group.class);
    target.groupProductBenefitsMatch = Utils.findRequiredViewAsType(source, R.id.product_skin_match_groupProductBenefitsMatch, "field 'groupProductBenefitsMatch'", Group.class);
    target.viewNoSkinType = Utils.findRequiredView(source, R.id.product_skin_match_noSkinTypeView, "field 'viewNoSkinType'");
    target.viewNoSkinGoal = Utils.findRequiredView(source, R.id.product_skin_match_noSkinGoalView, "field 'viewNoSkinGoal'");
    target.tvNoSkinSetAndGoalsTitle = Utils.findRequiredViewAsType(source, R.id.layout_no_skin_type_data_tvTitle, "field 'tvNoSkinSetAndGoalsTitle'", TextView.class);
    target.tvNoSkinSetAndGoalsSubtitle = Utils.findRequiredViewAsType(source, R.id.layout_no_skin_type_data_tvSubtitle, "field 'tvNoSkinSetAndGoalsSubtitle'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast, and unbind keeps that same instance.
    view = Utils.findRequiredView(source, R.id.layout_no_skin_type_data_btnSetSkinType, "field 'btnSetSkinType' and method 'onClickSetSkinType'");
    target.btnSetSkinType = Utils.castView(view, R.id.layout_no_skin_type_data_btnSetSkinType, "field 'btnSetSkinType'", TextView.class);
    btnSetSkinTypeClickView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has run again,
    // so a quick double tap calls onClickSetSkinType only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetSkinType();
      }
    });
    target.ivSkinMatch = Utils.findRequiredViewAsType(source, R.id.product_skin_match_ivMatch, "field 'ivSkinMatch'", ImageView.class);
    // The question icon and the set-goal button are click targets only. The fragment gets no field
    // for them, so ivQuestionClickView and btnSetSkinGoalClickView are the only references kept to
    // them.
    view = Utils.findRequiredView(source, R.id.product_skin_match_ivQuestion, "method 'onClickQuestion'");
    ivQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_no_skin_goal_data_btnSetSkinGoal, "method 'onClickSetSkinGoal'");
    btnSetSkinGoalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetSkinGoal();
      }
    });
  }

  @Override
  public void unbind() {
    ProductSkinMatchFragment target = this.target;
    // A second call lands here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment no longer holds any of the bound views, and
    // later reads of these fields see null.
    target.rvGoodAndBad = null;
    target.rvProductBenefits = null;
    target.tvSkinMatchTitle = null;
    target.tvSkinType = null;
    target.tvSkinTypeSuggest = null;
    target.tvProductBenefit = null;
    target.tvProductBenefitSubtitle = null;
    target.groupSkinTypeMatch = null;
    target.groupProductBenefitsMatch = null;
    target.viewNoSkinType = null;
    target.viewNoSkinGoal = null;
    target.tvNoSkinSetAndGoalsTitle = null;
    target.tvNoSkinSetAndGoalsSubtitle = null;
    target.btnSetSkinType = null;
    target.ivSkinMatch = null;

    // The listeners capture the constructor's final target parameter, not this.target, so they
    // would still call into the fragment after unbind; removing them is what cuts that link.
    btnSetSkinTypeClickView.setOnClickListener(null);
    btnSetSkinTypeClickView = null;
    ivQuestionClickView.setOnClickListener(null);
    ivQuestionClickView = null;
    btnSetSkinGoalClickView.setOnClickListener(null);
    btnSetSkinGoalClickView = null;
  }
}
