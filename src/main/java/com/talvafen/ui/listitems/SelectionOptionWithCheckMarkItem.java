/*
 * Builds a selectable option row for FlexibleAdapter with a title, an optional subtitle and a
 * check-mark icon shown only while the row view is activated. Each time bindViewHolder runs, it
 * reads the row view's activated state, so the row's look follows whatever state the view has at
 * bind time. An arbitrary data object can travel with the option through setData and getData for
 * the caller to read back.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class SelectionOptionWithCheckMarkItem extends AbstractSectionableItem<SelectionOptionWithCheckMarkItem.ViewHolder, AbstractHeaderItem> {
    /**
     * A payload owned by the caller. It plays no part in display or equality.
     */
    private Object data;
    private String title;
    private String subtitle;
    /**
     * The drawable resource id shown in ivIcon while the row is activated.
     */
    private int checkMarkIconResId;

    public SelectionOptionWithCheckMarkItem(AbstractHeaderItem header, String inTitle, String inSubTitle, int inCheckMarkIconResId) {
        super(header);
        this.title = inTitle;
        this.subtitle = inSubTitle;
        this.checkMarkIconResId = inCheckMarkIconResId;
    }

    /**
     * Compares title, subtitle and icon id with the null-tolerant Objects.equals. Two options with
     * the same texts and icon but different data objects are equal.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof SelectionOptionWithCheckMarkItem) {
            SelectionOptionWithCheckMarkItem inItem = (SelectionOptionWithCheckMarkItem) inObject;
            return Objects.equals(title, inItem.title) &&
                    Objects.equals(subtitle, inItem.subtitle) &&
                    checkMarkIconResId == inItem.checkMarkIconResId;
        }
        return false;
    }

    @Override
    public SelectionOptionWithCheckMarkItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new SelectionOptionWithCheckMarkItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SelectionOptionWithCheckMarkItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // Only null hides the subtitle. An empty string keeps the view visible but blank.
        if (subtitle != null) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(subtitle);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }

        // An activated row gets the Heading3 title style and a visible check mark, and any other
        // row gets Text2 and no icon. Both branches set the style because holders are reused
        // across rows.
        boolean activated = holder.itemView.isActivated();
        if (activated) {
            UIHelpers.setTextAppearance(holder.tvTitle, R.style.UI_Text_Heading3);
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(checkMarkIconResId);
        } else {
            UIHelpers.setTextAppearance(holder.tvTitle, R.style.UI_Text_Text2);
            holder.ivIcon.setVisibility(View.GONE);
        }
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_selection_option_with_checkmark;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setData(Object in) {
        this.data = in;
    }

    public void setSubtitle(String in) {
        subtitle = in;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_selection_option_with_checkmark_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_selection_option_with_checkmark_tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.item_selection_option_with_checkmark_ivIcon)
        ImageView ivIcon;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
