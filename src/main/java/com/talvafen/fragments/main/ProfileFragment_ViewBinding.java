/*
 * Connects ProfileFragment's bound view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each id in source, casts it, and assigns it to the target's
 * field. For each clickable id it installs a DebouncingOnClickListener that forwards to the
 * matching fragment method, and keeps that view in one of the view7f… fields. unbind later uses
 * those references to detach the listeners, nulls the fragment's fields, and marks the binding as
 * cleared.
 */
package com.talvafen.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * target becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private ProfileFragment target;

  private View view7f090577;

  private View view7f09033f;

  private View view7f09033e;

  private View view7f090335;

  private View view7f090317;

  private View view7f090331;

  private View view7f09030c;

  private View view7f09032e;

  private View view7f090348;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the message names the field.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textSkinType = Utils.findRequiredViewAsType(source, R.id.text_skin_type, "field 'textSkinType'", TextView.class);
    target.textSkinGoal = Utils.findRequiredViewAsType(source, R.id.text_skin_goal, "field 'textSkinGoal'", TextView.class);
    // One lookup serves both the textSeeAll field and the onSeeAllClick handler, so the same view
    // is cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.text_see_all, "field 'textSeeAll' and method 'onSeeAllClick'");
    target.textSeeAll = Utils.castView(view, R.id.text_see_all, "field 'textSeeAll'", TextView.class);
    view7f090577 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
    target.recyclerUserProducts = Utils.findRequiredViewAsType(source, R.id.recycler_user_products, "field 'recyclerUserProducts'", RecyclerView.class);
    target.textTrovePointsValue = Utils.findRequiredViewAsType(source, R.id.text_trove_points_value, "field 'textTrovePointsValue'", TextView.class);
    target.textOrdersValue = Utils.findRequiredViewAsType(source, R.id.text_orders_value, "field 'textOrdersValue'", TextView.class);
    // The layout_… ids have no field on the fragment; only the view reference is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_saved_products, "method 'onSavedProductsClick'");
    view7f09033f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedProductsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_saved_articles, "method 'onSavedArticlesClick'");
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedArticlesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quiz, "method 'onQuizClick'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuizClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goal, "method 'onGoalClick'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_points, "method 'onPointsClick'");
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_challenges, "method 'onChallengesClick'");
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChallengesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_orders, "method 'onOrdersClick'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrdersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wellbeing, "method 'onWellbeingClick'");
    this.view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWellbeingClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's view fields are null, so fragment code that runs after
    // onDestroyView cannot use them.
    target.imageAvatar = null;
    target.textUserName = null;
    target.textSkinType = null;
    target.textSkinGoal = null;
    target.textSeeAll = null;
    target.recyclerUserProducts = null;
    target.textTrovePointsValue = null;
    target.textOrdersValue = null;

    // Each listener is set to null so the views no longer hold the anonymous listener that refers
    // to the fragment, and then the reference itself is dropped.
    this.view7f090577.setOnClickListener(null);
    this.view7f090577 = null;
    this.view7f09033f.setOnClickListener(null);
    this.view7f09033f = null;
    this.view7f09033e.setOnClickListener(null);
    this.view7f09033e = null;
    this.view7f090335.setOnClickListener(null);
    this.view7f090335 = null;
    this.view7f090317.setOnClickListener(null);
    this.view7f090317 = null;
    this.view7f090331.setOnClickListener(null);
    this.view7f090331 = null;
    this.view7f09030c.setOnClickListener(null);
    this.view7f09030c = null;
    this.view7f09032e.setOnClickListener(null);
    this.view7f09032e = null;
    this.view7f090348.setOnClickListener(null);
    this.view7f090348 = null;
  }
}
