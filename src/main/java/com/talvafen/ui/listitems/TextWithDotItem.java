/*
 * Renders a line of text with an optional dot under a section header. All display values come from
 * the constructor, and bindViewHolder only copies them onto the holder. Every bind of the same
 * item therefore produces the same row, whatever the recycled holder showed before.
 */
package com.talvafen.ui.listitems;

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

public class TextWithDotItem extends AbstractSectionableItem<TextWithDotItem.ViewHolder, AbstractHeaderItem> {
    private String text;
    private boolean showTextDot;
    /**
     * A gravity value passed straight to TextView.setGravity, for example Gravity.CENTER.
     */
    private int textGravity;

    public TextWithDotItem(AbstractHeaderItem header, String text,
            boolean showTextDot, int textGravity) {
        super(header);
        this.text = text;
        this.showTextDot = showTextDot;
        this.textGravity = textGravity;
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when their text matches; the dot flag and gravity are ignored. The other
        // item's text must be non-null, since equals is called on it.
        if (o instanceof TextWithDotItem) {
            TextWithDotItem item = (TextWithDotItem) o;
            return item.text.equals(text);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
            ViewHolder holder, int position, List<Object> payloads) {
        // GONE rather than INVISIBLE, so a hidden dot leaves no gap. It is set on every bind, so a
        // recycled holder never keeps the previous row's dot.
        holder.dotView.setVisibility(showTextDot ? View.VISIBLE : View.GONE);
        holder.tvText.setText(text);
        holder.tvText.setGravity(textGravity);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_text_with_dot;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_text_with_dot_dotView)
        View dotView;
        @BindView(R.id.item_text_with_dot_tvText)
        TextView tvText;

        /**
         * ButterKnife.bind fills dotView and tvText before bindViewHolder touches them.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
