/*
 * Binds the views of a SkinLogDetailsActivity layout to the activity's fields and wires up the
 * delete action, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view by id under a root view and assigns thirteen fields. It then attaches a debounced click
 * listener to the delete view, which calls onSkinLogDeleteClick. unbind reverses this once: it
 * nulls the fields, detaches the listener and drops its own references, so a second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinLogDetailsActivity_ViewBinding implements Unbinder {
  private SkinLogDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener; this view is never stored as a field on the
   * activity.
   */
  private View view7f090037;

  public SkinLogDetailsActivity_ViewBinding(SkinLogDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SkinLogDetailsActivity_ViewBinding(final SkinLogDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the description string naming the field, if the id is absent or the
    // view is not of the given type. The layout and these fields must therefore stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.textViewFeeling = Utils.findRequiredViewAsType(source, R.id.feeling_result, "field 'textViewFeeling'", TextView.class);
    target.imageViewFeeling = Utils.findRequiredViewAsType(source, R.id.feeling_image, "field 'imageViewFeeling'", ImageView.class);
    target.textViewExercise = Utils.findRequiredViewAsType(source, R.id.exercise_result, "field 'textViewExercise'", TextView.class);
    target.imageViewExercise = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'imageViewExercise'", ImageView.class);
    target.textViewOilyFood = Utils.findRequiredViewAsType(source, R.id.oily_food_result, "field 'textViewOilyFood'", TextView.class);
    target.imageViewOilyFood = Utils.findRequiredViewAsType(source, R.id.oily_food_image, "field 'imageViewOilyFood'", ImageView.class);
    target.textViewSleep = Utils.findRequiredViewAsType(source, R.id.sleep_result, "field 'textViewSleep'", TextView.class);
    target.imageViewSleep = Utils.findRequiredViewAsType(source, R.id.sleep_image, "field 'imageViewSleep'", ImageView.class);
    target.textReportDate = Utils.findRequiredViewAsType(source, R.id.text_report_date, "field 'textReportDate'", TextView.class);
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    target.deleteProgress = Utils.findRequiredViewAsType(source, R.id.delete_progress, "field 'deleteProgress'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.action_delete, "method 'onSkinLogDeleteClick'");
    view7f090037 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so rapid
    // taps on delete reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkinLogDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinLogDetailsActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.textViewFeeling = null;
    target.imageViewFeeling = null;
    target.textViewExercise = null;
    target.imageViewExercise = null;
    target.textViewOilyFood = null;
    target.imageViewOilyFood = null;
    target.textViewSleep = null;
    target.imageViewSleep = null;
    target.textReportDate = null;
    target.textTips = null;
    target.deleteProgress = null;

    // The anonymous listener holds a reference to the activity, so leaving it on the view would
    // keep the activity reachable through that view.
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
