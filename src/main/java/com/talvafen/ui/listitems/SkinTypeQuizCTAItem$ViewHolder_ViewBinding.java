/*
 * Wires the two text views of a SkinTypeQuizCTAItem.ViewHolder to their views in an inflated row,
 * and clears them again on unbind. The constructor does the lookups, and each one throws if the id
 * is missing or the view has another type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinTypeQuizCTAItem$ViewHolder_ViewBinding implements Unbinder {
    private SkinTypeQuizCTAItem.ViewHolder target;

    public SkinTypeQuizCTAItem$ViewHolder_ViewBinding(SkinTypeQuizCTAItem.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_type_quiz_cta_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_skin_type_quiz_cta_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SkinTypeQuizCTAItem.ViewHolder target = this.target;
        // Unbind may run only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
    }
}
