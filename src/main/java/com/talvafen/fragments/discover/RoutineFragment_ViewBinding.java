/*
 * Binds RoutineFragment's six @BindView fields to views found in the inflated layout and connects
 * three buttons to its @OnClick methods. The constructor does the binding. unbind reverses it by
 * nulling the fields and removing the click listeners, and it may run only once.
 */
package com.talvafen.fragments.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is kept so that unbind can null its fields; null here means the bindings are
   * already cleared.
   */
  private RoutineFragment target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View view2131296431;

  private View view2131296379;

  private View view2131296378;

  public RoutineFragment_ViewBinding(final RoutineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.rvRecommendations = Utils.findRequiredViewAsType(source, R.id.rv_recommendations, "field 'rvRecommendations'", RecyclerView.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", ViewGroup.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'viewContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view2131296431 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a double
    // tap starts one reload or quiz flow rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_quiz, "method 'onStartQuizClick'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartQuizClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retake_quiz, "method 'onRetakeQuizClick'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetakeQuizClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoutineFragment target = this.target;
    // A second unbind call throws instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoading = null;
    target.groupEmpty = null;
    target.groupContent = null;
    target.rvRecommendations = null;
    target.viewError = null;
    target.viewContainer = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
