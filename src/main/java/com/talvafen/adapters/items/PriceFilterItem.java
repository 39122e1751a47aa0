/*
 * Shows a price range filter with a two-thumb slider. The slider works in integer positions 0 to
 * 100, which map linearly onto the span from minPrice to maxPrice. createViewHolder turns the
 * selected prices into thumb positions and installs the change handler. On every thumb move the
 * handler turns the positions back into prices, refreshes the range label and notifies the
 * optional listener. bindViewHolder writes the fixed min and max labels and the current range.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.apptik.widget.MultiSlider;

import java.util.List;

public class PriceFilterItem extends AbstractFlexibleItem<PriceFilterItem.ViewHolder> {
    private String currency;
    private float minPrice;
    private float maxPrice;
    private float selectedMinPrice;
    private float selectedMaxPrice;
    /**
     * Price covered by one slider position: one hundredth of the full range.
     */
    private float stepValue;
    private OnPriceFilterChangedListener listener;

    public void setOnPriceFilterChangedListener(OnPriceFilterChangedListener listener) {
        this.listener = listener;
    }

    public PriceFilterItem(String currency, float minPrice, float maxPrice, float selectedMinPrice, float selectedMaxPrice) {
        this.currency = currency;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.selectedMinPrice = selectedMinPrice;
        this.selectedMaxPrice = selectedMaxPrice;

        // Example: minPrice 0 and maxPrice 500 give a stepValue of 5.
        this.stepValue = (this.maxPrice - this.minPrice) / 100f;
    }

    public float getSelectedMinPrice() {
        return selectedMinPrice;
    }

    public float getSelectedMaxPrice() {
        return selectedMaxPrice;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder holder = new ViewHolder(view, adapter);

        // The min is rounded down and the max rounded up, so the thumbs never narrow the chosen
        // range. Example with step 5 from 0: a min of 12 gives floor(2.4) = 2, and a max of 488
        // gives ceil(97.6) = 98. The max is capped at 100.
        int minValuePosition = (int) Math.floor((selectedMinPrice - minPrice) / stepValue);
        int maxValuePosition = (int) Math.min(Math.ceil((selectedMaxPrice - minPrice) / stepValue), 100);

        holder.rangeBarPrice.getThumb(0).setValue(minValuePosition);
        holder.rangeBarPrice.getThumb(1).setValue(maxValuePosition);

        // The thumbs are set up only when a holder is created, not on each bind.
        holder.rangeBarPrice.setOnThumbValueChangeListener((slider, thumb, thumbIndex, value) -> {
            int minPos = slider.getThumb(0).getValue();
            int maxPos = slider.getThumb(1).getValue();

            // Prices snap to the step grid on any move. Example: with step 5 from 0, position 2
            // becomes 10, so a min of 12 is reported as 10 after the first move.
            selectedMinPrice = minPos * stepValue + minPrice;
            selectedMaxPrice = maxPos * stepValue + minPrice;

            updatePriceRangeText(holder);

            // The listener is optional; without one the new range is kept only in this item.
            if (listener != null) {
                listener.onPriceFilterChanged(selectedMinPrice, selectedMaxPrice);
            }
        });

        return holder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.textMinPrice.setText(String.format("%s %s", currency, TroveUtils.formatCurrency(minPrice)));
        holder.textMaxPrice.setText(String.format("%s %s", currency, TroveUtils.formatCurrency(maxPrice)));

        updatePriceRangeText(holder);
    }

    private void updatePriceRangeText(ViewHolder holder) {
        holder.textPriceRange.setText(String.format("%s %s - %s %s",
                currency, TroveUtils.formatCurrency(selectedMinPrice),
                currency, TroveUtils.formatCurrency(selectedMaxPrice)));
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for every object, including this item itself.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_price_filter;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_price_tiler_textPriceRange)
        TextView textPriceRange;
        @BindView(R.id.item_price_tiler_textMinPrice)
        TextView textMinPrice;
        @BindView(R.id.item_price_tiler_textMaxPrice)
        TextView textMaxPrice;
        @BindView(R.id.range_bar_price)
        MultiSlider rangeBarPrice;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the snapped min and max prices after each thumb move.
     */
    public interface OnPriceFilterChangedListener {
        void onPriceFilterChanged(float minPrice, float maxPrice);
    }
}
