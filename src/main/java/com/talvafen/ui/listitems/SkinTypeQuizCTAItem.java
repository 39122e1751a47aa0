/*
 * Provides a sectioned FlexibleAdapter row that shows a fixed title and an optional subtitle. The
 * adapter inflates item_skin_type_quiz_cta and gets a holder from createViewHolder, whose
 * ButterKnife bind fills the two text fields. bindViewHolder then copies the stored texts into
 * those fields.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SkinTypeQuizCTAItem extends AbstractSectionableItem<SkinTypeQuizCTAItem.ViewHolder, AbstractHeaderItem> {

    private String title;
    private String subtitle;

    /**
     * The header places the row under a section. Both texts are kept as given, null included.
     */
    public SkinTypeQuizCTAItem(AbstractHeaderItem header, String title, String subtitle) {
        super(header);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_type_quiz_cta;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof SkinTypeQuizCTAItem) {
            SkinTypeQuizCTAItem item = (SkinTypeQuizCTAItem) o;
            // A null title makes the item unequal to everything, itself included.
            // Otherwise two items are equal only when both texts match; two null subtitles match.
            result = this.title != null && this.title.equals(item.title) &&
                    TextUtils.equals(this.subtitle, item.subtitle);
        }
        return result;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);

        // An empty or null subtitle hides the view with GONE so that it takes no space. Both
        // branches set the visibility because holders are recycled and can keep the state of an
        // earlier row.
        if (!TextUtils.isEmpty(subtitle)) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(subtitle);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's two text views. ButterKnife.bind in the constructor must run before
     * bindViewHolder reads them.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_skin_type_quiz_cta_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_skin_type_quiz_cta_tvSubtitle)
        TextView tvSubtitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }
}
