/*
 * Connects the sixteen views of a streak card layout to the matching fields of
 * StreakCardItem.ViewHolder, and releases them again. The constructor runs once, when the holder
 * calls ButterKnife.bind. Every lookup searches under the row's root view and casts to the field's
 * type, so the holder fails as it is built if the layout lacks any of these ids or holds a
 * different widget type under one. unbind drops the target reference first and then nulls each
 * field, and it may run only once per binding.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.CircularProgressBar;

public class StreakCardItem$ViewHolder_ViewBinding implements Unbinder {
  private StreakCardItem.ViewHolder target;

  public StreakCardItem$ViewHolder_ViewBinding(StreakCardItem.ViewHolder target, View source) {
    this.target = target;

    target.textStatus = Utils.findRequiredViewAsType(source, R.id.item_streak_card_textStatus, "field 'textStatus'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_streak_card_textTitle, "field 'textTitle'", TextView.class);
    target.imageCompleted = Utils.findRequiredViewAsType(source, R.id.item_streak_card_imageCompleted, "field 'imageCompleted'", ImageView.class);
    target.textTaskTitle = Utils.findRequiredViewAsType(source, R.id.item_streak_card_textTaskTitle, "field 'textTaskTitle'", TextView.class);
    target.textRemainingTime = Utils.findRequiredViewAsType(source, R.id.item_streak_card_textRemainingTime, "field 'textRemainingTime'", TextView.class);
    target.btnCTAStreak = Utils.findRequiredViewAsType(source, R.id.item_streak_card_btnCTAStreak, "field 'btnCTAStreak'", Button.class);
    // The divider is stored as a plain View, so only its presence is checked, not its type. It
    // uses the shared view_divider id rather than an item_streak_card_ id.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.imageTask = Utils.findRequiredViewAsType(source, R.id.item_streak_card_imageTask, "field 'imageTask'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.item_streak_card_progressLoading, "field 'progressLoading'", ProgressBar.class);
    // CircularProgressBar is the app's own widget, so the layout must declare that class or a
    // subclass under this id.
    target.progressStreak = Utils.findRequiredViewAsType(source, R.id.item_streak_card_progressStreak, "field 'progressStreak'", CircularProgressBar.class);
    target.imageTrovePoints = Utils.findRequiredViewAsType(source, R.id.item_streak_card_imageTrovePoints, "field 'imageTrovePoints'", ImageView.class);
    target.textTrovePoints = Utils.findRequiredViewAsType(source, R.id.item_streak_card_textTrovePoints, "field 'textTrovePoints'", TextView.class);
    target.groupTrovePoints = Utils.findRequiredViewAsType(source, R.id.item_streak_card_groupTrovePoints, "field 'groupTrovePoints'", Group.class);
    target.imageReward = Utils.findRequiredViewAsType(source, R.id.item_streak_card_imageReward, "field 'imageReward'", ImageView.class);
    target.groupProductShipping = Utils.findRequiredViewAsType(source, R.id.item_streak_card_groupProductShipping, "field 'groupProductShipping'", Group.class);
    target.groupTrovePointsEarned = Utils.findRequiredViewAsType(source, R.id.item_streak_card_groupTrovePointsEarned, "field 'groupTrovePointsEarned'", Group.class);
  }

  @Override
  public void unbind() {
    StreakCardItem.ViewHolder target = this.target;
    // Clearing twice is an error, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textStatus = null;
    target.textTitle = null;
    target.imageCompleted = null;
    target.textTaskTitle = null;
    target.textRemainingTime = null;
    target.btnCTAStreak = null;
    target.viewDivider = null;
    target.imageTask = null;
    target.progressLoading = null;
    target.progressStreak = null;
    target.imageTrovePoints = null;
    target.textTrovePoints = null;
    target.groupTrovePoints = null;
    target.imageReward = null;
    target.groupProductShipping = null;
    target.groupTrovePointsEarned = null;
  }
}
