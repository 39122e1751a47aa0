/*
 * A nudge card with a fixed description and a button that logs an analytics event and then opens
 * the skin-log camera through the Navigator. It follows the same path as the other nudge items:
 * the layout comes from getLayoutRes, holders come from createViewHolder, and on each bind the
 * superclass binding runs before the text and listener are set. equals always returns false.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeItem;
import com.talvafen.custom.nudges.NudgeViewHolder;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NudgeSkinLogItem extends NudgeItem<NudgeSkinLogItem.ViewHolder> {
    /**
     * Set in the constructor; used only by the click listener.
     */
    private final Navigator navigator;

    public NudgeSkinLogItem(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean equals(Object obj) {
        // Every comparison is false, including with the same instance.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nudge_skin_log;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NudgeSkinLogItem.ViewHolder holder, int position, List list) {
        super.bindViewHolder(adapter, holder, position, list);

        Context context = holder.itemView.getContext();

        // Reads the nudges_wellbeing_description resource, not one named after skin log, and
        // passes it through TroveUtils.fromHtml.
        String descriptionHtml = context.getString(R.string.nudges_wellbeing_description);
        holder.textDescription.setText(TroveUtils.fromHtml(descriptionHtml));
        // The event is logged before navigation, so it is recorded even if opening the camera then
        // fails; the listener is replaced on every bind.
        holder.buttonAction.setOnClickListener(v -> {
            TroveAnalytics.logEvent("and_msd_take_selfie");
            navigator.showSkinLogCameraActivity((Activity)context, "NUDGE");
        });
    }

    class ViewHolder extends NudgeViewHolder {
        @BindView(R.id.text_description)
        TextView textDescription;

        @BindView(R.id.button_action)
        Button buttonAction;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

        }
    }
}
