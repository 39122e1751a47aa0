/*
 * Shows one skin-factor row: a lifestyle short title, an emoticon, and a status text coloured by a
 * health-factor point. The caller creates the item with a header and must call setLifestyle and
 * setPoint before the adapter binds it. Two items are equal only when they hold the same lifestyle
 * and point objects.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.screens.insights.InsightsMySkinFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SkinFactorItem extends AbstractSectionableItem<SkinFactorItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Supplies the emoticon, the status text and its colour; it must be set before binding.
     */
    private InsightsMySkinFragment.InsightHealthFactorPoint point;
    /**
     * Supplies only the row title; it must be set before binding.
     */
    private InsightsMySkinFragment.InsightLifestyle lifestyle;

    public SkinFactorItem(AbstractHeaderItem header) {
        super(header);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) return true;
        // getClass() rather than instanceof, so a subclass instance never equals a SkinFactorItem.
        if (object == null || getClass() != object.getClass()) return false;

        SkinFactorItem that = (SkinFactorItem) object;
        // Both fields are compared by reference, and the header is not part of the comparison.
        return lifestyle == that.lifestyle && point == that.point;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ViewHolder holder,
                               final int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // Throws if setLifestyle was not called first; the same holds for point on the next lines.
        holder.tvTitle.setText(lifestyle.getShortTitleResId());

        holder.ivEmoticon.setImageResource(point.getEmoticonResId());

        holder.tvStatus.setText(point.getTitleResId());
        // The colour resource id is turned into an actual colour value before it is applied to the
        // text.
        holder.tvStatus.setTextColor(context.getResources().getColor(point.getColorResId()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_factor;
    }

    public void setLifestyle(InsightsMySkinFragment.InsightLifestyle lifestyle) {
        this.lifestyle = lifestyle;
    }

    public void setPoint(InsightsMySkinFragment.InsightHealthFactorPoint point) {
        this.point = point;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_skin_factor_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_skin_factor_ivEmoticon)
        ImageView ivEmoticon;

        @BindView(R.id.item_skin_factor_tvStatus)
        TextView tvStatus;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the three annotated fields from the row's views right after the base holder is
            // set up.
            ButterKnife.bind(this, view);
        }
    }
}
