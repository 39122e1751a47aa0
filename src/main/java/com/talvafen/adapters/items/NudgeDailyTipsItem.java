/*
 * A nudge card that shows a single tip string in its description text view, using the
 * item_nudge_daily_tips layout. The adapter gets the layout id, builds holders through
 * createViewHolder, and on each bind the superclass binding runs before the tip text is set. Two
 * such items are equal when their tip strings are equal.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeItem;
import com.talvafen.custom.nudges.NudgeViewHolder;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NudgeDailyTipsItem extends NudgeItem<NudgeDailyTipsItem.ViewHolder> {
    /**
     * Set only by the constructor; it is both the displayed text and the basis of equality.
     */
    private String dailyTips;

    public NudgeDailyTipsItem(String dailyTips) {
        this.dailyTips = dailyTips;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null and for any other item type, so those cases return false.
        if (obj instanceof NudgeDailyTipsItem) {
            NudgeDailyTipsItem nudgeItem = (NudgeDailyTipsItem) obj;

            // Compares the other item's tip with this one's; two items built from the same string
            // compare equal.
            return nudgeItem.getDailyTips().equals(dailyTips);
        }

        return false;
    }

    public String getDailyTips() {
        return dailyTips;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nudge_daily_tips;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NudgeDailyTipsItem.ViewHolder holder, int position, List list) {
        // The superclass binding runs first, so the shared nudge state is applied before the text
        // is set.
        super.bindViewHolder(adapter, holder, position, list);

        // The tip is passed through TroveUtils.fromHtml rather than set as raw text.
        holder.textDescription.setText(TroveUtils.fromHtml(dailyTips));
    }

    /**
     * A non-static inner class, so each holder made in createViewHolder keeps a reference to the
     * item that created it; textDescription is filled by the matching binding class.
     */
    class ViewHolder extends NudgeViewHolder {
        @BindView(R.id.text_description)
        TextView textDescription;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

        }
    }
}
