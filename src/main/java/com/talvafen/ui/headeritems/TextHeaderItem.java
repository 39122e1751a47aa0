/*
 * Builds a section header row that shows a title over a background, with optional overrides for
 * background, text style and text color given as resource ids. The holder records the title's
 * layout defaults when it is created. Each bind first restores those defaults and then applies the
 * overrides, so a recycled row never keeps another header's styling. Bind also keeps the last
 * holder so the current row view can be fetched.
 */
package com.talvafen.ui.headeritems;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class TextHeaderItem extends AbstractHeaderItem<TextHeaderItem.ViewHolder> {

    private int backgroundResId;
    private int textColorResId;
    private int textStyleResId;
    private String title;

    /**
     * Last holder bound; null until the first bind, and nothing here clears it afterwards.
     */
    private ViewHolder viewHolder;

    public TextHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextHeaderItem item = (TextHeaderItem) o;
        // Headers match by title alone, so two headers with the same title but different colors
        // count as equal, and two null titles are equal too.
        return Objects.equals(title, item.title);
    }

    public View getItemView()
    {
        return viewHolder != null ? viewHolder.itemView : null;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        this.viewHolder = holder;
        Context context = holder.itemView.getContext();

        // background
        if (backgroundResId > 0)
            holder.rootView.setBackgroundResource(backgroundResId);
        else
            holder.rootView.setBackgroundResource(R.drawable.shape_gradient_top_to_bottom_white);

        // title
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
            holder.tvTitle.setTextColor(holder.defaultTextColors);
            // getTextSize gave pixels, so the size is restored in pixel units; the default sp unit
            // would scale it a second time.
            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            holder.tvTitle.setTypeface(holder.defaultTypeface);

            // The style goes on before the color override, since a text appearance can carry its
            // own color that the explicit color must replace.
            if (textStyleResId > 0)
                UIHelpers.setTextAppearance(holder.tvTitle, textStyleResId);

            if (textColorResId > 0)
                holder.tvTitle.setTextColor(context.getResources().getColor(textColorResId));

        } else
            holder.tvTitle.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_text_header;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each resource id setter only stores the value; zero or a negative id means use the default,
     * and the change shows on the next bind.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
    }

    public void setTextStyleResId(int textStyleResId) {
        this.textStyleResId = textStyleResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_text_header_rootView) View rootView;
        @BindView(R.id.item_text_header_tvTitle) TextView tvTitle;
        ColorStateList defaultTextColors;
        float defaultTextSize;
        Typeface defaultTypeface;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // The third argument flags the holder as a sticky header for the adapter.
            super(view, adapter, true);
            ButterKnife.bind(this, view);
            defaultTextColors = tvTitle.getTextColors();
            defaultTextSize = tvTitle.getTextSize();
            defaultTypeface = tvTitle.getTypeface();
        }
    }
}
