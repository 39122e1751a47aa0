/*
 * Represents one daily task as a row in a sectioned FlexibleAdapter list, placed under a header
 * item. The adapter gets the layout from getLayoutRes, wraps the inflated view through
 * createViewHolder, and paints it with bindViewHolder from the title, subtitle, task kind and
 * completion flag. setCompleted only changes the stored flag, and the row shows the change on its
 * next bind. equals compares all four of these values.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.screens.today.TodayFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DailyTaskItemOld extends AbstractSectionableItem<DailyTaskItemOld.ViewHolder, AbstractHeaderItem> {
    private String title;
    private String subtitle;
    private TodayFragment.DailyTask task;
    /**
     * Starts false and is changed only through setCompleted.
     */
    private boolean completed;

    public DailyTaskItemOld(AbstractHeaderItem header, String title, String subtitle, TodayFragment.DailyTask task) {
        super(header);
        this.title = title;
        this.subtitle = subtitle;
        this.task = task;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DailyTaskItemOld) {
            DailyTaskItemOld inItem = (DailyTaskItemOld) o;
            // title and subtitle must be non-null here. task is compared by reference, which is
            // enough for enum constants.
            return this.title.equals(inItem.title)
                    && this.subtitle.equals(inItem.subtitle)
                    && this.task == inItem.task
                    && this.completed == inItem.completed;
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        holder.ivCheck.setImageResource(completed
                ? R.drawable.ic_checked_circle_white
                : R.drawable.ic_unchecked_circle_white);
        holder.tvTitle.setText(title);

        // The current strike-through bit is read first because holders are reused: a row last
        // bound as completed still carries the flag when it is reused for an open task.
        boolean isStrikeThrough = (holder.tvTitle.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG;
        if (completed) {
            if (!isStrikeThrough) {
                // XOR flips the bit. Here it runs only when the bit is off, so it sets it; in the
                // else branch it runs only when the bit is on, so it clears it. Other paint flags
                // are left as they were.
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            if (isStrikeThrough) {
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        holder.tvSubtitle.setText(subtitle);

        int cardColorRes = 0;
        int blurCircleRes = 0;
        int imageRes = 0;
        // Each task kind picks a matching card color, blurred circle and image; SKIN_LOG, for
        // example, gives bgSkinLog, ic_pink_circle and ic_sunrise.
        switch (task) {
            case SKIN_LOG:
                cardColorRes = R.color.bgSkinLog;
                blurCircleRes = R.drawable.ic_pink_circle;
                imageRes = R.drawable.ic_sunrise;
                break;
            case LIFESTYLE_LOG:
                cardColorRes = R.color.bgLifestyleLog;
                blurCircleRes = R.drawable.ic_green_circle;
                imageRes = R.drawable.ic_moon;
                break;
        }
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(cardColorRes));
        holder.ivBlurCircle.setImageResource(blurCircleRes);
        holder.ivImage.setImageResource(imageRes);

    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_daily_task_cardView)
        CardView cardView;
        @BindView(R.id.item_daily_task_ivCheck)
        ImageView ivCheck;
        @BindView(R.id.item_daily_task_ivBlurCircle)
        ImageView ivBlurCircle;
        @BindView(R.id.item_daily_task_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_daily_task_tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.item_daily_task_ivImage)
        ImageView ivImage;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task;
    }

    public TodayFragment.DailyTask getTask() {
        return task;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
