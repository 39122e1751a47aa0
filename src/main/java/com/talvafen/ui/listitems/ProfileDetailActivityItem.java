/*
 * Shows one entry of a user's activity on the profile detail screen as an icon and a title in a
 * sectioned FlexibleAdapter list. The constructor fixes the icon resource, the title and the
 * activity kind. bindViewHolder fills the views and sets a row click handler that reports to the
 * optional Listener. A STASH activity calls the stash callback, and any other kind calls the
 * routine callback.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class ProfileDetailActivityItem extends AbstractSectionableItem<ProfileDetailActivityItem.ViewHolder, AbstractHeaderItem> {

    private Listener listener;

    /**
     * This drawable resource id is passed directly to ImageView.setImageResource.
     */
    private int icon;
    private String title;

    private UserProfileDetailActivity.UserActivity userActivity;

    public ProfileDetailActivityItem(AbstractHeaderItem header, int icon, String title, UserProfileDetailActivity.UserActivity userActivity) {
        super(header);
        this.icon = icon;
        this.title = title;
        this.userActivity = userActivity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProfileDetailActivityItem that = (ProfileDetailActivityItem) o;
        // Only the icon id is compared, so two items with the same icon count as equal even when
        // their titles or activities differ.
        return Objects.equals(icon, that.icon);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        holder.ivIcon.setImageResource(icon);

        // The listener field is read when the row is clicked, not when it is bound, so setListener
        // can be called after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null userActivity is not STASH, so it also falls through to the routine
                    // callback.
                    if (userActivity == UserProfileDetailActivity.UserActivity.STASH) {
                        listener.onClickUserActivityStash();
                    } else {
                        listener.onClickUserActivityRoutine();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_profile_detail_activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClickUserActivityStash();
        void onClickUserActivityRoutine();
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.layout_other_user_activity_ivIcon)
        ImageView ivIcon;

        @BindView(R.id.layout_other_user_activity_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // ButterKnife.bind fills the icon and title fields from this row view.
            ButterKnife.bind(this, view);
        }
    }
}
