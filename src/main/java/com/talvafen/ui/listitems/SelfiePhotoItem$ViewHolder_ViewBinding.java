/*
 * Looks up the four views of a selfie photo row in an inflated layout and stores them in the
 * matching fields of SelfiePhotoItem.ViewHolder, then clears those fields again on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SelfiePhotoItem$ViewHolder_ViewBinding implements Unbinder {
  private SelfiePhotoItem.ViewHolder target;

  public SelfiePhotoItem$ViewHolder_ViewBinding(SelfiePhotoItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view is not of the requested class, so the layout must contain all four ids.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.item_selfie_photo_ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvSkinHealth = Utils.findRequiredViewAsType(source, R.id.item_selfie_photo_tvSkinHealth, "field 'tvSkinHealth'", TextView.class);
    target.groupSelection = Utils.findRequiredViewAsType(source, R.id.item_selfie_photo_groupSelection, "field 'groupSelection'", ViewGroup.class);
    target.tvSelectionNumber = Utils.findRequiredViewAsType(source, R.id.item_selfie_photo_tvSelectionNumber, "field 'tvSelectionNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfiePhotoItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvSkinHealth = null;
    target.groupSelection = null;
    target.tvSelectionNumber = null;
  }
}
