/*
 * Shows one saved skin log as a list row. The row gets the day and month from the log's creation
 * time, a placeholder score, and four icons picked from the log's stored choices, and a tap opens
 * the detail screen. The item keeps the Navigator and a possibly null log: binding reads the log
 * to fill the views, and the click handler reads it again at tap time.
 */
package com.talvafen.adapters.items.skinlog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.models.skinlog.SkinLogExercise;
import com.talvafen.models.skinlog.SkinLogFeeling;
import com.talvafen.models.skinlog.SkinLogOilyFood;
import com.talvafen.models.skinlog.SkinLogSleep;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SkinLogItem extends AbstractFlexibleItem<SkinLogItem.ViewHolder> {

    private final Navigator navigator;
    /**
     * May be null. When it is, binding sets no views and taps are ignored.
     */
    @Nullable
    private SkinLog skinLog;

    public SkinLogItem(Navigator navigator, @Nullable SkinLog skinLog) {
        this.navigator = navigator;
        this.skinLog = skinLog;
    }

    /**
     * A null log makes this item equal to nothing, not even itself. Otherwise the logs are
     * compared with SkinLog.equals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogItem && skinLog != null
                && skinLog.equals(((SkinLogItem) o).skinLog);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder,
            int position, List payloads) {
        // This context is used both for setup and inside the click handler, where it is cast to
        // Activity, so the list must be hosted in an Activity.
        Context context = holder.itemView.getContext();
        setupResults(context, holder);

        // Each bind replaces the listener, so a recycled row never opens the previous item's log.
        holder.itemView.setOnClickListener(view -> {
            if (skinLog == null) {
                return;
            }
            // The analytics event is recorded before navigation, which passes the log id and the
            // fixed source string item.
            TroveAnalytics.logEvent("and_msd_skinlog_detail");
            navigator.showSkinLogDetailScreen((Activity) context, skinLog.getId(),
                   "item");
        });
    }

    private void setupResults(Context context, ViewHolder holder) {
        // The formatters are rebuilt on each bind. MMM gives the short month name in the default
        // locale, and dd gives a two-digit day, so day 5 shows as 05.
        DateTimeFormatter monthFormat = DateTimeFormat.forPattern("MMM");
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd");

        if (skinLog != null) {
            // createdAt must be a string that DateTime.parse accepts, meaning an ISO 8601 form. A
            // string it cannot parse throws during bind.
            DateTime createAt = DateTime.parse(skinLog.getCreatedAt());
            holder.textMonth.setText(createAt.toLocalDate().toString(monthFormat));
            holder.textDate.setText(createAt.toLocalDate().toString(dateFormat));
            holder.textScore.setText("-");

            // Each stored int is used as an index into its enum's values(), so feeling 2 selects
            // the third SkinLogFeeling constant. Any value outside 0 to values().length - 1 throws
            // ArrayIndexOutOfBoundsException.
            SkinLogFeeling feeling = SkinLogFeeling.values()[skinLog.getFeeling()];
            SkinLogSleep sleep = SkinLogSleep.values()[skinLog.getSleep()];
            SkinLogExercise exercise = SkinLogExercise.values()[skinLog.getExercise()];
            SkinLogOilyFood oilyFood = SkinLogOilyFood.values()[skinLog.getOilyFood()];
            holder.imageFeeling.setImageResource(feeling.getIconResId());
            holder.imageSleep.setImageResource(sleep.getIconResId());
            holder.imageExercise.setImageResource(exercise.getIconResId());
            holder.imageOilyFood.setImageResource(oilyFood.getIconResId());

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_log;
    }

    /**
     * As an inner class, each holder keeps a reference to the item that created it. ButterKnife
     * fills its fields in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_month)
        TextView textMonth;
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.image_feeling)
        ImageView imageFeeling;
        @BindView(R.id.image_sleep)
        ImageView imageSleep;
        @BindView(R.id.image_exercise)
        ImageView imageExercise;
        @BindView(R.id.image_oily_food)
        ImageView imageOilyFood;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
