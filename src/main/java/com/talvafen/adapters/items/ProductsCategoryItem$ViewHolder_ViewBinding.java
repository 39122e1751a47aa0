/*
 * Binds the category icon, title, "see all" text and the inner products RecyclerView into a
 * ProductsCategoryItem.ViewHolder, and clears them on unbind. Each view must exist in the layout
 * with the stated type, or the lookup throws. Unbind works once; a second call throws
 * IllegalStateException.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsCategoryItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductsCategoryItem.ViewHolder target;

  public ProductsCategoryItem$ViewHolder_ViewBinding(ProductsCategoryItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSeeAll = Utils.findRequiredViewAsType(source, R.id.text_see_all, "field 'textSeeAll'", TextView.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductsCategoryItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textTitle = null;
    target.textSeeAll = null;
    target.recyclerProducts = null;
  }
}
