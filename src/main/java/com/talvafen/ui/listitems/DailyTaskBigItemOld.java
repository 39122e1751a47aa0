/*
 * A list row for the sectioned FlexibleAdapter that shows one daily task as a large card: an
 * image, a title, up to two subtitles, a check icon and an optional background. Callers build it
 * with the display text and image, then use setters to fill in background, blur image, size,
 * completion and the linked routine, log and task before the adapter binds it. createViewHolder
 * wraps the inflated item_daily_task_big layout in ViewHolder. bindViewHolder copies the stored
 * values onto its views each time the row is shown.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.screens.today.TodayFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class DailyTaskBigItemOld extends AbstractSectionableItem<DailyTaskBigItemOld.ViewHolder, AbstractHeaderItem> {

    /**
     * These are resource ids where 0 means unset; bindViewHolder applies the color first and falls
     * back to the drawable only when the color is 0.
     */
    private int backgroundColorResId;
    private int backgroundDrawableResId;
    private int blurCircleResId;
    /**
     * When true, the card gets the fixed item_daily_task_height; otherwise it wraps its content.
     */
    private boolean isSmallSize;
    private UserRoutine routine;
    private UserRoutineLog routineLog;
    private TodayFragment.DailyTask task;
    private String title;
    private String subtitle1;
    private String subtitle2;
    private int imageResId;

    private boolean completed;

    public DailyTaskBigItemOld(AbstractHeaderItem header, String title, String subtitle1, String subtitle2, int imageResId) {
        super(header);
        this.title = title;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.imageResId = imageResId;
    }

    /**
     * Two items match when their texts, their task constant (compared by identity), and their
     * routine and log are equal; image, background, size and completion state are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyTaskBigItemOld that = (DailyTaskBigItemOld) o;
        return Objects.equals(title, that.title) &&
                Objects.equals(subtitle1, that.subtitle1) &&
                Objects.equals(subtitle2, that.subtitle2) &&
                task == that.task &&
                Objects.equals(routine, that.routine) &&
                Objects.equals(routineLog, that.routineLog);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // If both background ids are 0, the container's background is left as it is.
        if (backgroundColorResId != 0) {
            holder.containerView.setBackgroundResource(backgroundColorResId);
        } else if (backgroundDrawableResId != 0) {
            holder.containerView.setBackgroundResource(backgroundDrawableResId);
        }
        holder.ivBlurCircle.setImageResource(blurCircleResId);
        holder.ivImage.setImageResource(imageResId);
        holder.tvTitle.setText(title);

        // Holders are reused across rows, so the title may still carry strike-through from an
        // earlier bind; the current flag is read before it is changed.
        boolean hasStrikeThrough = (holder.tvTitle.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG;

        if (completed) {
            holder.ivCheck.setImageResource(R.drawable.ic_checked_circle_white);
            if (!hasStrikeThrough) {
                // XOR flips the bit, which here can only turn it on because the check above found
                // it off; the branch below does the reverse, and other paint flags stay as they
                // were.
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.ivCheck.setImageResource(R.drawable.ic_unchecked_circle_white);
            if (hasStrikeThrough) {
                holder.tvTitle.setPaintFlags(holder.tvTitle.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Subtitle 1
        if (subtitle1 != null) {
            holder.tvSubtitle1.setVisibility(View.VISIBLE);
            holder.tvSubtitle1.setText(subtitle1);
        } else {
            // A null subtitle takes the view out of the layout with GONE; an empty string would
            // still leave it visible, taking space.
            holder.tvSubtitle1.setVisibility(View.GONE);
        }

        // Subtitle 2
        if (subtitle2 != null) {
            holder.tvSubtitle2.setVisibility(View.VISIBLE);
            holder.tvSubtitle2.setText(subtitle2);
        } else {
            holder.tvSubtitle2.setVisibility(View.GONE);
        }

        // getDimension returns pixels as a float, and the cast truncates it, so 120.75 becomes
        // 120; the other case stores WRAP_CONTENT (-2), so the card sizes to its children.
        holder.cardView.getLayoutParams().height = isSmallSize ?
                (int) (context.getResources().getDimension(R.dimen.item_daily_task_height)) : (ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_big;
    }

    public UserRoutine getRoutine() {
        return routine;
    }

    public UserRoutineLog getRoutineLog() {
        return routineLog;
    }

    public TodayFragment.DailyTask getTask() {
        return task;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
    }

    public void setBackgroundDrawableResId(int backgroundDrawableResId) {
        this.backgroundDrawableResId = backgroundDrawableResId;
    }

    public void setBlurCircleResId(int blurCircleResId) {
        this.blurCircleResId = blurCircleResId;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setRoutine(UserRoutine routine) {
        this.routine = routine;
    }

    public void setRoutineLog(UserRoutineLog routineLog) {
        this.routineLog = routineLog;
    }

    public void setSmallSize(boolean smallSize) {
        isSmallSize = smallSize;
    }

    public void setTask(TodayFragment.DailyTask task) {
        this.task = task;
    }

    /**
     * Holds the eight views filled by ButterKnife.bind; the fields are package-private so the
     * binding class can assign them.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_daily_task_big_cardView)
        CardView cardView;

        @BindView(R.id.item_daily_task_big_containerView)
        ViewGroup containerView;

        @BindView(R.id.item_daily_task_big_ivBlurCircle)
        ImageView ivBlurCircle;

        @BindView(R.id.item_daily_task_big_ivCheck)
        ImageView ivCheck;

        @BindView(R.id.item_daily_task_big_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_daily_task_big_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_daily_task_big_tvSubtitle1)
        TextView tvSubtitle1;

        @BindView(R.id.item_daily_task_big_tvSubtitle2)
        TextView tvSubtitle2;

        /**
         * bind runs after super so the fields are filled before the adapter calls bindViewHolder.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
