/*
 * Shows one log entry for a group of added stash products. It displays the time of the first
 * product, a nested list of compact product cards, a "more products" link and a detail link. The
 * item owns a child adapter whose cards are rebuilt from the products list on each bind, and only
 * the first three are shown until the user expands the list. Clicks on a card are mapped back to
 * the product at the same index and sent to the listener, as are detail clicks. setProducts must
 * supply a non-empty list before bind or getCreationTime, because both read the first element.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductsAddedLogItem extends AbstractSectionableItem<ProductsAddedLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem {

    private static final int DEFAULT_VISIBLE_PRODUCTS_LIMIT = 3;

    private List<UserStashProduct> products;
    /**
     * Each item has its own child adapter, which is reused across binds and swapped onto whatever
     * RecyclerView the current holder owns.
     */
    private FlexibleAdapter<AbstractFlexibleItem> childAdapter = new FlexibleAdapter<>(null);
    private Listener listener;
    private boolean showAllProducts;

    public ProductsAddedLogItem(AbstractHeaderItem header) {
        super(header);
        // A click position in the child list equals the product index, because updateProducts adds
        // cards in list order starting at 0.
        childAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = childAdapter.getItem(position);
            if (item instanceof SkinCareProductItem) {
                SkinCareProductItem skinCareProductItem = (SkinCareProductItem) item;
                // The bounds check guards against the list being replaced after the cards were
                // built. Deleted products are silently not reported.
                if (products != null && products.size() > 0 && position < products.size()) {
                    UserStashProduct product = products.get(position);
                    if (product.isNotDeleted()) {
                        if (this.listener != null)
                            this.listener.onProductsAddedLogChildProductItemClick(skinCareProductItem, product, position);
                    }
                }
            }
            // The click always counts as handled, even when nothing is reported.
            return true;
        });
    }

    /**
     * Equality uses the product list and the expanded flag, so an expanded entry differs from its
     * collapsed copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ProductsAddedLogItem item = (ProductsAddedLogItem) o;
        return showAllProducts == item.showAllProducts &&
                Objects.equals(products, item.products);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // products.get(0) throws on an empty list, so a non-empty list is a precondition here.
        UserStashProduct firstProduct = products.get(0);
        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(firstProduct.createdAt));

        updateProducts(holder);
        // With five products and the list collapsed, 5 - 3 = 2 are hidden, and the label uses the
        // plural word. With exactly one hidden product, it uses the singular.
        if (showAllProducts)
            holder.tvMoreProducts.setVisibility(View.GONE);
        else if (products.size() > DEFAULT_VISIBLE_PRODUCTS_LIMIT){
            holder.tvMoreProducts.setVisibility(View.VISIBLE);

            final int hiddenProductsCount = products.size() - DEFAULT_VISIBLE_PRODUCTS_LIMIT;
            StringBuilder descriptionSb = new StringBuilder();
            descriptionSb
                    .append(context.getString(R.string.diary_n_more_products,
                            hiddenProductsCount,
                            hiddenProductsCount > 1 ? context.getString(R.string.text_products) : context.getString(R.string.text_product)));
            holder.tvMoreProducts.setText(Html.fromHtml(descriptionSb.toString()));

            // Expanding changes the item state, not only the view, so later rebinds also show
            // every card.
            holder.tvMoreProducts.setOnClickListener(v -> {
                showAllProducts = true;
                holder.tvMoreProducts.setVisibility(View.GONE);
                updateProducts(holder);
            });
        }
        else
            holder.tvMoreProducts.setVisibility(View.GONE);

        // The captured position is the one from this bind, so it may be stale if the list later
        // shifts.
        holder.tvDetail.setOnClickListener(v -> {
            if (listener != null)
                listener.onProductsAddedLogDetailClick(ProductsAddedLogItem.this, position);
        });
    }

    /**
     * Clears and refills the child adapter. Cards are added in product order and stop at three
     * unless showAllProducts is set.
     */
    private void updateProducts(ViewHolder holder) {
        childAdapter.clear();

        List<AbstractFlexibleItem> childItems = new ArrayList<>();
        for (final UserStashProduct product : products) {
            // Skin care entries use their stored product directly, and any other type is converted
            // through toRequestSkinCareProduct.
            SkinCareProduct skinCareProduct = product.type == StashProductType.SKIN_CARE_PRODUCT ? product.skinCareProduct : product.toRequestSkinCareProduct();
            SkinCareProductItem skinCareProductItem = new SkinCareProductItem(null, skinCareProduct);
            skinCareProductItem.setSmallSizeItem(true);
            skinCareProductItem.setShowMinimalInfoOnly(true);
            childItems.add(skinCareProductItem);

            // The loop breaks as soon as the third card is added, so lists of three or fewer are
            // shown whole in either mode.
            if (!showAllProducts && childItems.size() == DEFAULT_VISIBLE_PRODUCTS_LIMIT)
                break;
        }

        childAdapter.addItems(0, childItems);
        // Attaching the adapter on every bind makes sure a recycled RecyclerView shows this item's
        // cards.
        holder.rvList.setAdapter(childAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_added_log;
    }

    /**
     * The entry's creation time is that of its first product, which is the same value shown in
     * tvTime.
     */
    @Override
    public String getCreationTime() {
        return products.get(0).createdAt;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProducts(List<UserStashProduct> products) {
        this.products = products;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_products_added_log_tvTime)
        TextView tvTime;
        @BindView(R.id.item_products_added_log_rvList)
        RecyclerView rvList;
        @BindView(R.id.item_products_added_log_tvMoreProducts)
        TextView tvMoreProducts;
        @BindView(R.id.item_products_added_log_tvDetail)
        TextView tvDetail;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

    public interface Listener {
        void onProductsAddedLogChildProductItemClick(SkinCareProductItem item, UserStashProduct product, int position);
        void onProductsAddedLogDetailClick(ProductsAddedLogItem item, int position);
    }

}
