/*
 * Wires a DiaryCalendarFragment to its inflated layout. The constructor looks up each required
 * view by id in the given root, casts it to the declared widget type and stores it in the
 * fragment's fields. It also attaches click handlers that forward to fragment methods. Five
 * clickable views are also kept here so unbind can later detach their listeners. unbind must run
 * at most once after construction: it nulls every bound fragment field, removes the listeners and
 * drops the target.
 */
package com.talvafen.screens.diary;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Implements Unbinder so the owner can release these view references when the fragment's view goes
 * away; until then the binding holds the fragment and five clickable views.
 */
public class DiaryCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the binding as
   * released, which unbind uses to reject a second call.
   */
  private DiaryCalendarFragment target;

  /**
   * Kept apart from the typed fragment field so unbind can still remove the listener after that
   * field has been nulled; the same holds for the four view fields below.
   */
  private View tvChangeSkinGoalCTASubmittedView;

  private View btnSetSkinGoalView;

  private View btnOnboardSuccessView;

  private View ivOnboardSuccessCloseView;

  private View tvDailyRemindersView;

  /**
   * Runs every lookup in order against source; if an id is absent or its view has another type,
   * the lookup throws and later fields stay unassigned, so the layout must contain all thirty
   * views bound here.
   */
  public DiaryCalendarFragment_ViewBinding(final DiaryCalendarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the id lookup and the cast; the quoted text only feeds the
    // exception message that names the missing field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.diary_calendar_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvGreetingTextView = Utils.findRequiredViewAsType(source, R.id.diary_greeting_textView, "field 'tvGreetingTextView'", TextView.class);
    target.userSkinGoalsCardViewSubmitted = Utils.findRequiredViewAsType(source, R.id.diary_skin_goals_container_submitted, "field 'userSkinGoalsCardViewSubmitted'", ConstraintLayout.class);
    target.tvUserSkinGoalsSubmitted = Utils.findRequiredViewAsType(source, R.id.skin_goals_textview_submitted, "field 'tvUserSkinGoalsSubmitted'", TextView.class);
    // For clickable views the lookup and cast are split so the same untyped view can be stored for
    // unbind and given a handler; the description names both the field and the method so a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.skin_goal_change_cta_submitted, "field 'tvChangeSkinGoalCTASubmitted' and method 'onSkinGoalChangeClick'");
    target.tvChangeSkinGoalCTASubmitted = Utils.castView(view, R.id.skin_goal_change_cta_submitted, "field 'tvChangeSkinGoalCTASubmitted'", TextView.class);
    tvChangeSkinGoalCTASubmittedView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run its posted
    // re-enable step, so a fast double tap calls the method once; the handler uses the captured
    // constructor parameter, not the field that unbind clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkinGoalChangeClick();
      }
    });
    target.btnSetSkinGoalSubmitted = Utils.findRequiredViewAsType(source, R.id.set_skin_goal_btn_submitted, "field 'btnSetSkinGoalSubmitted'", Button.class);
    target.userSkinGoalsCardViewNotSubmitted = Utils.findRequiredViewAsType(source, R.id.diary_skin_goals_container_not_submitted, "field 'userSkinGoalsCardViewNotSubmitted'", ConstraintLayout.class);
    target.tvUserSkinGoals = Utils.findRequiredViewAsType(source, R.id.skin_goals_textview, "field 'tvUserSkinGoals'", TextView.class);
    // Unlike the submitted card's change text, this one gets no click handler here.
    target.tvChangeSkinGoalCTA = Utils.findRequiredViewAsType(source, R.id.skin_goal_change_cta, "field 'tvChangeSkinGoalCTA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_skin_goal_btn, "field 'btnSetSkinGoal' and method 'onSetSkinGoalClick'");
    target.btnSetSkinGoal = Utils.castView(view, R.id.set_skin_goal_btn, "field 'btnSetSkinGoal'", Button.class);
    btnSetSkinGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetSkinGoalClick();
      }
    });
    target.cardViewOnboardSuccess = Utils.findRequiredViewAsType(source, R.id.onboard_checklist_success_container, "field 'cardViewOnboardSuccess'", ConstraintLayout.class);
    target.onboardChecklistContainer = Utils.findRequiredViewAsType(source, R.id.diary_onboard_checklist_container, "field 'onboardChecklistContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.onboard_success_btn, "field 'btnOnboardSuccess' and method 'onBoardSuccessBtnDismissClick'");
    target.btnOnboardSuccess = Utils.castView(view, R.id.onboard_success_btn, "field 'btnOnboardSuccess'", Button.class);
    btnOnboardSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoardSuccessBtnDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboard_success_close_iv, "field 'ivOnboardSuccessClose' and method 'onBoardSuccessIvDismissClick'");
    target.ivOnboardSuccessClose = Utils.castView(view, R.id.onboard_success_close_iv, "field 'ivOnboardSuccessClose'", ImageView.class);
    ivOnboardSuccessCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoardSuccessIvDismissClick();
      }
    });
    target.onboardChecklistView = Utils.findRequiredViewAsType(source, R.id.onboard_checklist_view, "field 'onboardChecklistView'", ConstraintLayout.class);
    target.tvOnboardChecklistCounter = Utils.findRequiredViewAsType(source, R.id.onboard_checklist_counter, "field 'tvOnboardChecklistCounter'", TextView.class);
    target.rvOnboardCheckList = Utils.findRequiredViewAsType(source, R.id.home_onboard_checklist_rv, "field 'rvOnboardCheckList'", RecyclerView.class);
    target.dailyTasksHeaderView = Utils.findRequiredViewAsType(source, R.id.daily_tasks_header_cl_view, "field 'dailyTasksHeaderView'", ConstraintLayout.class);
    target.dailyTasksUncompletedHeaderView = Utils.findRequiredViewAsType(source, R.id.daily_task_uncompleted_header_tv, "field 'dailyTasksUncompletedHeaderView'", TextView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.daily_task_count_tv, "field 'tvSelectedDate'", TextView.class);
    // The daily reminders text is the last clickable view; the views after it are bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.diary_calendar_tvDailyReminders, "field 'tvDailyReminders' and method 'onDailyRemindersClick'");
    target.tvDailyReminders = Utils.castView(view, R.id.diary_calendar_tvDailyReminders, "field 'tvDailyReminders'", TextView.class);
    tvDailyRemindersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDailyRemindersClick();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.diary_calendar_rvList, "field 'rvList'", RecyclerView.class);
    target.tvInsightsHint = Utils.findRequiredViewAsType(source, R.id.insights_hint_tv, "field 'tvInsightsHint'", TextView.class);
    target.personalInsightsContainer = Utils.findRequiredViewAsType(source, R.id.personal_insights_container, "field 'personalInsightsContainer'", LinearLayout.class);
    target.personalInsightsHintView = Utils.findRequiredViewAsType(source, R.id.personal_insights_hint_view, "field 'personalInsightsHintView'", FrameLayout.class);
    target.personalInsightsInfoView = Utils.findRequiredViewAsType(source, R.id.personal_insights_insights_info_iv, "field 'personalInsightsInfoView'", ImageView.class);
    target.piHintCloseIv = Utils.findRequiredViewAsType(source, R.id.pi_hint_close_iv, "field 'piHintCloseIv'", ImageView.class);
    target.rvPersonalInsights = Utils.findRequiredViewAsType(source, R.id.personal_insights_rv, "field 'rvPersonalInsights'", RecyclerView.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator2.class);
    // The view with this id must be a TextView or subclass, since the cast checks against
    // TextView.
    target.insightsLoadingBlurView = Utils.findRequiredViewAsType(source, R.id.insights_loading_view, "field 'insightsLoadingBlurView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the method detect a repeated call and still
    // work on the fragment after releasing it.
    DiaryCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment
    // instance lives on; any later use of these fields fails with a NullPointerException instead
    // of touching a detached view.
    target.scrollView = null;
    target.tvGreetingTextView = null;
    target.userSkinGoalsCardViewSubmitted = null;
    target.tvUserSkinGoalsSubmitted = null;
    target.tvChangeSkinGoalCTASubmitted = null;
    target.btnSetSkinGoalSubmitted = null;
    target.userSkinGoalsCardViewNotSubmitted = null;
    target.tvUserSkinGoals = null;
    target.tvChangeSkinGoalCTA = null;
    target.btnSetSkinGoal = null;
    target.cardViewOnboardSuccess = null;
    target.onboardChecklistContainer = null;
    target.btnOnboardSuccess = null;
    target.ivOnboardSuccessClose = null;
    target.onboardChecklistView = null;
    target.tvOnboardChecklistCounter = null;
    target.rvOnboardCheckList = null;
    target.dailyTasksHeaderView = null;
    target.dailyTasksUncompletedHeaderView = null;
    target.tvSelectedDate = null;
    target.tvDailyReminders = null;
    target.rvList = null;
    target.tvInsightsHint = null;
    target.personalInsightsContainer = null;
    target.personalInsightsHintView = null;
    target.personalInsightsInfoView = null;
    target.piHintCloseIv = null;
    target.rvPersonalInsights = null;
    target.circleIndicator = null;
    target.insightsLoadingBlurView = null;

    // Listeners are removed before the stored views are dropped so those views stop holding
    // handlers that reference the fragment; all five fields are non-null here because the
    // constructor either assigns them or throws.
    tvChangeSkinGoalCTASubmittedView.setOnClickListener(null);
    tvChangeSkinGoalCTASubmittedView = null;
    btnSetSkinGoalView.setOnClickListener(null);
    btnSetSkinGoalView = null;
    btnOnboardSuccessView.setOnClickListener(null);
    btnOnboardSuccessView = null;
    ivOnboardSuccessCloseView.setOnClickListener(null);
    ivOnboardSuccessCloseView = null;
    tvDailyRemindersView.setOnClickListener(null);
    tvDailyRemindersView = null;
  }
}
