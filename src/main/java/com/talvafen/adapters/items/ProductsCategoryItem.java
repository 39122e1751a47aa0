/*
 * Renders one product category as a row with an icon, a title, an optional "see all" link and a
 * horizontal list of products. Each ViewHolder builds its own inner FlexibleAdapter and horizontal
 * RecyclerView once, in the constructor. Every bind then replaces that inner list with fresh
 * non-browse ProductItems for this category's products. Tapping an inner product opens its web
 * link if it is sponsored, or ProductDetailsActivity otherwise. "See all" hands the category to
 * the Navigator's browse screen. Under a staggered grid the row spans every column.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.activities.ProductDetailsActivity;
import com.talvafen.adapters.decorations.HorizontalMarginItemDecoration;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductCategory;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductsCategoryItem extends AbstractFlexibleItem<ProductsCategoryItem.ViewHolder> {

    public static final int MAX_PRODUCTS_PER_CATEGORY = 5;

    private final Navigator navigator;

    private ProductCategory productCategory;

    /**
     * The list set here, or later through setProducts, is read only on the next bind. Replacing it
     * does not refresh a row that is already on screen.
     */
    private List<Product> products;

    private boolean hasSeeAll;

    public ProductsCategoryItem(Navigator navigator,
                                ProductCategory productCategory,
                                List<Product> products,
                                boolean hasSeeAll) {
        this.navigator = navigator;
        this.productCategory = productCategory;
        this.products = products;
        this.hasSeeAll = hasSeeAll;
    }


    public void setProducts(List<Product> products) {
        this.products = products;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ProductsCategoryItem){
            ProductsCategoryItem item = (ProductsCategoryItem) obj;

            // Rows are equal when their categories are equal. The product list and the see-all
            // flag are ignored.
            return productCategory.equals(item.productCategory);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        holder.imageIcon.setImageResource(productCategory.getIconResId());

        holder.textTitle.setText(productCategory.getNameResId());

        // Every bind builds new items with isBrowseProducts false, so each inner card is elevated
        // and sized to 43% of the screen width.
        List<ProductItem> productItems = new ArrayList<>();
        for(int i = 0; i < products.size(); i++) {
            productItems.add(new ProductItem(products.get(i), false));
        }

        // The inner list is emptied, refilled from index 0 and fully redrawn. This means a holder
        // recycled from another category shows no leftover products.
        holder.productsAdapter.clear();
        holder.productsAdapter.addItems(0, productItems);
        holder.productsAdapter.notifyDataSetChanged();

        holder.textSeeAll.setVisibility(hasSeeAll ? View.VISIBLE : View.GONE);

        // The click handler casts the holder's context to Activity, so the row must be inflated
        // with an Activity context.
        holder.textSeeAll.setOnClickListener(view ->
                navigator.showBrowseProductsScreen((Activity) context, productCategory));

        // The row is made full span only when its parent uses a StaggeredGridLayoutManager. Under
        // any other manager the params are left as they are.
        if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            layoutParams.setFullSpan(true);

            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_category;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_icon)
        ImageView imageIcon;

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_see_all)
        TextView textSeeAll;

        @BindView(R.id.recycler_products)
        RecyclerView recyclerProducts;

        /**
         * The inner adapter is created once per holder and reused across binds; only its contents
         * change.
         */
        private FlexibleAdapter<ProductItem> productsAdapter;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);

            Context context = view.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            layoutManager.setAutoMeasureEnabled(true);

            recyclerProducts.setHasFixedSize(true);
            // Item animations are turned off for the inner list, so the full replace on each bind
            // shows no add or remove animations.
            recyclerProducts.setItemAnimator(null);
            recyclerProducts.addItemDecoration(new HorizontalMarginItemDecoration(
                    context.getResources().getDimensionPixelOffset(R.dimen.products_list_horizontal_margin),
                    true));
            recyclerProducts.setLayoutManager(layoutManager);

            productsAdapter = new FlexibleAdapter<>(new ArrayList<>());
            // Products are looked up by the clicked position in the inner adapter, and a null item
            // or product is ignored. Sponsored products go straight to their HTTP buy link, which
            // is logged first, and nothing opens if the link is not HTTP. Other products open
            // ProductDetailsActivity with the product as an extra and a slide transition.
            productsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
                ProductItem productItem = productsAdapter.getItem(position);
                if(productItem != null && productItem.getProduct() != null) {
                    Product product = productItem.getProduct();

                    if(product.isSponsored()) {
                        String buyLink = product.getBuyLink();

                        if(Utils.isHTTPLink(buyLink)) {
                            CleverTap.logEvent("Product Buy Initiated", new EventProperty()
                                    .put("ID", product.getId())
                                    .put("Title", product.getName())
                                    .put("Buy Link", buyLink)
                                    .build());

                            Uri uri = Uri.parse(buyLink);
                            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } else {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("EXTRA_PRODUCT", product);

                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.appear_right, R.anim.hide_left);
                    }
                }
                // Returning true reports the click as handled to the FlexibleAdapter.
                return true;
            });

            recyclerProducts.setAdapter(productsAdapter);
        }
    }
}
