/*
 * Renders a settings section as a list row: a sentence-cased title, optionally marked with a
 * bookmark icon, above one inflated row per (title, subtitle) pair. Each bind clears and rebuilds
 * the rows and tags each with its index. A click is forwarded to the Listener with the item, its
 * adapter position and that index. The subtitle placement, right or bottom, is read at bind time,
 * so setItemSubtitleDisplayPosition takes effect only on the next bind.
 */
package com.talvafen.ui.listitems;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SettingsSectionItem extends AbstractSectionableItem<SettingsSectionItem.ViewHolder, AbstractHeaderItem> {
    private String title;
    /**
     * Each pair is one setting row, with first as its title and second as its optional subtitle; a
     * null or empty list gives a section with no rows.
     */
    private List<Pair<String, String>> items;
    private ItemSubtitleDisplayPosition itemSubtitleDisplayPosition;

    /**
     * Optional; clicks are dropped while it is null.
     */
    private Listener listener;

    public SettingsSectionItem(AbstractHeaderItem header, String title, List<Pair<String, String>> items) {
        super(header);
        itemSubtitleDisplayPosition = ItemSubtitleDisplayPosition.RIGHT;
        this.title = title;
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SettingsSectionItem) {
            SettingsSectionItem inItem = (SettingsSectionItem) o;
            // Sections match by title text; a section with a null title equals no item, not even
            // itself.
            return title != null && title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // set title
        if (!TextUtils.isEmpty(title)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            // The field itself is overwritten with the normalised text, so later binds and equals
            // see it: "MY SAVED ITEMS" becomes "my saved items" and then "My saved items".
            title = title.toLowerCase();
            title = title.substring(0, 1).toUpperCase() + title.substring(1);
            holder.tvTitle.setText(title);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        // bookmark icon only for the saved items section
        if (holder.tvTitle.getText().equals("My saved items")) {
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_setting_bookmark);
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Padding is in pixels; the else branch clears icon and padding because a reused
            // holder may still carry them from the saved items section.
            holder.tvTitle.setCompoundDrawablePadding(10);
        } else {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null ,null);
            holder.tvTitle.setCompoundDrawablePadding(0);
        }

        // rebuild the setting rows; each row carries its index as tag
        updateSettingItems(holder, (view) -> {
            if (listener != null) {
                int settingIndex = (int) view.getTag();
                listener.onSectionSettingItemClick(this, position, settingIndex);
            }
        });
    }

    private void updateSettingItems(ViewHolder holder, View.OnClickListener listener) {
        // Clearing first keeps repeated binds of the same holder from stacking duplicate rows.
        holder.llContent.removeAllViews();

        if (items != null && items.size() > 0) {
            // inserting item list in the view
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());

            for (int index = 0, settingCount = items.size(); index < settingCount; index++) {
                Pair<String, String> item = items.get(index);

                // create setting item (with tvTitle and tvSubtitle) and add directly to holder
                View settingItem = inflater.inflate(R.layout.layout_item_setting, holder.llContent, false);
                TextView tvTitle = settingItem.findViewById(R.id.layout_item_setting_tvTitle);
                TextView tvSubtitle = settingItem.findViewById(R.id.layout_item_setting_tvSubtitle);
                TextView tvRightText = settingItem.findViewById(R.id.layout_item_setting_tvRightText);

                if (!TextUtils.isEmpty(item.first)) {
                    String displayTitle;
                    String itemTitle = item.first;

                    // The like_us string is shown as given, the faqs string in upper case, and any
                    // other title in sentence case, e.g. "PRIVACY POLICY" becomes "Privacy
                    // policy".
                    if(itemTitle.equals(tvTitle.getContext().getString(R.string.like_us))) {
                        displayTitle = item.first;
                    } else if(itemTitle.equals(tvTitle.getContext().getString(R.string.faqs))) {
                        displayTitle = itemTitle.toUpperCase();
                    } else {
                        // default title for sections
                        displayTitle = item.first.toLowerCase();
                        displayTitle = displayTitle.substring(0, 1).toUpperCase() + displayTitle.substring(1);
                    }
                    tvTitle.setText(displayTitle);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.second)) {
                    String displaySubtitle = item.second.toLowerCase();
                    // Only the first letter is raised and the rest keeps item.second's own casing:
                    // "on" shows "On", "USD" shows "USD".
                    displaySubtitle = item.second.substring(0, 1).toUpperCase() + item.second.substring(1);
                    // Only the view for the chosen position is made visible; the other keeps its
                    // layout visibility.
                    switch (itemSubtitleDisplayPosition) {
                        case RIGHT:
                            tvRightText.setVisibility(View.VISIBLE);
                            tvRightText.setText(displaySubtitle);
                            break;
                        case BOTTOM:
                            tvSubtitle.setVisibility(View.VISIBLE);
                            tvSubtitle.setText(displaySubtitle);
                            break;
                    }
                } else {
                    tvRightText.setVisibility(View.GONE);
                    tvSubtitle.setVisibility(View.GONE);
                }

                // The click lambda in bindViewHolder unboxes this index tag as settingIndex.
                settingItem.setTag(index);
                settingItem.setOnClickListener(listener);
                holder.llContent.addView(settingItem);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_settings_section;
    }

    public void setItemSubtitleDisplayPosition(ItemSubtitleDisplayPosition itemSubtitleDisplayPosition) {
        this.itemSubtitleDisplayPosition = itemSubtitleDisplayPosition;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Where a row's subtitle is shown: RIGHT in the right-hand text view, which is the default, or
     * BOTTOM in the subtitle view.
     */
    public enum ItemSubtitleDisplayPosition {
        RIGHT,
        BOTTOM,
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_settings_section_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_settings_section_llContent)
        LinearLayout llContent;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public interface Listener {
        /**
         * position is the adapter position at bind time, and settingIndex is the index of the
         * clicked pair in items.
         */
        void onSectionSettingItemClick(SettingsSectionItem item, int position, int settingIndex);
    }
}
