/*
 * Holds the icon, selection mark and title views of one option row. ButterKnife fills the public
 * fields in the constructor, so they are set before any option item binds to the holder.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public class SkinLogOptionViewHolder extends FlexibleViewHolder {

    @BindView(R.id.image_icon)
    public ImageView imageIcon;
    @BindView(R.id.image_selection)
    public ImageView imageSelection;
    @BindView(R.id.text_title)
    public TextView textTitle;

    SkinLogOptionViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);

        ButterKnife.bind(this, view);
    }
}
