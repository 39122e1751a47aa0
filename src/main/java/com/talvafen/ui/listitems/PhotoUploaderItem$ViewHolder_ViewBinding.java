/*
 * Links a PhotoUploaderItem.ViewHolder to its layout: the constructor looks up the photo and
 * delete image views by id and stores them on the holder, and unbind releases them again. Each
 * binding can be unbound once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PhotoUploaderItem$ViewHolder_ViewBinding implements Unbinder {
  private PhotoUploaderItem.ViewHolder target;

  @UiThread
  public PhotoUploaderItem$ViewHolder_ViewBinding(PhotoUploaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo_uploader_ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.item_photo_uploader_ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoUploaderItem.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here, instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
