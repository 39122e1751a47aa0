/*
 * Connects a ReminderActivity to its views. The constructor looks up each view by id, assigns it
 * to the activity's field and attaches the save and back click handlers, and unbind undoes all of
 * it. The two clickable views are kept in fields so that unbind can remove their listeners, and
 * unbind may run only once after construction.
 */
package com.talvafen.screens.account;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class ReminderActivity_ViewBinding implements Unbinder {
  private ReminderActivity target;

  private View view7f09020e;

  private View view7f09058d;

  /**
   * Uses the activity window's decor view as the root searched for every id.
   */
  public ReminderActivity_ViewBinding(ReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the described field if the id is missing or the view
    // has another type.
    target.swActive = Utils.findRequiredViewAsType(source, R.id.reminder_swActive, "field 'swActive'", SwitchCompat.class);
    target.rvActiveDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.reminder_rvActiveDaysOfWeek, "field 'rvActiveDaysOfWeek'", RecyclerView.class);
    target.tvTriggerTime = Utils.findRequiredViewAsType(source, R.id.reminder_tvTriggerTime, "field 'tvTriggerTime'", Button.class);
    // The save view is looked up once, then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.reminder_btnSave, "field 'btnSave' and method 'onSaveClick'");
    target.btnSave = Utils.castView(view, R.id.reminder_btnSave, "field 'btnSave'", CTAButton.class);
    view7f09058d = view;
    // Clicks go through ButterKnife's debouncing listener, which calls doClick and so onSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.groupReminder = Utils.findRequiredViewAsType(source, R.id.reminder_groupReminder, "field 'groupReminder'", Group.class);
    target.disableView = Utils.findRequiredView(source, R.id.disable_view, "field 'disableView'");
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderActivity target = this.target;
    // Clearing target first makes a second call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swActive = null;
    target.rvActiveDaysOfWeek = null;
    target.tvTriggerTime = null;
    target.btnSave = null;
    target.groupReminder = null;
    target.disableView = null;

    // Detaching the listeners drops their references to the activity.
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
  }
}
