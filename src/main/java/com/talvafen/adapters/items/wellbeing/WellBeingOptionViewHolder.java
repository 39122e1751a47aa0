/*
 * Holds the icon, title and selection-mark views shared by the option rows. ButterKnife binds them
 * when the holder is built, so the items' bind methods can set them directly.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class WellBeingOptionViewHolder extends FlexibleViewHolder {

    // Views
    @BindView(R.id.image_icon)
    public ImageView imageIcon;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.image_selection)
    public ImageView imageSelection;

    /**
     * Package-private, so only code in this package, such as the option items, can create these
     * holders.
     */
    WellBeingOptionViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
    }
}
