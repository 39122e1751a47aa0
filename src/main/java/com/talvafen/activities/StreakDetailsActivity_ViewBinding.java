/*
 * Connects a StreakDetailsActivity to its layout. It resolves fourteen view fields by id and
 * attaches debounced click handlers to three views: the CTA button, the join-streak button and the
 * terms text. The two buttons are also stored on the activity, while the terms view is referenced
 * only here. Each clickable view is kept in a private field so unbind can later detach its
 * listener. unbind clears the activity's fields and can run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreakDetailsActivity_ViewBinding implements Unbinder {
  private StreakDetailsActivity target;

  /**
   * This field and the next two are the only record of which views carry listeners that unbind
   * must remove.
   */
  private View view7f0904a9;

  private View view7f0904aa;

  private View view7f0904b8;

  public StreakDetailsActivity_ViewBinding(StreakDetailsActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be in
    // place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public StreakDetailsActivity_ViewBinding(final StreakDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.streak_details_rvProgress, "field 'rvProgress'", RecyclerView.class);
    target.textProgressDays = Utils.findRequiredViewAsType(source, R.id.streak_details_textProgressDays, "field 'textProgressDays'", TextView.class);
    target.textReward = Utils.findRequiredViewAsType(source, R.id.streak_details_textReward, "field 'textReward'", TextView.class);
    target.imageReward = Utils.findRequiredViewAsType(source, R.id.streak_details_imageReward, "field 'imageReward'", ImageView.class);
    target.textTimer = Utils.findRequiredViewAsType(source, R.id.streak_details_textTimer, "field 'textTimer'", TextView.class);
    target.textTaskTitle = Utils.findRequiredViewAsType(source, R.id.streak_details_textTaskTitle, "field 'textTaskTitle'", TextView.class);
    target.textTaskDescription = Utils.findRequiredViewAsType(source, R.id.streak_details_textTaskDescription, "field 'textTaskDescription'", TextView.class);
    target.imageTask = Utils.findRequiredViewAsType(source, R.id.streak_details_imageTask, "field 'imageTask'", ImageView.class);
    target.textInstruction = Utils.findRequiredViewAsType(source, R.id.streak_details_textInstruction, "field 'textInstruction'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View, so the
    // listener goes on the same object that is stored on the activity.
    view = Utils.findRequiredView(source, R.id.streak_details_buttonCTA, "field 'buttonCTA' and method 'onButtonCTAClick'");
    // castView throws if the view under this id is not a Button, with the description naming the
    // field.
    target.buttonCTA = Utils.castView(view, R.id.streak_details_buttonCTA, "field 'buttonCTA'", Button.class);
    view7f0904a9 = view;
    // The debouncing listener ignores rapid repeat taps, so onButtonCTAClick runs once per burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCTAClick();
      }
    });
    // Any container type satisfies this lookup, since the field only needs a ViewGroup.
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.streak_details_groupBottom, "field 'groupBottom'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.streak_details_buttonJoinStreak, "field 'buttonJoinStreak' and method 'onJoinStreakClick'");
    target.buttonJoinStreak = Utils.castView(view, R.id.streak_details_buttonJoinStreak, "field 'buttonJoinStreak'", Button.class);
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinStreakClick();
      }
    });
    // Only the click is bound here, so the activity gets no field for this view; the reference is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.streak_details_textTermsAndConditions, "method 'onTermsAndConditionClick'");
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionClick();
      }
    });
  }

  @Override
  public void unbind() {
    StreakDetailsActivity target = this.target;
    // Nulling target before the clean-up makes a repeated unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.rvProgress = null;
    target.textProgressDays = null;
    target.textReward = null;
    target.imageReward = null;
    target.textTimer = null;
    target.textTaskTitle = null;
    target.textTaskDescription = null;
    target.imageTask = null;
    target.textInstruction = null;
    target.buttonCTA = null;
    target.groupBottom = null;
    target.buttonJoinStreak = null;

    // All three views were assigned in the constructor, so none is null once the guard has passed.
    // Each listener is detached before its reference is dropped.
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
  }
}
