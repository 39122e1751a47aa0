/*
 * Models a collapsible section header whose sub-items are sectionable rows such as CheckboxItem.
 * The title identifies the section. bindViewHolder shows the title with an up arrow when the
 * section is expanded and a down arrow when it is collapsed.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.ISectionable;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

public class ExpandableSectionItem extends AbstractExpandableHeaderItem<ExpandableSectionItem.ViewHolder, ISectionable> {

    private String title;

    public ExpandableSectionItem(String title, boolean expanded) {
        this.title = title;
        // The starting state is stored through the library's setExpanded, and bindViewHolder reads
        // it back with isExpanded.
        setExpanded(expanded);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExpandableSectionItem) {
            ExpandableSectionItem item = (ExpandableSectionItem) o;
            // Matching only by title is what lets CheckboxItem.equals tell sections apart by their
            // header title.
            return item.title.equals(title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.textTitle.setText(title);
        holder.imageArrow.setImageResource(isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_section;
    }

    class ViewHolder extends ExpandableViewHolder {

        @BindView(R.id.section_textTitle)
        TextView textTitle;
        @BindView(R.id.section_imageArrow)
        ImageView imageArrow;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        @Override
        protected boolean shouldNotifyParentOnClick() {
            // Returning true asks the library to notify a change for this header when a click
            // expands or collapses it, so the header is rebound and the arrow updates.
            return true;
        }
    }
}
