/*
 * Finds the title, description and image views of a permission row in the given root, stores them
 * into the holder, and nulls them again on unbind. A second unbind throws because the target is
 * already cleared.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PermissionInfoItem$ViewHolder_ViewBinding implements Unbinder {
  private PermissionInfoItem.ViewHolder target;

  public PermissionInfoItem$ViewHolder_ViewBinding(PermissionInfoItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_permission_title, "field 'title'", TextView.class);
    target.descrpition = Utils.findRequiredViewAsType(source, R.id.item_permission_description, "field 'descrpition'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_permission_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    PermissionInfoItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.descrpition = null;
    target.image = null;
  }
}
