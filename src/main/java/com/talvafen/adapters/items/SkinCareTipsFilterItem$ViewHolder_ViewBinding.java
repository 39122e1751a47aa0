/*
 * Binds the three views of a skin-care filter row to the holder's fields by resource id, and can
 * release them again. ButterKnife.bind in the holder's constructor creates this class, and each
 * lookup must find its id under the source view. unbind nulls the fields so that the holder stops
 * referencing the views.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinCareTipsFilterItem$ViewHolder_ViewBinding implements Unbinder {
  private SkinCareTipsFilterItem.ViewHolder target;

  public SkinCareTipsFilterItem$ViewHolder_ViewBinding(SkinCareTipsFilterItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.imageSelection = Utils.findRequiredViewAsType(source, R.id.image_selection, "field 'imageSelection'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinCareTipsFilterItem.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.imageSelection = null;
    target.textTitle = null;
  }
}
