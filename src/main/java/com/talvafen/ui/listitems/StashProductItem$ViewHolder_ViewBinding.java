/*
 * Binds the ten view fields of a StashProductItem.ViewHolder to an inflated stash product row and
 * clears all ten on unbind. The constructor looks up each field by id. unbind drops the holder
 * reference first, so any later unbind throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.willy.ratingbar.BaseRatingBar;

public class StashProductItem$ViewHolder_ViewBinding implements Unbinder {
    private StashProductItem.ViewHolder target;

    public StashProductItem$ViewHolder_ViewBinding(StashProductItem.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_stash_product_ivImage, "field 'ivImage'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvProductName, "field 'tvProductName'", TextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.tvBenefitName = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvBenefitName, "field 'tvBenefitName'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.item_stash_product_tvExpired, "field 'tvExpired'", TextView.class);
        // The rating bar is checked against the library's BaseRatingBar class, so the layout may
        // use any subclass of it.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_stash_product_ratingBar, "field 'ratingBar'", BaseRatingBar.class);
        // The two swipe layers are taken as plain views with no type check. The holder only hands
        // them out as View through getFrontView and getRearRightView.
        target.frontView = Utils.findRequiredView(source, R.id.front_view, "field 'frontView'");
        target.rearRightView = Utils.findRequiredView(source, R.id.rear_right_view, "field 'rearRightView'");
    }

    @Override
    public void unbind() {
        StashProductItem.ViewHolder target = this.target;
        // Target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvBrandName = null;
        target.tvProductName = null;
        target.tvCategoryName = null;
        target.tvBenefitName = null;
        target.tvExpiryDate = null;
        target.tvExpired = null;
        target.ratingBar = null;
        target.frontView = null;
        target.rearRightView = null;
    }
}
