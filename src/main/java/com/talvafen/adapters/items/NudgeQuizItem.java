/*
 * A nudge card with a fixed description from a string resource and a button that opens the quiz
 * screen through the Navigator. Each bind runs the superclass binding, fills the text and replaces
 * the click listener. equals always returns false, so no instance compares equal to any object,
 * itself included.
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
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NudgeQuizItem extends NudgeItem<NudgeQuizItem.ViewHolder> {
    /**
     * Supplied by the constructor and used only inside the click listener.
     */
    private final Navigator navigator;

    public NudgeQuizItem(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for every argument, including this same instance.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nudge_quiz;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NudgeQuizItem.ViewHolder holder, int position, List list) {
        super.bindViewHolder(adapter, holder, position, list);

        // The holder's context both reads the string resource and, cast to Activity, hosts the
        // navigation, so the list must be shown with an Activity context.
        Context context = holder.itemView.getContext();

        String descriptionHtml = context.getString(R.string.nudges_quiz_description);
        holder.textDescription.setText(TroveUtils.fromHtml(descriptionHtml));
        // Setting the listener on every bind replaces any handler left on a recycled holder; the
        // click passes the string "NUDGE" along with the activity.
        holder.buttonAction.setOnClickListener(v -> navigator.showQuizScreen((Activity)context, "NUDGE"));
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
