/*
 * Section header that shows a title, an optional subtitle and an optional button that reports
 * clicks to a Listener. Callers set the subtitle, listener and button visibility through setters
 * after construction. bindViewHolder reads them each time the row is bound, so changes appear
 * after the next bind. Two headers are equal when their titles are equal, whatever their subtitle
 * or button state.
 */
package com.talvafen.ui.headeritems;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProductsHeaderItem extends AbstractHeaderItem<ProductsHeaderItem.ViewHolder> {

    private String title;
    private String subtitle;
    private Listener listener;
    /**
     * False by default, so the button stays hidden unless setShowCTAButton(true) is called before
     * binding.
     */
    private boolean showCTAButton;

    public ProductsHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductsHeaderItem ) {
            ProductsHeaderItem i = (ProductsHeaderItem) o;
            return title.equals(i.title);
        }
        return false;
    }

    @Override
    public ProductsHeaderItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ProductsHeaderItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ProductsHeaderItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // Null and empty subtitles both hide the view, and a GONE view takes no space in the
        // layout.
        if (!TextUtils.isEmpty(subtitle)) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(subtitle);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }
        if (showCTAButton) {
            holder.btnCTA.setVisibility(View.VISIBLE);
            // Each bind that shows the button sets a new click handler that refers to this item. A
            // recycled view therefore never calls back for a previous item, and the listener
            // itself is read at click time.
            holder.btnCTA.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProductsHeaderCTAButtonClick(this, title);
                }
            });
        } else {
            // A hidden button keeps whatever click handler it had, but it cannot be clicked while
            // it is GONE.
            holder.btnCTA.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_header;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowCTAButton(boolean showCTAButton) {
        this.showCTAButton = showCTAButton;
    }

    public interface Listener {
        void onProductsHeaderCTAButtonClick(ProductsHeaderItem item, String itemTitle);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_products_header_tvTitle) TextView tvTitle;
        @BindView(R.id.item_products_header_tvSubtitle) TextView tvSubtitle;
        @BindView(R.id.item_products_header_btnCTA) Button btnCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
