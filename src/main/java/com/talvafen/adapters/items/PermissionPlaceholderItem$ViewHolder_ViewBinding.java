/*
 * Finds the icon, title, description and allow-button views of a permission placeholder in the
 * given root, stores them into the holder, and nulls them on unbind. The same holder serves both
 * the small and the full-size layout, so both must contain all four ids. unbind may run only once,
 * because the target is cleared first.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PermissionPlaceholderItem$ViewHolder_ViewBinding implements Unbinder {
  private PermissionPlaceholderItem.ViewHolder target;

  public PermissionPlaceholderItem$ViewHolder_ViewBinding(PermissionPlaceholderItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.imagePermissionIcon = Utils.findRequiredViewAsType(source, R.id.image_permission_icon, "field 'imagePermissionIcon'", ImageView.class);
    target.textPermissionTitle = Utils.findRequiredViewAsType(source, R.id.text_permission_title, "field 'textPermissionTitle'", TextView.class);
    target.textPermissionDescription = Utils.findRequiredViewAsType(source, R.id.text_permission_description, "field 'textPermissionDescription'", TextView.class);
    target.buttonAllowPermission = Utils.findRequiredViewAsType(source, R.id.button_allow_permission, "field 'buttonAllowPermission'", Button.class);
  }

  @Override
  public void unbind() {
    PermissionPlaceholderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePermissionIcon = null;
    target.textPermissionTitle = null;
    target.textPermissionDescription = null;
    target.buttonAllowPermission = null;
  }
}
