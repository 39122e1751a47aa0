package com.talvafen.adapters.items.wellbeing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * Binds the option row's icon, title and selection mark. Each view is required, so a layout without
 * one of the ids throws during binding.
 */
public class WellBeingOptionViewHolder_ViewBinding implements Unbinder {
  private WellBeingOptionViewHolder target;

  public WellBeingOptionViewHolder_ViewBinding(WellBeingOptionViewHolder target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageSelection = Utils.findRequiredViewAsType(source, R.id.image_selection, "field 'imageSelection'", ImageView.class);
  }

  @Override
  public void unbind() {
    WellBeingOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textTitle = null;
    target.imageSelection = null;
  }
}
