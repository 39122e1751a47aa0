/*
 * Binds RoutineActivity's view fields to views in its layout and routes five debounced click
 * listeners to the activity's handler methods. The constructor finds each view under a root view
 * and assigns it to the target's field, and `unbind()` reverses that work. Every lookup here is a
 * required one, so the layout must already be inflated under that root before construction.
 * Otherwise the lookup throws instead of leaving a field null. The stored target doubles as the
 * bound/unbound flag that `unbind()` checks.
 */
package com.talvafen.screens.routines;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. `unbind()` sets it to null, so a second `unbind()` call hits the guard
   * and throws.
   */
  private RoutineActivity target;

  /**
   * Each clicked view is kept so `unbind()` can detach its listener later; the captured listeners
   * hold the activity.
   */
  private View ivBackClickView;

  private View btnHeaderRightCTAClickView;

  private View cardAddNewStepClickView;

  private View ctaDeleteClickView;

  /**
   * The header's right image button gets a click handler but no activity field, so this reference
   * is the only handle `unbind()` has to detach it.
   */
  private View headerBarRightClickView;

  public RoutineActivity_ViewBinding(RoutineActivity target) {
    // With no root given, the search covers the whole window via the decor view, which also
    // includes the header bar views.
    this(target, target.getWindow().getDecorView());
  }

  public RoutineActivity_ViewBinding(final RoutineActivity target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.header_bar_card_view, "field 'cardView'", CardView.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.header_bar_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.ivTimeOfDay = Utils.findRequiredViewAsType(source, R.id.header_bar_ivTimeOfDay, "field 'ivTimeOfDay'", ImageView.class);
    View view;
    // The view is looked up once and then used twice: cast into the field and given a listener.
    // The description string names both uses so that a lookup failure reports the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivBack' and method 'onBackButtonClick'");
    target.ivBack = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "field 'btnHeaderRightCTA' and method 'onHeaderRightButtonClick'");
    target.btnHeaderRightCTA = Utils.castView(view, R.id.header_bar_btnRightButton, "field 'btnHeaderRightCTA'", Button.class);
    btnHeaderRightCTAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderRightButtonClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.routine_etName, "field 'etName'", EditText.class);
    target.tvStepsCount = Utils.findRequiredViewAsType(source, R.id.routine_tvStepsCount, "field 'tvStepsCount'", TextView.class);
    target.ckbComplete = Utils.findRequiredViewAsType(source, R.id.routine_ckbComplete, "field 'ckbComplete'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.routine_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rvSteps = Utils.findRequiredViewAsType(source, R.id.routine_rvSteps, "field 'rvSteps'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.routine_cardAddNewSteps, "field 'cardAddNewStep' and method 'onAddNewStepsClick'");
    target.cardAddNewStep = Utils.castView(view, R.id.routine_cardAddNewSteps, "field 'cardAddNewStep'", CardView.class);
    cardAddNewStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewStepsClick();
      }
    });
    target.rvActiveDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.routine_rvActiveDaysOfWeek, "field 'rvActiveDaysOfWeek'", RecyclerView.class);
    target.groupActiveDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.routine_groupActiveDaysOfWeek, "field 'groupActiveDaysOfWeek'", Group.class);
    target.groupActiveDaysOfWeek2 = Utils.findRequiredViewAsType(source, R.id.routine_groupActiveDaysOfWeek2, "field 'groupActiveDaysOfWeek2'", Group.class);
    target.tvActiveDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.routine_tvActiveDaysOfWeek, "field 'tvActiveDaysOfWeek'", TextView.class);
    target.rvTimeOfDay = Utils.findRequiredViewAsType(source, R.id.routine_rvTimeOfDay, "field 'rvTimeOfDay'", RecyclerView.class);
    target.groupTimeOfDay = Utils.findRequiredViewAsType(source, R.id.routine_groupTimeOfDay, "field 'groupTimeOfDay'", Group.class);
    target.groupAlarm2 = Utils.findRequiredViewAsType(source, R.id.routine_groupAlarm2, "field 'groupAlarm2'", Group.class);
    target.tvTriggerTime2 = Utils.findRequiredViewAsType(source, R.id.routine_tvTriggerTime2, "field 'tvTriggerTime2'", TextView.class);
    target.groupAlarm = Utils.findRequiredViewAsType(source, R.id.routine_groupAlarm, "field 'groupAlarm'", Group.class);
    target.swAlarm = Utils.findRequiredViewAsType(source, R.id.routine_swAlarm, "field 'swAlarm'", SwitchCompat.class);
    target.tvTriggerTime = Utils.findRequiredViewAsType(source, R.id.routine_tvTriggerTime, "field 'tvTriggerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.routine_ctaDelete, "field 'ctaDelete' and method 'onDeleteButtonClick'");
    target.ctaDelete = Utils.castView(view, R.id.routine_ctaDelete, "field 'ctaDelete'", Button.class);
    ctaDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick();
      }
    });
    // This binding is method-only. The view is never cast or stored on the activity, so a type
    // mismatch in the layout cannot fail here.
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onEditButtonClick'");
    headerBarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RoutineActivity target = this.target;
    // Calling `unbind()` twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown runs, so the guard above already trips if a second call comes
    // in.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree; any use of these fields
    // after `unbind()` will see null.
    target.cardView = null;
    target.ivBlurCircle = null;
    target.ivTimeOfDay = null;
    target.ivBack = null;
    target.btnHeaderRightCTA = null;
    target.etName = null;
    target.tvStepsCount = null;
    target.ckbComplete = null;
    target.scrollView = null;
    target.rvSteps = null;
    target.cardAddNewStep = null;
    target.rvActiveDaysOfWeek = null;
    target.groupActiveDaysOfWeek = null;
    target.groupActiveDaysOfWeek2 = null;
    target.tvActiveDaysOfWeek = null;
    target.rvTimeOfDay = null;
    target.groupTimeOfDay = null;
    target.groupAlarm2 = null;
    target.tvTriggerTime2 = null;
    target.groupAlarm = null;
    target.swAlarm = null;
    target.tvTriggerTime = null;
    target.ctaDelete = null;

    // Listeners are removed as well as the references. The anonymous listeners capture the
    // activity, so a view that outlives the binding would otherwise keep the activity reachable
    // and could still call its handlers.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnHeaderRightCTAClickView.setOnClickListener(null);
    btnHeaderRightCTAClickView = null;
    cardAddNewStepClickView.setOnClickListener(null);
    cardAddNewStepClickView = null;
    ctaDeleteClickView.setOnClickListener(null);
    ctaDeleteClickView = null;
    headerBarRightClickView.setOnClickListener(null);
    headerBarRightClickView = null;
  }
}
