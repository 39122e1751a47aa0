/*
 * Fills and clears the four view fields of a FeedProductItem.ViewHolder. The constructor finds
 * each view by id and type and throws when one is missing. unbind nulls them once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FeedProductItem$ViewHolder_ViewBinding implements Unbinder {
    private FeedProductItem.ViewHolder target;

    /**
     * The item_feed_product layout must define all four ids; each string passed names its field in
     * the error message.
     */
    public FeedProductItem$ViewHolder_ViewBinding(FeedProductItem.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_feed_product_ivImage, "field 'ivImage'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_feed_product_tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_feed_product_tvProductName, "field 'tvProductName'", TextView.class);
        target.tvCTA = Utils.findRequiredViewAsType(source, R.id.item_feed_product_tvCTA, "field 'tvCTA'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedProductItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call throws rather than nulling the fields
        // again.
        this.target = null;

        target.ivImage = null;
        target.tvBrandName = null;
        target.tvProductName = null;
        target.tvCTA = null;
    }
}
