/*
 * Adapts one SkinIssue to a FlexibleAdapter row. The adapter inflates the layout from
 * getLayoutRes, and createViewHolder finds the title and description views once per inflated row.
 * bindViewHolder runs on every display and writes the issue's name and short description into
 * those views. The wrapped issue is fixed at construction, and callers read it back through
 * getSkinIssue.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.SkinIssue;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One of a report's main skin issues: its name and short description. A tap opens its details.
 */
public class ReportDetailsSkinIssueItem extends AbstractFlexibleItem<ReportDetailsSkinIssueItem.ViewHolder> {

    private final SkinIssue skinIssue;

    public ReportDetailsSkinIssueItem(SkinIssue skinIssue) {
        this.skinIssue = skinIssue;
    }

    public SkinIssue getSkinIssue() {
        return skinIssue;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the wrapped issues by reference, so two items match only when they hold the
        // very same SkinIssue instance.
        return o instanceof ReportDetailsSkinIssueItem && skinIssue == ((ReportDetailsSkinIssueItem) o).skinIssue;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because one instance has one hash; a null issue makes this throw.
        return skinIssue.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_details_skin_issue;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.textTitle.setText(skinIssue.getNameResId());
        holder.textDescription.setText(skinIssue.getShortDescResId());
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView textTitle;
        final TextView textDescription;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textTitle = view.findViewById(R.id.text_title);
            textDescription = view.findViewById(R.id.text_description);
        }
    }
}
