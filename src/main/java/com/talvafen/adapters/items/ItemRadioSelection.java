/*
 * Shows one labelled option as a radio button in a FlexibleAdapter list. It is checked or not
 * according to the flag given at construction. Nothing in the class changes that flag, so each
 * bind shows the constructor's state.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ItemRadioSelection extends AbstractFlexibleItem<ItemRadioSelection.ViewHolder> {


    private String optionTitle;
    private boolean isSelected;

    public ItemRadioSelection(String optionTitle,boolean isSelected) {
        this.optionTitle = optionTitle;
        this.isSelected = isSelected;
    }

    @Override
    public int getLayoutRes() {
       return R.layout.item_radio_selection;
    }

    @Override
    public boolean equals(Object object) {
        if(object instanceof ItemRadioSelection){
            ItemRadioSelection item = (ItemRadioSelection) object;
            // Equality uses the option title alone, so two options with the same title but
            // different selection count as the same item; a null title makes this throw.
            return this.optionTitle.equals(item.optionTitle);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view,adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {

        holder.radioButtonOption.setText(optionTitle);
        // The checked state is set on every bind because a recycled button may still carry another
        // option's state.
        holder.radioButtonOption.setChecked(isSelected);

    }

    class ViewHolder extends FlexibleViewHolder{

        @BindView(R.id.radio_button_option)
        RadioButton radioButtonOption;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this,view);
        }
    }
}
