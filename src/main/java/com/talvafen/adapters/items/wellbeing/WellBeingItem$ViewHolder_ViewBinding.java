/*
 * Connects WellBeingItem's holder to its row layout. The constructor finds the date and month text
 * views by id in the source view, along with the selfie, feeling, sleep, period and skin images,
 * and stores them on the holder. The lookup fails if any view is missing or has the wrong type.
 * unbind nulls every field and the stored holder.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellBeingItem$ViewHolder_ViewBinding implements Unbinder {
  private WellBeingItem.ViewHolder target;

  public WellBeingItem$ViewHolder_ViewBinding(WellBeingItem.ViewHolder target, View source) {
    this.target = target;

    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'textMonth'", TextView.class);
    target.imageSelfie = Utils.findRequiredViewAsType(source, R.id.image_selfie, "field 'imageSelfie'", ImageView.class);
    target.imageFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageFeeling'", ImageView.class);
    target.imageSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageSleep'", ImageView.class);
    target.imagePeriod = Utils.findRequiredViewAsType(source, R.id.image_period, "field 'imagePeriod'", ImageView.class);
    target.imageSkin = Utils.findRequiredViewAsType(source, R.id.image_skin, "field 'imageSkin'", ImageView.class);
  }

  @Override
  public void unbind() {
    WellBeingItem.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so unbinding twice throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.textMonth = null;
    target.imageSelfie = null;
    target.imageFeeling = null;
    target.imageSleep = null;
    target.imagePeriod = null;
    target.imageSkin = null;
  }
}
