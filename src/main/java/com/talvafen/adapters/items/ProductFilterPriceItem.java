/*
 * Renders one selectable price range as a radio button inside a FlexibleAdapter list. Each bind
 * reads the adapter's selected positions to decide whether the button is checked. It then switches
 * the label between a bold and a regular Roboto font to match. The ViewHolder gets its RadioButton
 * through ButterKnife when the adapter creates it.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.products.FilterPriceRange;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public class ProductFilterPriceItem extends AbstractFlexibleItem<ProductFilterPriceItem.ViewHolder> {


    private FilterPriceRange priceRange;

    /**
     * This flag is only a cache of the last bind. It starts false and is overwritten from the
     * adapter's selection each time bindViewHolder runs, so setting it anywhere else has no
     * lasting effect.
     */
    private boolean isSelected;

    public ProductFilterPriceItem(FilterPriceRange priceRange) {
        this.priceRange = priceRange;
        isSelected = false;
    }



    public FilterPriceRange getPriceRange() {
        return priceRange;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductFilterPriceItem) {
            ProductFilterPriceItem item = (ProductFilterPriceItem) obj;
            // Equality looks only at the price range, so two items for the same range count as
            // equal even when one is selected and the other is not.
            return priceRange.equals(item.priceRange);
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

        holder.radioButtonPrice.setText(priceRange.getName());

        // The adapter's selected positions decide the state, not this item's previous flag. A
        // recycled holder at position 3 is checked only if 3 is in that set.
        isSelected = adapter.getSelectedPositions().contains(position);

        holder.radioButtonPrice.setChecked(isSelected);

        // The checked row is shown in bold and every other row in regular weight. The font is
        // reloaded from assets on each bind.
        Typeface typeface = TypefaceUtils.load(context.getAssets(),
                isSelected ? "fonts/Roboto-Bold.ttf" : "fonts/Roboto-Regular.ttf");

        holder.radioButtonPrice.setTypeface(typeface);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_filter_price;
    }

    /**
     * Holds the radio button for one row. ButterKnife fills the field in the constructor, so the
     * field is set before any bind.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.radio_button_price)
        RadioButton radioButtonPrice;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
