/*
 * Shows one quiz option title as a row in a sectioned FlexibleAdapter list. createViewHolder binds
 * the single TextView, and bindViewHolder renders the title string into it as HTML.
 */
package com.talvafen.ui.listitems;

import android.text.Html;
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

public class QuizOptionItem extends AbstractSectionableItem<QuizOptionItem.ViewHolder, AbstractHeaderItem> {
    private String title;

    public QuizOptionItem(AbstractHeaderItem header, String title) {
        super(header);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof QuizOptionItem) {
            QuizOptionItem inItem = ((QuizOptionItem) o);
            // Rows are equal when their title strings are equal, so the title is expected to be
            // non-null.
            return this.title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Html.fromHtml parses the title as markup, so tags such as <b> show as styling and
        // entities are decoded; plain text is shown unchanged.
        holder.tvTitle.setText(Html.fromHtml(title));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_quiz_option;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_quiz_option_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
