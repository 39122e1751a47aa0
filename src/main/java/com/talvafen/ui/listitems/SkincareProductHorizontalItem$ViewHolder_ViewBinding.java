/*
 * Looks up the image and the two text views of a SkincareProductHorizontalItem.ViewHolder in an
 * inflated row, and nulls them on unbind. The ids carry the item_wishlist_product prefix, matching
 * the layout that the item returns from getLayoutRes.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkincareProductHorizontalItem$ViewHolder_ViewBinding implements Unbinder {
    private SkincareProductHorizontalItem.ViewHolder target;

    public SkincareProductHorizontalItem$ViewHolder_ViewBinding(SkincareProductHorizontalItem.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_ivImage, "field 'ivImage'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_tvProductName, "field 'tvProductName'", TextView.class);
    }

    @Override
    public void unbind() {
        SkincareProductHorizontalItem.ViewHolder target = this.target;
        // Only one unbind is allowed. A repeated call throws because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvBrandName = null;
        target.tvProductName = null;
    }
}
