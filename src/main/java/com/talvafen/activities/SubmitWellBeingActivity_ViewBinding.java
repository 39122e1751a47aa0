/*
 * Connects SubmitWellBeingActivity's view fields to views looked up by id in a source view, and
 * sends clicks on button_submit to onSubmitClick through a debouncing listener. Every lookup is
 * required, so a layout missing one of these ids, or holding a view of the wrong type, fails while
 * binding rather than leaving a null field. unbind reverses the work: it nulls the fields, removes
 * the click listener, and can run only once per binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * View binding for activity
 *
 */
public class SubmitWellBeingActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SubmitWellBeingActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field is cleared.
   */
  private View buttonSubmitView;

  public SubmitWellBeingActivity_ViewBinding(SubmitWellBeingActivity target) {
    // With no source given, the search starts at the window's decor view, so every view in the
    // activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitWellBeingActivity_ViewBinding(SubmitWellBeingActivity target, View source) {
    this.target = target;

    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ViewGroup.class);
    target.toolbar =  Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerOptionsFeeling =  Utils.findRequiredViewAsType(source, R.id.recycler_options_feeling, "field 'recyclerOptionsFeeling'", RecyclerView.class);
    target.recyclerOptionsSleep =  Utils.findRequiredViewAsType(source, R.id.recycler_options_sleep, "field 'recyclerOptionsSleep'", RecyclerView.class);
    target.recyclerOptionsPeriod =  Utils.findRequiredViewAsType(source, R.id.recycler_options_period, "field 'recyclerOptionsPeriod'", RecyclerView.class);
    target.recyclerOptionsSkin =  Utils.findRequiredViewAsType(source, R.id.recycler_options_skin, "field 'recyclerOptionsSkin'", RecyclerView.class);
    // Looked up as a plain View first because it serves both the buttonSubmit field and the click
    // handler, and is cast once for the field.
    View view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onSubmitClick'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    // Repeated clicks that arrive before the listener re-enables itself are ignored, so
    // onSubmitClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.notesTextInput =  Utils.findRequiredViewAsType(source, R.id.edit_text_notes, "field 'notesTextInput'", EditText.class);
    target.periodGroup = Utils.findRequiredViewAsType(source, R.id.period_group, "field 'periodGroup'", Group.class);

  }

  @Override
  public void unbind() {
    SubmitWellBeingActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.toolbar = null;
    target.recyclerOptionsFeeling = null;
    target.recyclerOptionsSleep = null;
    target.recyclerOptionsPeriod = null;
    target.recyclerOptionsSkin = null;
    target.buttonSubmit = null;
    target.notesTextInput = null;
    target.periodGroup = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
