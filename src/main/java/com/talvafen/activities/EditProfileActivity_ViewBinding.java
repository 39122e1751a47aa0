/*
 * Wires the edit-profile layout's views into EditProfileActivity's fields and routes clicks on the
 * avatar and three buttons to the activity's handler methods. The constructor looks up each
 * required view under the given root and casts it to the field's type. It keeps each clicked view
 * in its own field so that unbind can detach the listener later. The target field doubles as the
 * bound flag, so unbind works exactly once.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View view2131296789;

  private View view2131296406;

  private View view2131296405;

  private View view2131296401;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onProfilePhotoClick'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    view2131296789 = view;
    // The library's debouncing listener ignores rapid repeated taps and then calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfilePhotoClick();
      }
    });
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.groupChangePassword = Utils.findRequiredViewAsType(source, R.id.group_change_password, "field 'groupChangePassword'", ViewGroup.class);
    // The activity has no field for this button; the view is kept here only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.button_edit_personal_details, "method 'onEditPersonalDetailsClick'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPersonalDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_edit_password, "method 'onEditPasswordClick'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delete_account, "method 'onDeleteClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.imageAvatar = null;
    target.inputName = null;
    target.inputEmail = null;
    target.groupChangePassword = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
