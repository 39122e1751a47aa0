/*
 * Renders one wellbeing entry as a list row: day and month, a round selfie thumbnail and icons for
 * feeling, sleep, period and skin. A tap on the row opens the entry's detail screen.
 * bindViewHolder first lets setupResults fill the views from the entry, then blanks the period
 * icon when showPeriod is false, and finally attaches the tap handler. The entry may be null; then
 * no view is filled and taps are ignored.
 */
package com.talvafen.adapters.items.wellbeing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.models.wellbeing.WellBeingData;
import com.talvafen.models.wellbeing.WellBeingFeeling;
import com.talvafen.models.wellbeing.WellBeingPeriod;
import com.talvafen.models.wellbeing.WellBeingSkin;
import com.talvafen.models.wellbeing.WellBeingSleep;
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

public class WellBeingItem extends AbstractFlexibleItem<WellBeingItem.ViewHolder> {

    // Models
    @Nullable
    private WellBeing wellBeing;

    // Navigation
    private final Navigator navigator;

    /**
     * The constructor always overwrites this default. When false, the period icon shows the empty
     * background whatever the entry holds.
     */
    private boolean showPeriod = true;

    public WellBeingItem(Navigator navigator, @Nullable WellBeing wellBeing, boolean showPeriod) {
        this.navigator = navigator;
        this.wellBeing = wellBeing;
        this.showPeriod = showPeriod;
    }

    @Override
    public boolean equals(Object inObject) {
        // An item without an entry never equals anything, itself included, because the null check
        // comes before the comparison.
        if (inObject instanceof WellBeingItem &&
                wellBeing != null) {
            return wellBeing.equals(((WellBeingItem) inObject).wellBeing);
        }
        return false;
	}

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {

        // The same context is later cast to Activity for navigation, so the row must be shown
        // under an Activity context or the tap throws.
        Context context = holder.itemView.getContext();

        // Setup Results
        setupResults(context, holder);

        // Runs after setupResults so the empty background replaces any period icon set from the
        // entry's data.
        if (!showPeriod) {
            holder.imagePeriod.setImageResource(R.drawable.wellbeing_option_empty_background);
        }

        // Click
        holder.itemView.setOnClickListener(view -> {
            // A row without an entry has no detail screen to open, so its tap is ignored.
            if (wellBeing == null) {
                return;
            }
            // Logs the detail event before navigating, then passes the entry id and the fixed
            // string "item" to the detail screen.
            TroveAnalytics.logEvent("and_msd_skinlog_detail");
            navigator.showWellbeingDetailScreen((Activity) context, wellBeing.getId(), "item");
        });
    }

    private void setupResults(Context context, ViewHolder holder) {

        // Date time format
        DateTimeFormatter monthFormat = DateTimeFormat.forPattern("MMM");
        // Both formats apply to the local date part: "MMM" gives the short month name and "dd" a
        // two-digit day, so day 5 shows as "05".
        DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd");

        // With no entry, none of the views are touched, so a recycled holder keeps whatever a
        // previous item bound into it.
        if (wellBeing != null) {
            // Loads the selfie URL sized to 250 pixels, center-cropped and then clipped to a
            // circle, showing the no-avatar placeholder until the image arrives.
            GlideApp.with(context)
                    .load(wellBeing.getImageUrl())
                    .placeholder(R.drawable.placeholder_no_avatar)
                    .override(250)
                    .centerCrop()
                    .transform(new CircleCrop())
                    .into(holder.imageSelfie);

            // DateTime.parse reads the creation time as an ISO string, so a malformed value throws
            // during bind.
            DateTime dateTime = DateTime.parse(wellBeing.getCreatedAt());
            holder.textMonth.setText(dateTime.toLocalDate().toString(monthFormat));
            holder.textDate.setText(dateTime.toLocalDate().toString(dateFormat));

            WellBeingData wellBeingData = wellBeing.getWellBeingData();
            if (wellBeingData != null) {
                // Each stored number is used as an ordinal index into its enum's values: 0 maps to
                // the first constant, and a number outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                WellBeingFeeling feeling = WellBeingFeeling.values()[wellBeingData.getFeeling()];
                WellBeingSleep sleep = WellBeingSleep.values()[wellBeingData.getSleep()];
                WellBeingPeriod period = WellBeingPeriod.values()[wellBeingData.getPeriod()];
                WellBeingSkin skin = WellBeingSkin.values()[wellBeingData.getSkin()];

                holder.imageFeeling.setImageResource(feeling.getIconResId());
                holder.imageSleep.setImageResource(sleep.getIconResId());
                holder.imagePeriod.setImageResource(period.getIconResId());
                holder.imageSkin.setImageResource(skin.getIconResId());
            } else {
                // Without recorded data, all four icons fall back to the same empty background.
                holder.imageFeeling.setImageResource(R.drawable.wellbeing_option_empty_background);
                holder.imageSleep.setImageResource(R.drawable.wellbeing_option_empty_background);
                holder.imagePeriod.setImageResource(R.drawable.wellbeing_option_empty_background);
                holder.imageSkin.setImageResource(R.drawable.wellbeing_option_empty_background);
            }
        }
    }

	@Override
    public int getLayoutRes() {
        return R.layout.item_well_being;
    }

    class ViewHolder extends FlexibleViewHolder {

        // Views
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_month)
        TextView textMonth;
        @BindView(R.id.image_selfie)
        ImageView imageSelfie;
        @BindView(R.id.image_feeling)
        ImageView imageFeeling;
        @BindView(R.id.image_sleep)
        ImageView imageSleep;
        @BindView(R.id.image_period)
        ImageView imagePeriod;
        @BindView(R.id.image_skin)
        ImageView imageSkin;

        /**
         * Binding here fills every annotated view before setupResults reads them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
