/*
 * Shows a single call-to-action button with a title and reports taps, together with the item and
 * its title, to an optional listener. The item serves as the button's own click handler and is set
 * again on every bind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class CTAButtonItem extends AbstractFlexibleItem<CTAButtonItem.ViewHolder> implements View.OnClickListener {

    private String title;
    private Listener listener;

    public CTAButtonItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for every object, this instance included, so equality-based lookups in the
        // adapter never match this item.
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.btnCTA.setText(title);
        holder.btnCTA.setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_cta_button;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing; the title reported is the one held at the moment
        // of the tap.
        if (listener != null)
            listener.onCTAButtonItemClick(this, title);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_cta_button_btnCTA) Button btnCTA;

        public ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public interface Listener {
        void onCTAButtonItemClick(CTAButtonItem item, String title);
    }
}
