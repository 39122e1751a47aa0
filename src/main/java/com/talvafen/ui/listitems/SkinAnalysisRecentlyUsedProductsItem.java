/*
 * A sectionable list row that shows a nested horizontal list of recently used stash products, or,
 * when there are none, an empty state with a call-to-action card. The caller supplies products,
 * the CTA title and a listener through setters, and bindViewHolder reads them each time it runs,
 * so changes show up only on the next bind. The item owns one inner FlexibleAdapter that is reused
 * across binds. Each bind that has products resets that adapter's click listener, attaches the
 * adapter to the row's RecyclerView and rebuilds its items from the products. Every click is
 * forwarded to the Listener, if one is set, with this item as the source.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.products.domain.UserStashProduct;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SkinAnalysisRecentlyUsedProductsItem extends AbstractSectionableItem<SkinAnalysisRecentlyUsedProductsItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Created once with a null item list and kept for the item's lifetime, so every holder this
     * item is bound to shares this one adapter.
     */
    private FlexibleAdapter<AbstractFlexibleItem> productsAdapter = new FlexibleAdapter<>(null);

    private List<UserStashProduct> products;
    private String ctaButtonTitle;

    private Listener listener;

    public SkinAnalysisRecentlyUsedProductsItem(AbstractHeaderItem abstractHeaderItem) {
        super(abstractHeaderItem);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkinAnalysisRecentlyUsedProductsItem that = (SkinAnalysisRecentlyUsedProductsItem) o;
        // Only the products list takes part in equality, so the CTA title and the listener do not
        // affect it.
        return Objects.equals(products, that.products);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // A null list and an empty list both fall to the empty-state branch.
        if (products != null && products.size() > 0) {
            holder.groupEmptyState.setVisibility(View.GONE);
            holder.groupHasDataState.setVisibility(View.VISIBLE);

            // Clears any click listener left by an earlier bind before the listener below is
            // installed.
            productsAdapter.removeListener(FlexibleAdapter.OnItemClickListener.class);
            productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position1) -> {
                // position1 is a position in the inner product list, not in the outer adapter.
                AbstractFlexibleItem selectedItem = productsAdapter.getItem(position1);

                if (selectedItem instanceof RecentlyUsedProductHorizontalItem) {
                    RecentlyUsedProductHorizontalItem recentlyUsedProductHorizontalItem = (RecentlyUsedProductHorizontalItem) selectedItem;
                    if (listener != null) {
                        listener.onSkinAnalysisRecentlyUsedProductItemClick(this, recentlyUsedProductHorizontalItem, recentlyUsedProductHorizontalItem.getStashProduct(), position1);
                    }
                }

                // Returns true for every click, including clicks on items that are not product
                // items and were ignored.
                return true;
            });
            holder.rvList.setAdapter(productsAdapter);

            // Rebuilds the inner items after the adapter is attached, so the list reflects the
            // products held at this bind.
            updateListProducts();

            holder.btnSeeAll.setOnClickListener((view) -> {
                if (listener != null) {
                    listener.onSkinAnalysisRecentlyUsedProductsSeeAllClick(this);
                }
            });
        } else {
            holder.groupEmptyState.setVisibility(View.VISIBLE);
            holder.groupHasDataState.setVisibility(View.GONE);

            // The CTA title is applied only in the empty state, because the card that shows it
            // belongs to that state.
            holder.tvCTAButtonTitle.setText(ctaButtonTitle);
        }

        // One listener is shared by the title and the info icon, so tapping either one reports an
        // info click.
        View.OnClickListener infoButtonOnClickListener = view -> {
            if (listener != null) {
                listener.onSkinAnalysisRecentlyUsedProductsInfoClick(this);
            }
        };
        holder.tvTitle.setOnClickListener(infoButtonOnClickListener);
        holder.ivInfo.setOnClickListener(infoButtonOnClickListener);

        // The card's click is set in both states and always reports a CTA click.
        holder.cardView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSkinAnalysisRecentlyUsedProductsCTAButtonClick(this);
            }
        });
    }

    /**
     * Replaces the inner adapter's contents with one product item per product, each with no
     * header, inserted from position 0. For example, three products become items at inner
     * positions 0, 1 and 2, and a full refresh is then requested.
     */
    private void updateListProducts() {
        productsAdapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();

        // This repeats the check in bindViewHolder, so a null or empty list leaves the inner
        // adapter empty after the clear.
        if (products != null && products.size() > 0)
            for (UserStashProduct userStashProduct : products) {
                items.add(new RecentlyUsedProductHorizontalItem(null, userStashProduct));
            }

        productsAdapter.addItems(0, items);
        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_analysis_recently_used_products;
    }

    public void setCtaButtonTitle(String ctaButtonTitle) {
        this.ctaButtonTitle = ctaButtonTitle;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The list reference is stored as given and is read only when the next bind or rebuild
     * happens.
     */
    public void setProducts(List<UserStashProduct> products) {
        this.products = products;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_skin_analysis_recently_used_products_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_skin_analysis_recently_used_products_ivInfo)
        ImageView ivInfo;
        @BindView(R.id.item_skin_analysis_recently_used_products_cardView)
        CardView cardView;
        @BindView(R.id.item_skin_analysis_recently_used_products_tvCTAButtonTitle)
        TextView tvCTAButtonTitle;
        @BindView(R.id.item_skin_analysis_recently_used_products_rvList)
        RecyclerView rvList;
        @BindView(R.id.item_skin_analysis_recently_used_products_btnSeeAll)
        Button btnSeeAll;
        @BindView(R.id.item_skin_analysis_recently_used_products_groupEmptyState)
        Group groupEmptyState;
        @BindView(R.id.item_skin_analysis_recently_used_products_groupHasDataState)
        Group groupHasDataState;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every callback receives this item. The item-click callback also gets the clicked nested
     * item, its product and its position in the inner list.
     */
    public interface Listener {
        void onSkinAnalysisRecentlyUsedProductsInfoClick(SkinAnalysisRecentlyUsedProductsItem item);

        void onSkinAnalysisRecentlyUsedProductsCTAButtonClick(SkinAnalysisRecentlyUsedProductsItem item);

        void onSkinAnalysisRecentlyUsedProductItemClick(SkinAnalysisRecentlyUsedProductsItem sectionItem, RecentlyUsedProductHorizontalItem selectedItem, UserStashProduct item, int position);

        void onSkinAnalysisRecentlyUsedProductsSeeAllClick(SkinAnalysisRecentlyUsedProductsItem item);
    }
}
