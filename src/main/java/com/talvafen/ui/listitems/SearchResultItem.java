/*
 * Describes one row of a sectioned search result list for FlexibleAdapter. The adapter asks the
 * item for its layout and a ViewHolder, and bindViewHolder copies the item's data into the held
 * views. The icon comes from a product photo, a plain image URL or a placeholder, the title can be
 * highlighted by the search text, and the right-hand text is hidden when blank. The photo, index,
 * title and right-hand text are set through setters after construction.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.utils.FlexibleUtils;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SearchResultItem extends AbstractSectionableItem<SearchResultItem.ViewHolder, AbstractHeaderItem> {
    private StashProductType productType;
    /**
     * Optional. When set it takes priority over imageUrl and is turned into a storage reference
     * together with productType.
     */
    private SelfiePhoto mainImage;
    private String imageUrl;
    private String title;
    private String rightTitle;
    private String searchText;
    /**
     * Only setIndex changes this field, so it stays 0 until set, and it alone decides equality.
     */
    private int index;

    public SearchResultItem(AbstractHeaderItem header, String imageUrl, StashProductType productType, String title, String rightTitle, String searchText) {
        super(header);
        this.imageUrl = imageUrl;
        this.title = title;
        this.rightTitle = rightTitle;
        this.searchText = searchText;
        this.productType = productType;
    }

    /**
     * Only the index is compared, so items whose index was never set all compare equal, and
     * differing titles or images do not matter.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof SearchResultItem) {
            SearchResultItem inItem = (SearchResultItem) inObject;
            return index == inItem.index;
        }
        return false;
    }

    @Override
    public SearchResultItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SearchResultItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SearchResultItem.ViewHolder holder, int position, List<Object> payloads) {
        // Order of precedence: the product photo first, then a non-empty URL, then the
        // placeholder.
        if (mainImage != null) {
            GlideApp.with(holder.ivIcon)
                    .load(GeneralHelpers.getStorageReferenceFromProduct(mainImage, productType, false))
                    .defaultPlaceholderWithFallbackImage(holder.ivIcon.getContext(), R.drawable.placeholder_product_no_image)
                    .into(holder.ivIcon);
        } else if (imageUrl != null && !imageUrl.isEmpty()) {
            GlideApp.with(holder.ivIcon)
                    .load(GeneralHelpers.getLoadableImageUrl(imageUrl))
                    .defaultPlaceholderWithFallbackImage(holder.ivIcon.getContext(), R.drawable.placeholder_product_no_image)
                    .into(holder.ivIcon);
        } else {
            // Clearing cancels any load still pending for a recycled row, so a late result cannot
            // replace the placeholder set on the next line.
            GlideApp.with(holder.ivIcon).clear(holder.ivIcon);
            holder.ivIcon.setImageResource(R.drawable.placeholder_product_no_image);
        }

        // A null or empty search text shows the title unchanged. Otherwise the matches of the
        // search text inside the title are highlighted.
        if (TextUtils.isEmpty(searchText)) {
            holder.tvTitle.setText(title);
        } else {
            FlexibleUtils.highlightText(holder.tvTitle, title, searchText);
        }

        // Visibility is set on both branches because recycled rows keep their last state. GONE
        // also removes the view from the layout.
        if (!TextUtils.isEmpty(rightTitle)) {
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvRight.setText(rightTitle);
        } else {
            holder.tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_result;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setIndex(int in) {
        index = in;
    }

    public void setMainImage(SelfiePhoto in) {
        mainImage = in;
    }

    public void setRightTitle(String in) {
        rightTitle = in;
    }

    public void setTitle(String in) {
        title = in;
    }

    /**
     * Holds the three row views, which ButterKnife.bind fills from the row view in the
     * constructor.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_search_result_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.item_search_result_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_search_result_tvRight)
        TextView tvRight;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
