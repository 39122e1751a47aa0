package com.talvafen.adapters.items.skinlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * Binds the option row's icon, selection mark and title. Each view is required, so a layout without
 * one of the ids throws during binding.
 */
public class SkinLogOptionViewHolder_ViewBinding implements Unbinder {
  private SkinLogOptionViewHolder target;

  public SkinLogOptionViewHolder_ViewBinding(SkinLogOptionViewHolder target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.imageSelection = Utils.findRequiredViewAsType(source, R.id.image_selection, "field 'imageSelection'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinLogOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.imageSelection = null;
    target.textTitle = null;
  }
}
