/*
 * ButterKnife binding that finds the toolbar view under the given root and stores it in the
 * activity's toolbar field; unbind clears that field.
 */
package com.talvafen.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProfilePhotoActivity_ViewBinding implements Unbinder {
  private ProfilePhotoActivity target;

  public ProfilePhotoActivity_ViewBinding(ProfilePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfilePhotoActivity_ViewBinding(ProfilePhotoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Throws if already unbound, because target is set to null on the first call.
   */
  @Override
  public void unbind() {
    ProfilePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
