/*
 * Sticky section header that shows the title of one QuestionsGroup. The group is fixed at
 * construction, and bindViewHolder writes the group's title field into the row on each bind.
 * Equality is delegated to QuestionsGroup.equals, so two headers match exactly when their groups
 * do.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.questionaires.domain.QuestionsGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class QuestionsGroupHeaderItem extends AbstractHeaderItem<QuestionsGroupHeaderItem.ViewHolder> {

    /**
     * The field is final, so each item stays tied to one group for its whole lifetime.
     */
    private final QuestionsGroup questionsGroup;

    public QuestionsGroupHeaderItem(QuestionsGroup questionsGroup) {
        this.questionsGroup = questionsGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof QuestionsGroupHeaderItem) {
            QuestionsGroupHeaderItem i = (QuestionsGroupHeaderItem) o;
            return questionsGroup.equals(i.questionsGroup);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(questionsGroup.title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_questions_group;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_questions_group_tvTitle) TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // Passing true makes this holder a sticky header in FlexibleViewHolder.
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }
    }
}
