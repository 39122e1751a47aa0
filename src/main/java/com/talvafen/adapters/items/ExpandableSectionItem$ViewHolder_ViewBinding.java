/*
 * Connects ExpandableSectionItem.ViewHolder to its layout by looking up the section title text and
 * the arrow image by id, each required with the expected type, and clears both references in
 * unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ExpandableSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private ExpandableSectionItem.ViewHolder target;

  public ExpandableSectionItem$ViewHolder_ViewBinding(ExpandableSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.section_textTitle, "field 'textTitle'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.section_imageArrow, "field 'imageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableSectionItem.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imageArrow = null;
  }
}
