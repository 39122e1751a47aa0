/*
 * Shows one WellBeing record as a card row in a FlexibleAdapter list. The adapter asks for the
 * layout and creates a ViewHolder whose views ButterKnife binds. It then calls bindViewHolder,
 * which wires clicks to the listener, starts a Glide image load that hides a progress bar when it
 * ends, prints the record's creation day and month, and picks an icon for each of four wellbeing
 * fields. The listener is set separately and may be null, in which case clicks do nothing.
 * Equality and hash code both come from the wrapped record.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.models.wellbeing.WellBeingData;
import com.talvafen.models.wellbeing.WellBeingFeeling;
import com.talvafen.models.wellbeing.WellBeingPeriod;
import com.talvafen.models.wellbeing.WellBeingSkin;
import com.talvafen.models.wellbeing.WellBeingSleep;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class WellbeingCardItem extends AbstractFlexibleItem<WellbeingCardItem.ViewHolder> {

    /**
     * Joda patterns: MMM prints a short month name in the default locale, and dd prints a
     * two-digit day, so the 7th prints 07. They are shared statically because Joda formatters are
     * immutable and thread-safe.
     */
    private static final DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM");
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd");

    /**
     * The record shown on the card; equals, hashCode and every bind read from it.
     */
    private WellBeing wellBeing;
    /**
     * Receives card clicks. The click lambdas read this field at click time, so setting it after
     * binding still takes effect.
     */
    private WellbeingCardListener listener;

    public WellbeingCardItem(WellBeing wellBeing) {
        this.wellBeing = wellBeing;
    }

    public String getPhotoUrl() {
        return wellBeing.getImageUrl();
    }

    public void setWellbeingCardListener(WellbeingCardListener listener) {
        this.listener = listener;
    }

    /**
     * Two items match when their records are equal, whatever their listeners, which keeps equals
     * consistent with hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof WellbeingCardItem) {
            WellbeingCardItem inItem = (WellbeingCardItem) o;
            return wellBeing.equals(inItem.wellBeing);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return wellBeing.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wellbeing_card;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * Called each time the item is displayed, possibly on a recycled holder. Every view it touches
     * is therefore reset here: click listeners are replaced, and the four icons are set on both
     * branches.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        // position is captured at bind time and passed to the listener together with the record.
        holder.imageArea.setOnClickListener(view -> {
            if (listener != null) {
                listener.onImageClick(wellBeing, position);
            }
        });

        holder.groupWellbeingInfo.setOnClickListener(view -> {
            if (listener != null) {
                listener.onWellbeingInfoClick(wellBeing, position);
            }
        });

        loadImage(context, holder.imageArea, holder.progressBar, wellBeing.getImageUrl());
        // getCreatedAt must be an ISO-8601 string that DateTime.parse accepts, or binding throws.
        // Only the local date part is printed.
        DateTime dateTime = DateTime.parse(wellBeing.getCreatedAt());
        holder.textMonth.setText(monthFormatter.print(dateTime.toLocalDate()));
        holder.textDate.setText(dateFormatter.print(dateTime.toLocalDate()));

        // Without data, all four icons fall back to the same empty background drawable.
        if (wellBeing != null && wellBeing.getWellBeingData() != null) {
            WellBeingData wellBeingData = wellBeing.getWellBeingData();
            // Each stored value is used as an ordinal index into its enum, so it must lie between
            // 0 and the number of constants minus one. For example, a stored 2 picks the third
            // constant, while an out-of-range value throws.
            WellBeingFeeling feeling = WellBeingFeeling.values()[wellBeingData.getFeeling()];
            WellBeingSleep sleep = WellBeingSleep.values()[wellBeingData.getSleep()];
            WellBeingPeriod period = WellBeingPeriod.values()[wellBeingData.getPeriod()];
            WellBeingSkin skin = WellBeingSkin.values()[wellBeingData.getSkin()];

            holder.imageFeeling.setImageResource(feeling.getIconResId());
            holder.imageSleep.setImageResource(sleep.getIconResId());
            holder.imagePeriod.setImageResource(period.getIconResId());
            holder.imageSkin.setImageResource(skin.getIconResId());
        } else {
            holder.imageFeeling.setImageResource(R.drawable.wellbeing_option_empty_background);
            holder.imageSleep.setImageResource(R.drawable.wellbeing_option_empty_background);
            holder.imagePeriod.setImageResource(R.drawable.wellbeing_option_empty_background);
            holder.imageSkin.setImageResource(R.drawable.wellbeing_option_empty_background);
        }
    }

    /**
     * Shows the progress bar, then loads the image asynchronously into imageView, center-cropped.
     * On failure Glide shows the no-image placeholder instead.
     */
    private void loadImage(Context context,
                           final ImageView imageView,
                           ProgressBar progressBar,
                           String url) {

        // The load uses the URL that AliyunUtils derives with a percentage argument of 50, not the
        // original url.
        final String scaledDownUrl = AliyunUtils.getScaleDownByPercentageUrl(url, 50);
        progressBar.setVisibility(View.VISIBLE);

        GlideApp.with(context)
                .load(scaledDownUrl)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_white_background))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks hide the progress bar, so it disappears whether the load
                    // succeeds or fails. Returning false leaves Glide to put the result or error
                    // drawable on the view itself.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Click callbacks for a card; each receives the bound record and its adapter position.
     */
    public interface WellbeingCardListener {

        void onImageClick(WellBeing wellBeing, int position);

        void onWellbeingInfoClick(WellBeing wellBeing, int position);

        void onLeftImageClick(WellBeing wellBeing, int position);

        void onRightImageClick(WellBeing wellBeing, int position);

    }

    /**
     * Holds the card's views. The fields are package-visible because the generated binding class
     * writes them directly.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_area)
        ImageView imageArea;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.image_area_left)
        ImageView imageAreaLeft;
        @BindView(R.id.progress_bar_left)
        ProgressBar progressBarLeft;
        @BindView(R.id.image_area_right)
        ImageView imageAreaRight;
        @BindView(R.id.progress_bar_right)
        ProgressBar progressBarRight;
        @BindView(R.id.group_double_area)
        Group groupDoubleArea;
        @BindView(R.id.group_wellbeing_info)
        ConstraintLayout groupWellbeingInfo;
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_month)
        TextView textMonth;
        @BindView(R.id.image_feeling)
        ImageView imageFeeling;
        @BindView(R.id.image_sleep)
        ImageView imageSleep;
        @BindView(R.id.image_skin)
        ImageView imageSkin;
        @BindView(R.id.image_period)
        ImageView imagePeriod;
        @BindView(R.id.image_arrow)
        ImageView imageArrow;

        /**
         * Binding in the constructor means the fields are ready before the first bindViewHolder
         * call.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
