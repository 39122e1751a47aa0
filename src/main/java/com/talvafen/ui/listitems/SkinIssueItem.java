/*
 * Shows one skin-issue row with a title, a short description and a click callback. The caller
 * creates the item with a header and an issue and may call setListener. Every bind sets both texts
 * from the issue's resources and attaches a row click handler. That handler reads the listener
 * only when tapped, so a listener set after binding still receives clicks.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.SkinIssue;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SkinIssueItem extends AbstractSectionableItem<SkinIssueItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Must be set: binding reads its title and description resources without a null check.
     */
    private SkinIssue skinIssue;

    private Listener listener;

    public SkinIssueItem(AbstractHeaderItem header, SkinIssue skinIssue) {
        super(header);

        this.skinIssue = skinIssue;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) return true;
        // getClass() rather than instanceof, so a subclass instance never equals a SkinIssueItem.
        if (object == null || getClass() != object.getClass()) return false;

        SkinIssueItem that = (SkinIssueItem) object;
        // Only the issue is compared, by reference; the header is ignored, so the same issue under
        // two headers compares equal.
        return skinIssue == that.skinIssue;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ViewHolder holder,
                               final int position, List<Object> payloads) {
        holder.tvTitle.setText(skinIssue.getTitleResId());
        holder.tvSubtitle.setText(skinIssue.getShortDescResId());

        // The handler is attached on every bind, even with no listener, and the null check happens
        // at tap time.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSkinIssueClick(this, skinIssue);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_issue;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_skin_issue_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_skin_issue_tvSubtitle)
        TextView tvSubtitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports a row tap with both the item and its issue, so the receiver does not need to look up
     * the item by position.
     */
    public interface Listener {

        void onSkinIssueClick(SkinIssueItem skinIssueItem, SkinIssue skinIssue);
    }
}
