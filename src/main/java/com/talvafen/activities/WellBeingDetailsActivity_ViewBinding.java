/*
 * Binds WellBeingDetailsActivity's view fields and click handlers with ButterKnife. The
 * constructor finds each required view by id under a root view, casts it to the field's type and
 * stores it. It then attaches debounced click listeners that call the activity's selfie, delete
 * and date handlers. unbind reverses this by nulling the fields and detaching the three listeners,
 * which is why the clicked views are kept in fields of this binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellBeingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to refuse a second call.
   */
  private WellBeingDetailsActivity target;

  private View selfieImageClickView;

  private View deleteClickView;

  private View dateClickView;

  public WellBeingDetailsActivity_ViewBinding(WellBeingDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public WellBeingDetailsActivity_ViewBinding(final WellBeingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type makes the helper throw, and the
    // quoted field or method text appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_user_products, "field 'recyclerProducts'", RecyclerView.class);
    target.groupEditUserProducts = Utils.findRequiredViewAsType(source, R.id.no_products_group, "field 'groupEditUserProducts'", Group.class);
    target.textViewFeeling = Utils.findRequiredViewAsType(source, R.id.feeling_result, "field 'textViewFeeling'", TextView.class);
    target.imageViewFeeling = Utils.findRequiredViewAsType(source, R.id.feeling_image, "field 'imageViewFeeling'", ImageView.class);
    target.textViewSkin = Utils.findRequiredViewAsType(source, R.id.skin_result, "field 'textViewSkin'", TextView.class);
    target.imageViewSkin = Utils.findRequiredViewAsType(source, R.id.skin_image, "field 'imageViewSkin'", ImageView.class);
    target.textViewPeriod = Utils.findRequiredViewAsType(source, R.id.period_result, "field 'textViewPeriod'", TextView.class);
    target.imageViewPeriod = Utils.findRequiredViewAsType(source, R.id.period_image, "field 'imageViewPeriod'", ImageView.class);
    target.textViewSleep = Utils.findRequiredViewAsType(source, R.id.sleep_result, "field 'textViewSleep'", TextView.class);
    target.imageViewSleep = Utils.findRequiredViewAsType(source, R.id.sleep_image, "field 'imageViewSleep'", ImageView.class);
    target.textSkinScoreValue = Utils.findRequiredViewAsType(source, R.id.text_skin_score_value, "field 'textSkinScoreValue'", TextView.class);
    target.textSkinScoreName = Utils.findRequiredViewAsType(source, R.id.text_skin_score_name, "field 'textSkinScoreName'", TextView.class);
    target.textOutOf = Utils.findRequiredViewAsType(source, R.id.text_skin_score_out_of, "field 'textOutOf'", TextView.class);
    target.textNotes = Utils.findRequiredViewAsType(source, R.id.text_notes, "field 'textNotes'", TextView.class);
    // The selfie view is both a field and a click target, so it is found once, cast separately,
    // and remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.selfie_image_view, "field 'selfieImageView' and method 'onSelfieImageClicked'");
    target.selfieImageView = Utils.castView(view, R.id.selfie_image_view, "field 'selfieImageView'", ImageView.class);
    selfieImageClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelfieImageClicked();
      }
    });
    target.deleteProgress = Utils.findRequiredViewAsType(source, R.id.delete_progress, "field 'deleteProgress'", ConstraintLayout.class);
    // The delete and date views are click targets only; the activity has no field for them, so
    // only this binding holds them.
    view = Utils.findRequiredView(source, R.id.action_delete, "method 'onWellBeingDeleteClick'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWellBeingDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wellbeing_date, "method 'onWellBeingDateClick'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWellBeingDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    WellBeingDetailsActivity target = this.target;
    // Clearing target first makes the binding single-use; a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so code must not touch them once
    // unbound.
    target.toolbar = null;
    target.textToolbarTitle = null;
    target.recyclerProducts = null;
    target.groupEditUserProducts = null;
    target.textViewFeeling = null;
    target.imageViewFeeling = null;
    target.textViewSkin = null;
    target.imageViewSkin = null;
    target.textViewPeriod = null;
    target.imageViewPeriod = null;
    target.textViewSleep = null;
    target.imageViewSleep = null;
    target.textSkinScoreValue = null;
    target.textSkinScoreName = null;
    target.textOutOf = null;
    target.textNotes = null;
    target.selfieImageView = null;
    target.deleteProgress = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, and through
    // them to the activity.
    selfieImageClickView.setOnClickListener(null);
    selfieImageClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
