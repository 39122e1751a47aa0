/*
 * Fills and clears the four view fields of an EmptyPlaceholderItem.ViewHolder. The constructor
 * finds each view by id and fails when one is missing or of another type. unbind nulls them and
 * rejects a second call.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EmptyPlaceholderItem$ViewHolder_ViewBinding implements Unbinder {
    private EmptyPlaceholderItem.ViewHolder target;

    /**
     * The row layout must contain all four ids for construction to succeed.
     */
    public EmptyPlaceholderItem$ViewHolder_ViewBinding(EmptyPlaceholderItem.ViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_tvMessage, "field 'tvMessage'", TextView.class);
        target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_empty_placeholder_btnCTA, "field 'btnCTA'", Button.class);
    }

    @Override
    public void unbind() {
        EmptyPlaceholderItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind throw instead of clearing again.
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.btnCTA = null;
    }
}
