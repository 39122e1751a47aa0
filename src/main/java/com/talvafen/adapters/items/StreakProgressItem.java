/*
 * Renders one day of a streak progress bar as a list row. Each item carries its day number, the
 * count of completed tasks and the total, and bindViewHolder picks the day's look from those three
 * values. The looks are completed, current, future, or final day in a done or pending style. The
 * chosen case sets the icon, text style, incoming line colour, marker size and elevation. Equality
 * depends only on the day number.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class StreakProgressItem extends AbstractFlexibleItem<StreakProgressItem.ViewHolder> {

    /**
     * One-based day shown in the row; day 1 hides the left line, and the day equal to totalTasks
     * gets the final-day look.
     */
    private int dayOfProgress;

    /**
     * Days up to this count show as completed, and the day right after it (taskCompleted + 1)
     * shows as the current day.
     */
    private int taskCompleted;

    private int totalTasks;

    public StreakProgressItem(int totalTasks, int taskCompleted, int dayOfProgress) {
        this.totalTasks = totalTasks;
        this.taskCompleted = taskCompleted;
        this.dayOfProgress = dayOfProgress;
    }

    /**
     * Only the day number is compared, so two items for the same day with different counts are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof StreakProgressItem
                && this.dayOfProgress == ((StreakProgressItem) o).dayOfProgress;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position,
                               List payloads) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();

        int completedSize = (int) resources.getDimension(R.dimen.streak_progress_completed_size);
        int currentSize = (int) resources.getDimension(R.dimen.streak_progress_current_size);
        int smallText = (int) resources.getDimension(R.dimen.text_small);
        int bigText = (int) resources.getDimension(R.dimen.text_big);

        int colorWhite = resources.getColor(R.color.button_white_text_color);
        int cardElevation = (int) resources.getDimension(R.dimen.card_elevation);

        // Defaults describe a small, flat day marker; only the current-day and final-done branches
        // enlarge it, and only those and the completed branch raise it.
        int itemWidth = completedSize;
        int itemHeight = completedSize;
        int textSize = smallText;
        boolean showElevation = false;

        // Show the line in white by default
        holder.viewLine1.setVisibility(View.VISIBLE);
        // Every visible property is reset before the branches because holders are reused across
        // rows; without this a row could keep a previous row's line colour, visibility or
        // elevation.
        holder.viewLine1.setBackgroundColor(Color.WHITE);

        // Remove elevation by default
        holder.groupContent.setElevation(0F);

        // First item doesn't have the left line
        if (dayOfProgress == 1) holder.viewLine1.setVisibility(View.GONE);

        // Final day example with totalTasks 7 and dayOfProgress 7: taskCompleted 7 takes the
        // enlarged done look with the blue icon, while taskCompleted 5 shows the white icon and
        // black day text at small size.
        if (dayOfProgress == totalTasks) {
            if (taskCompleted != totalTasks) {
                holder.imageCompleted.setVisibility(View.VISIBLE);
                holder.imageCompleted.setImageResource(R.drawable.ic_streak_progress_completed_white);
                holder.textDay.setVisibility(View.VISIBLE);
                holder.textDay.setBackgroundResource(0);
                holder.textDay.setTextColor(Color.BLACK);
            } else {
                holder.viewLine1.setBackgroundColor(colorWhite);
                holder.imageCompleted.setVisibility(View.VISIBLE);
                holder.imageCompleted.setImageResource(R.drawable.ic_streak_progress_completed_blue);
                holder.textDay.setVisibility(View.VISIBLE);
                holder.textDay.setBackgroundResource(0);
                holder.textDay.setTextColor(Color.WHITE);
                itemWidth = currentSize;
                itemHeight = currentSize;
                textSize = bigText;
                showElevation = true;
            }
        } else {
            // Example with taskCompleted 3 and a later final day: days 1 to 3 take this completed
            // branch, day 4 is the current day in the last branch, and days 5 onward are future
            // days.
            if (dayOfProgress <= taskCompleted) {
                holder.viewLine1.setBackgroundColor(colorWhite);
                holder.imageCompleted.setVisibility(View.VISIBLE);
                holder.imageCompleted.setImageResource(R.drawable.ic_streak_completed_blue);
                holder.textDay.setVisibility(View.GONE);
                showElevation = true;
            } else if (dayOfProgress != taskCompleted + 1) {
                holder.imageCompleted.setVisibility(View.GONE);
                holder.textDay.setVisibility(View.VISIBLE);
                holder.textDay.setBackgroundResource(R.drawable.background_streak_progress);
                holder.textDay.setTextColor(Color.BLACK);
            } else {
                // Current day, the one after the last completed day: enlarged marker with the
                // active background, white text and elevation.
                holder.viewLine1.setBackgroundColor(colorWhite);
                holder.imageCompleted.setVisibility(View.GONE);
                holder.textDay.setVisibility(View.VISIBLE);
                holder.textDay.setBackgroundResource(R.drawable.background_streak_progress_active);
                holder.textDay.setTextColor(Color.WHITE);
                itemWidth = currentSize;
                itemHeight = currentSize;
                textSize = bigText;
                showElevation = true;
            }
        }

        // Set text
        holder.textDay.setText(String.valueOf(dayOfProgress));
        // The size is given in pixels because textSize comes from getDimension, which already
        // returns pixels; the plain setTextSize overload would read it as sp and scale it again.
        holder.textDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Set item view size
        RelativeLayout.LayoutParams itemLayoutParams =
                (RelativeLayout.LayoutParams) holder.groupContent.getLayoutParams();
        // groupContent must sit in a RelativeLayout for this cast to hold. Width and height always
        // get the same value, so the day marker stays square.
        itemLayoutParams.width = itemWidth;
        itemLayoutParams.height = itemHeight;
        // Setting the params back makes the view lay itself out again with the new size.
        holder.groupContent.setLayoutParams(itemLayoutParams);

        // Set elevation if needed
        if (showElevation) holder.groupContent.setElevation(cardElevation);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_streak_progress;
    }

    /**
     * The four fields stay null until ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_streak_progress_groupContent)
        RelativeLayout groupContent;

        @BindView(R.id.item_streak_progress_imageCompleted)
        ImageView imageCompleted;

        @BindView(R.id.item_streak_progress_textDay)
        TextView textDay;

        @BindView(R.id.item_streak_viewLine1)
        View viewLine1;

        public ViewHolder(View view, final FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

}
