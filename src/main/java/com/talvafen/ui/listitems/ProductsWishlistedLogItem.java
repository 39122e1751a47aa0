/*
 * Shows one wishlist log entry in a sectioned FlexibleAdapter list. The entry has a time label
 * taken from the first product, a nested list of product rows, a link for more products and a
 * detail link. The products list must be set through setProducts before binding. bindViewHolder
 * rebuilds the nested list through updateProducts, which shows at most three products until the
 * user taps the more link. Clicks on nested rows and on the detail link go to the optional
 * Listener, along with the product or position.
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
import com.talvafen.data.models.products.domain.UserWishlistProduct;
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

public class ProductsWishlistedLogItem extends AbstractSectionableItem<ProductsWishlistedLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem {

    /**
     * This many products show before the list is expanded. With five products, three are shown and
     * the link reports two more.
     */
    private static final int DEFAULT_VISIBLE_PRODUCTS_LIMIT = 3;

    private Listener listener;
    /**
     * Each item owns one child adapter and reuses it across binds; updateProducts clears and
     * refills it every time.
     */
    private FlexibleAdapter<AbstractFlexibleItem> childAdapter;

    /**
     * This flag is set when the more link is tapped and is not reset in this class, so the item
     * stays expanded on later binds.
     */
    private boolean showAllProducts;

    private List<UserWishlistProduct> products;

    public ProductsWishlistedLogItem(AbstractHeaderItem item) {
        super(item);
        this.childAdapter = new FlexibleAdapter<>(null);

        // Child positions match product indices because updateProducts adds rows in list order
        // from index 0. The size check skips taps past the end of the list, and returning true
        // marks the click as handled.
        childAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, i) -> {
            AbstractFlexibleItem childItem = childAdapter.getItem(i);
            if (childItem instanceof SkinCareProductItem) {
                SkinCareProductItem skinCareItem = (SkinCareProductItem) childItem;
                if (products != null && products.size() > 0 && i < products.size()) {
                    UserWishlistProduct product = products.get(i);
                    if (listener != null) listener.onProductsWishlistedLogChildProductItemClick(skinCareItem, product, i);
                }
            }
            return true;
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductsWishlistedLogItem that = (ProductsWishlistedLogItem) o;
        // Equality depends only on the products list, so items with equal lists compare equal
        // whatever their header, listener or expanded state.
        return Objects.equals(products, that.products);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // The products list must be non-empty here; a null list or an empty list fails on this
        // line.
        UserWishlistProduct product = products.get(0);

        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(product.createdAt));

        updateProducts(holder);

        if (showAllProducts) {
            holder.tvMoreProducts.setVisibility(View.GONE);
        } else {
            if (products.size() > DEFAULT_VISIBLE_PRODUCTS_LIMIT) {
                holder.tvMoreProducts.setVisibility(View.VISIBLE);
                // For example, six products give a count of three. The plural word is used when
                // the count is above one.
                final int moreProductsCount = products.size() - DEFAULT_VISIBLE_PRODUCTS_LIMIT;
                holder.tvMoreProducts.setText(Html.fromHtml(
                        context.getString(R.string.diary_n_more_products,
                                moreProductsCount,
                                moreProductsCount > 1 ? context.getString(R.string.text_products) : context.getString(R.string.text_product))));

                // Expanding rebuilds only the nested list and hides the link, without rebinding
                // the whole row.
                holder.tvMoreProducts.setOnClickListener(view -> {
                    showAllProducts = true;
                    holder.tvMoreProducts.setVisibility(View.GONE);
                    updateProducts(holder);
                });
            } else {
                holder.tvMoreProducts.setVisibility(View.GONE);
            }
        }

        holder.tvDetail.setOnClickListener(v -> {
            // The position reported is the one captured when this row was bound.
            if (listener != null) listener.onProductsWishlistedLogDetailClick(ProductsWishlistedLogItem.this, position);
        });
    }

    private void updateProducts(ViewHolder holder) {
        childAdapter.clear();

        List<AbstractFlexibleItem> childItems = new ArrayList<>();
        for (UserWishlistProduct product : products) {
            // Each product becomes a compact SkinCareProductItem with no header that shows only
            // minimal info.
            SkinCareProductItem skinCareItem = new SkinCareProductItem(null, product.skinCareProduct);
            skinCareItem.setSmallSizeItem(true);
            skinCareItem.setShowMinimalInfoOnly(true);
            childItems.add(skinCareItem);

            // When the item is expanded, every product is added. Otherwise the loop stops once the
            // third row is in the list.
            if (showAllProducts) continue;
            if (childItems.size() == DEFAULT_VISIBLE_PRODUCTS_LIMIT) break;
        }

        childAdapter.addItems(0, childItems);
        // Setting the adapter again lets a recycled holder show this item's rows.
        holder.rvList.setAdapter(childAdapter);
    }

    @Override
    public String getCreationTime() {
        // Like bindViewHolder, this reads the first product and needs a non-empty list.
        return products.get(0).createdAt;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_wishlisted_log;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProducts(List<UserWishlistProduct> products) {
        this.products = products;
    }

    public interface Listener {
        void onProductsWishlistedLogChildProductItemClick(SkinCareProductItem item, UserWishlistProduct product, int position);
        void onProductsWishlistedLogDetailClick(ProductsWishlistedLogItem item, int position);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_products_wishlisted_log_tvTime)
        TextView tvTime;

        @BindView(R.id.item_products_wishlisted_log_rvList)
        RecyclerView rvList;

        @BindView(R.id.item_products_wishlisted_log_tvMoreProducts)
        TextView tvMoreProducts;

        @BindView(R.id.item_products_wishlisted_log_tvDetail)
        TextView tvDetail;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // ButterKnife.bind fills the @BindView fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
