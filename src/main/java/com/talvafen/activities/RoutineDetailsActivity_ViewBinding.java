/*
 * Connects RoutineDetailsActivity's @BindView fields and its retry click handler to views in the
 * inflated layout. The constructor looks each view up by id in the given root and assigns it to
 * the matching field, and unbind reverses this by clearing the fields and the click listener. The
 * binding must exist before the activity touches any of those fields.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineDetailsActivity_ViewBinding implements Unbinder {
  private RoutineDetailsActivity target;

  private View view7f0900af;

  public RoutineDetailsActivity_ViewBinding(RoutineDetailsActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public RoutineDetailsActivity_ViewBinding(final RoutineDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", ViewGroup.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.rvSteps = Utils.findRequiredViewAsType(source, R.id.rv_steps, "field 'rvSteps'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    // The button is kept so that unbind can detach its listener.
    view7f0900af = view;
    // The debouncing listener ignores further clicks until the next main-thread pass, so a double
    // tap starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoutineDetailsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pbLoading = null;
    target.groupContent = null;
    target.viewError = null;
    target.tvName = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvSteps = null;
    target.rvSteps = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // click handler.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
