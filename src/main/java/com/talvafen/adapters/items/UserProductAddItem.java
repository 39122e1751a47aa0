/*
 * A list tile that opens a product-entry screen when tapped. The screen depends on whether a
 * report id was given and, if so, whether the user already has products. After navigating it
 * notifies an optional listener. equals always returns false, so an item never compares equal to
 * anything, itself included.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class UserProductAddItem extends AbstractFlexibleItem<UserProductAddItem.ViewHolder> {

    private final Navigator navigator;
    /**
     * Stays null with the one-argument constructor, which makes a tap open the details screen
     * without a report.
     */
    private Integer reportId;
    private boolean hasUserProducts;

    private ActionListener listener;

    public UserProductAddItem(Navigator navigator) {
        this.navigator = navigator;
    }

    public UserProductAddItem(Navigator navigator, Integer reportId, boolean hasUserProducts) {
        this.navigator = navigator;
        this.reportId = reportId;
        this.hasUserProducts = hasUserProducts;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position,
                               List payloads) {
        final Context context = holder.itemView.getContext();
        // The click handler is set again on each bind, replacing the one left by the row's
        // previous use. The row's context is cast to Activity, so the list must sit in an activity
        // context.
        holder.viewBackground.setOnClickListener(v -> {
            if (reportId != null) {
                // With a report id: true opens the save-report-products screen, false opens the
                // details screen in "ADD" mode for that report.
                if (hasUserProducts) {
                    navigator.showSaveReportProductsScreen((Activity) context, reportId.intValue(), true);
                } else {
                    navigator.showUserProductDetailsScreen((Activity) context, null, reportId.intValue(), "ADD");
                }
            } else {
                navigator.showUserProductDetailsScreen((Activity) context, null, "ADD");
            }
            // The listener runs after the navigation call, once per tap; with no listener set,
            // only navigation happens.
            if (listener != null) listener.onAction();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_product_add;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.view_background)
        View viewBackground;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public interface ActionListener {
        void onAction();
    }
}
