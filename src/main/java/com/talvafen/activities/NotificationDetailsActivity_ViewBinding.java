/*
 * Binds NotificationDetailsActivity's toolbar, image, progress bar and two text views to views
 * looked up by id under a source view, each cast to its field's type, and nulls those fields on
 * unbind. Called with only the activity, it searches the window's decor view, so the content view
 * must already be set.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  private NotificationDetailsActivity target;

  @UiThread
  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageNotification = Utils.findRequiredViewAsType(source, R.id.image_notification, "field 'imageNotification'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind sees null
    // and throws rather than touching the activity again.
    NotificationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageNotification = null;
    target.progressBar = null;
    target.textTitle = null;
    target.textDescription = null;
  }
}
