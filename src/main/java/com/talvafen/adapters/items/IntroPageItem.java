/*
 * Item for a FlexibleAdapter carousel that holds one title string. The holder finds the text view
 * once when it is created, and each bind writes the title into it.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One page of the intro carousel, showing its title.
 */
public class IntroPageItem extends AbstractFlexibleItem<IntroPageItem.ViewHolder> {

    private final String title;

    public IntroPageItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // Pages with the same title text are equal, and hashCode uses the same text, so two pages
        // with one title count as the same item. A null title makes both equals and hashCode
        // throw.
        return o instanceof IntroPageItem && title.equals(((IntroPageItem) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_intro_page;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.textTitle.setText(title);
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView textTitle;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textTitle = view.findViewById(R.id.text_title);
        }
    }
}
