/*
 * Finds the notes row's title, required-marker and notes editor views by id in the inflated view
 * and stores them on the view holder, and unbind nulls them. All three lookups are required, so a
 * layout missing any of these ids fails as soon as the holder is built.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductNotesItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductNotesItem.ViewHolder target;

  public ProductNotesItem$ViewHolder_ViewBinding(ProductNotesItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_product_notes_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.item_product_notes_tvRequired, "field 'tvRequired'", TextView.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.item_product_notes_etNotes, "field 'etNotes'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductNotesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRequired = null;
    target.etNotes = null;
  }
}
