/*
 * Fills the view fields of an EmptyGuideItem.ViewHolder from an inflated row and later clears
 * them. The constructor looks up each of the six views by its id and casts it to the field's type.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EmptyGuideItem$ViewHolder_ViewBinding implements Unbinder {
    private EmptyGuideItem.ViewHolder target;

    /**
     * Each lookup throws when its id is absent from source or the view has another type, so the
     * layout must hold all six ids.
     */
    public EmptyGuideItem$ViewHolder_ViewBinding(EmptyGuideItem.ViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_tvDesc, "field 'tvDesc'", TextView.class);
        target.btnCTAInner = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_btnCTAInner, "field 'btnCTAInner'", Button.class);
        target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_btnCTA, "field 'btnCTA'", Button.class);
        target.contentCardView = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_contentCardView, "field 'contentCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        EmptyGuideItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the exception above.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.btnCTAInner = null;
        target.btnCTA = null;
        target.contentCardView = null;
    }
}
