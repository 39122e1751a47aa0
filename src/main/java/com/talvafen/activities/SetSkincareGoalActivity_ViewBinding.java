/*
 * Connects SetSkincareGoalActivity's layout to its fields and click handlers. The root container
 * and the Next container each become both a field and a click target; the list, title, arrow and
 * progress group are plain fields. It keeps the two clickable views so unbind can detach their
 * listeners, and it clears the activity and every bound field. A second unbind throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SetSkincareGoalActivity_ViewBinding implements Unbinder {
  private SetSkincareGoalActivity target;

  private View view7f0900d8;

  private View view7f0900d1;

  public SetSkincareGoalActivity_ViewBinding(SetSkincareGoalActivity target) {
    // Searches from the window's decor view, so all six ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public SetSkincareGoalActivity_ViewBinding(final SetSkincareGoalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. castView then checks that the view is a
    // ViewGroup before it is stored.
    view = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot' and method 'onRootLayoutClick'");
    target.clRoot = Utils.castView(view, R.id.cl_root, "field 'clRoot'", ViewGroup.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
    target.rvSkincareGoals = Utils.findRequiredViewAsType(source, R.id.rv_skincare_goals, "field 'rvSkincareGoals'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_next, "field 'clNext' and method 'onNextClick'");
    target.clNext = Utils.castView(view, R.id.cl_next, "field 'clNext'", ViewGroup.class);
    view7f0900d1 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, which keeps a
    // double tap on Next from starting two goal updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.tvNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'tvNextTitle'", TextView.class);
    target.ivNextArrow = Utils.findRequiredViewAsType(source, R.id.iv_next_arrow, "field 'ivNextArrow'", ImageView.class);
    target.groupProgress = Utils.findRequiredViewAsType(source, R.id.group_progress, "field 'groupProgress'", Group.class);
  }

  @Override
  public void unbind() {
    SetSkincareGoalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.rvSkincareGoals = null;
    target.clNext = null;
    target.tvNextTitle = null;
    target.ivNextArrow = null;
    target.groupProgress = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
