/*
 * Finds the views of an EditPersonalDetailsActivity layout by resource id, assigns them to the
 * activity's fields and attaches debounced click handlers for saving and for taps on the content
 * area; unbind reverses all of it. The one-argument constructor binds against the window's decor
 * view, so the activity's content view must already be set when it is constructed. Every lookup is
 * required: a missing view, or one of the wrong type, throws with the quoted field or method
 * description in its message. The two views that get listeners are also kept in their own fields
 * so unbind can detach them.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class EditPersonalDetailsActivity_ViewBinding implements Unbinder {
  private EditPersonalDetailsActivity target;

  private View view2131296705;

  private View view2131297828;

  public EditPersonalDetailsActivity_ViewBinding(EditPersonalDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalDetailsActivity_ViewBinding(final EditPersonalDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.buttonEditPersonalDetails = Utils.findRequiredView(source, R.id.button_edit_personal_details, "field 'buttonEditPersonalDetails'");
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layout_input_name, "field 'layoutInputName'", TextInputLayout.class);
    target.layoutInputEmail = Utils.findRequiredViewAsType(source, R.id.layout_input_email, "field 'layoutInputEmail'", TextInputLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    // The save group is both stored in groupSaveButton and kept in view2131296705, so unbind can
    // remove its listener after the activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.group_save_button, "field 'groupSaveButton' and method 'onSaveClick'");
    target.groupSaveButton = view;
    view2131296705 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap calls onSaveClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.buttonSaveTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'buttonSaveTitle'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // view_content gets no field on the activity; only its listener is attached, and that listener
    // passes the clicked view on to onOutsideTextInputClick.
    view = Utils.findRequiredView(source, R.id.view_content, "method 'onOutsideTextInputClick'");
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutsideTextInputClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPersonalDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.buttonEditPersonalDetails = null;
    target.imageAvatar = null;
    target.layoutInputName = null;
    target.layoutInputEmail = null;
    target.inputName = null;
    target.inputEmail = null;
    target.groupSaveButton = null;
    target.buttonSaveTitle = null;
    target.pbLoading = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the activity.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131297828.setOnClickListener(null);
    view2131297828 = null;
  }
}
