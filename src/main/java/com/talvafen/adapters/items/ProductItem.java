/*
 * Binds a single Product to a card view in a FlexibleAdapter list, in one of two modes. In browse
 * mode the card is flat, shows a favorite heart and sizes its photo to half the screen width. In
 * the other mode the card is elevated and set to 43% of the screen width, with a bottom margin.
 * Binding sets the first photo through Glide, the name and the type tags. Active products also get
 * a price line, rating, review count and a buy button that opens the product's web link. Inactive
 * products show a disabled "not available" button. Equality depends only on the wrapped product.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.adapters.ProductsAdapter;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductType;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductItem extends AbstractFlexibleItem<ProductItem.ViewHolder> {

    /**
     * This is the share of the screen width each card gets outside browse mode. On a 1080 px wide
     * screen the card and its photo become (int)(1080 * 0.43) = 464 px.
     */
    private static final double DISCOVER_ITEM_WIDTH_PERCENT = 0.43;

    private Product product;

    /**
     * This flag picks the layout branch in bindViewHolder. True gives the flat card with the heart
     * and half-width photo. False gives the elevated, fixed-width card with a bottom margin.
     */
    private boolean isBrowseProducts;

    public ProductItem(Product product, boolean isBrowseProducts) {
        this.product = product;
        this.isBrowseProducts = isBrowseProducts;
    }


    public Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ProductItem){
            ProductItem item = (ProductItem) obj;
            // Two items are equal when their products are equal. The browse flag is ignored.
            return product.equals(item.product);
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

        holder.textSuitability.setText(context.getString(R.string.text_product_suitability_percentage,
                Math.round(product.getSuitabilityPercentage())));

        // The suitability text is filled in but kept INVISIBLE, so it still takes up its place in
        // the layout.
        holder.textSuitability.setVisibility(View.INVISIBLE);

        // The width comes from the system display metrics, so sizes follow the full physical
        // screen width, not the width of the list or its context.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        int photoSize;
        // width is assigned only in the non-browse branch and is read only there.
        int width;

        if(isBrowseProducts) {
            ((CardView) holder.itemView).setCardElevation(0);

            holder.imageHeart.setVisibility(View.VISIBLE);
            holder.imageHeart.setImageResource(product.isFavorite() ? R.drawable.heart : R.drawable.heart_line);
            // The heart forwards the bound position to the adapter's like listener. Browse mode
            // therefore requires the adapter to be a ProductsAdapter; any other adapter fails the
            // cast when the heart is tapped.
            holder.imageHeart.setOnClickListener(view -> ((ProductsAdapter) adapter)
                    .getOnLikeClickListener().onClick(position));

            // The photo is requested at half the screen width, e.g. 540 px on a 1080 px screen.
            photoSize = displayMetrics.widthPixels / 2;
        } else {
            Resources resources = context.getResources();

            ((CardView) holder.itemView).setCardElevation(
                    resources.getDimensionPixelOffset(R.dimen.products_card_elevation));

            holder.imageHeart.setVisibility(View.GONE);

            width = (int) (displayMetrics.widthPixels * DISCOVER_ITEM_WIDTH_PERCENT);
            photoSize = width;
            // This changes the item's existing layout params in place. The cast to
            // RecyclerView.LayoutParams assumes the card sits inside a RecyclerView.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = width;

            RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) layoutParams;
            recyclerLayoutParams.setMargins(0, 0, 0,
                    resources.getDimensionPixelOffset(R.dimen.products_category_bottom_margin));
        }

        // Only the first photo URL is loaded. The progress bar stays visible until one of the two
        // listener callbacks hides it.
        if(product.getPhotoURLs().size() > 0) {
            holder.progressBar.setVisibility(View.VISIBLE);

            GlideApp
                    .with(context)
                    .load(product.getPhotoURLs().get(0))
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_white_background))
                    .override(photoSize)
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        // This returns false so Glide still shows the error drawable after the
                        // progress bar is hidden.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        // This returns false so Glide still puts the loaded drawable into
                        // imageProduct itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageProduct);
        } else {
            // Clearing the request stops a recycled holder from keeping or later receiving the
            // previous product's photo when this product has no photos.
            GlideApp.with(context).clear(holder.imageProduct);
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.textName.setText(product.getName());

        renderProductTypeTags(holder);

        // Each view touched here is reset in the inactive branch as well, because holders are
        // reused across products with different states.
        if(product.isActive()) {
            holder.groupActive.setVisibility(View.VISIBLE);
            holder.buttonBuy.setClickable(true);
            holder.buttonBuy.setBackgroundResource(R.drawable.products_item_buy_button_background);
            holder.buttonBuy.setText(R.string.browse_products_buy_now);

            // A sponsored product with both prices exactly 0 has no meaningful price. The label is
            // hidden with INVISIBLE, so it keeps its space.
            if(product.isSponsored() && product.getNewPrice() == 0f && product.getOldPrice() == 0f) {
                holder.textPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.textPrice.setVisibility(View.VISIBLE);
                setupPrices(context, holder);
            }

            setupRating(context, holder);

            // Every tap is logged with the SKU and readable type. The external link is logged a
            // second time and opened only when Utils.isHTTPLink accepts it; otherwise the tap does
            // nothing more.
            holder.buttonBuy.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("SKU", product.getSku());
                bundle.putString("type", product.getReadableType());
                TroveAnalytics.logEvent("ProductBuyNowClicked", bundle);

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
            });
        } else {
            // An inactive product hides the active group and shows a disabled-looking,
            // non-clickable button saying it is not available.
            holder.groupActive.setVisibility(View.GONE);
            holder.buttonBuy.setBackgroundResource(R.drawable.btn_background_disabled);
            holder.buttonBuy.setText(R.string.text_not_available);
            holder.buttonBuy.setClickable(false);
        }
    }

    /**
     * Builds a single line holding the old price, two spaces, then the new price. The old part
     * gets a grey color, strikethrough and the regular font; the new part gets its own color and
     * the bold font. Both parts use the product's currency and TroveUtils.formatCurrency.
     */
    private void setupPrices(Context context, ViewHolder holder) {
        String formattedOldPrice = TroveUtils.formatCurrency(product.getOldPrice());
        String formattedNewPrice = TroveUtils.formatCurrency(product.getNewPrice());
        String oldPriceText = context.getString(R.string.text_product_old_price, product.getCurrency(), formattedOldPrice);
        String newPriceText = context.getString(R.string.text_product_old_price, product.getCurrency(), formattedNewPrice);

        // The two spaces between the prices are what zeroWidthJoin counts. Changing this separator
        // without updating that value misplaces the new-price spans.
        String productPriceLabelText = oldPriceText + "  " + newPriceText;

        Spannable spannable = new SpannableString(productPriceLabelText);

        CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.browse_product_old_price_color)),
                0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StrikethroughSpan(),0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(typefaceSpan,0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This equals the length of the two-space separator above.
        int zeroWidthJoin = 2;

        // For example, if oldPriceText has 8 characters and newPriceText has 7, the new-price
        // spans cover indices 10 to 17, which is the end of the string.
        int startIndex = oldPriceText.length() + zeroWidthJoin;
        int endIndex = startIndex + newPriceText.length();

        typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Roboto-Bold.ttf"));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.browse_product_new_price_color)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(typefaceSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.textPrice.setText(spannable);
    }

    /**
     * Sets the star count and rating, then shows the review count taken from the leading number of
     * the review text. For example, "124 reviews" gives 124, which is then formatted through a
     * string resource. A null text, or a leading token that is not an integer such as "many
     * reviews", leaves the label empty.
     */
    private void setupRating(Context context, ViewHolder holder) {
        holder.ratingBar.setNumStars(product.getRatingOutOf());
        holder.ratingBar.setRating(product.getAssignedRating());

        String fullReviewCount = product.getReviewCount();
        if(fullReviewCount != null) {
            try {
                int spaceIndex = fullReviewCount.indexOf(" ");

                // Without a space, the whole text is the count.
                String stringReviewCount = spaceIndex != -1 ? fullReviewCount.substring(0, spaceIndex) : fullReviewCount;

                int reviewCount = Integer.parseInt(stringReviewCount);

                holder.textReviewCount.setText(context.getString(R.string.browse_products_review_count_format, reviewCount));
            } catch (NumberFormatException e) {
                holder.textReviewCount.setText("");
            }
        } else {
            holder.textReviewCount.setText("");
        }
    }

    /**
     * Rebuilds the type tags from scratch, because a recycled holder may still show the previous
     * product's tags. Each type id is used as an index into ProductType.values(), so it must be a
     * valid ordinal or the lookup throws. Names are resolved from resources and shown lower-cased.
     */
    private void renderProductTypeTags(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        List<ProductTypeRealm> productTypes = product.getTypes();

        holder.layoutTagsProductType.removeAllTags();

        if(!productTypes.isEmpty()) {
            holder.layoutTagsProductType.setVisibility(View.VISIBLE);

            for (ProductTypeRealm productTypeRealm : productTypes) {
                int nameResId = ProductType.values()[productTypeRealm.getId()].getNameResId();

                String typeName = context.getString(nameResId);

                holder.layoutTagsProductType.addTag(typeName.toLowerCase());
            }
        } else {
            // With no types, a single empty tag is added and the container is made INVISIBLE, so
            // the row keeps its place in the card.
            holder.layoutTagsProductType.addTag("");
            holder.layoutTagsProductType.setVisibility(View.INVISIBLE);
        }

        // The tag typeface is created from assets on every bind, in both branches.
        holder.layoutTagsProductType.setTagTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product;
    }

    /**
     * Holds the card's views. ButterKnife binds them in the constructor, so bindViewHolder can use
     * them directly.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_suitability)
        TextView textSuitability;

        @BindView(R.id.image_heart)
        ImageView imageHeart;

        @BindView(R.id.image_product)
        ImageView imageProduct;

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        @BindView(R.id.text_product_name)
        TextView textName;

        @BindView(R.id.text_product_price)
        TextView textPrice;

        @BindView(R.id.rating_bar)
        MaterialRatingBar ratingBar;

        @BindView(R.id.text_review_count)
        TextView textReviewCount;

        @BindView(R.id.button_buy)
        Button buttonBuy;

        @BindView(R.id.layout_tags_product_type)
        TagContainerLayout layoutTagsProductType;

        @BindView(R.id.group_active)
        Group groupActive;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
