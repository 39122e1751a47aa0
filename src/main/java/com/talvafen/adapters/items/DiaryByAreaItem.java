/*
 * Shows one diary photo for an area, together with its creation time as both relative text and
 * calendar text. bindViewHolder builds a smaller preview URL through AliyunUtils and starts a
 * Glide load into the image view. A progress bar stays visible until that request either succeeds
 * or fails. Both text views are then filled from createdAt.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DiaryByAreaItem extends AbstractFlexibleItem<DiaryByAreaItem.ViewHolder> {

    private String photoUrl;
    private DateTime createdAt;

    public DiaryByAreaItem(String photoUrl, DateTime createdAt) {
        this.photoUrl = photoUrl;
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DiaryByAreaItem) {
            DiaryByAreaItem item = (DiaryByAreaItem) o;
            // Identity rests only on photoUrl, so two items with the same URL but different
            // createdAt values count as equal.
            return this.photoUrl.equals(item.photoUrl);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        // The address actually loaded comes from passing photoUrl and 50 to AliyunUtils; photoUrl
        // itself is not fetched here.
        String previewImageUrl = AliyunUtils.getScaleDownByPercentageUrl(photoUrl, 50);
        // The progress bar is reset to visible on every bind because a recycled holder may still
        // have it hidden from an earlier load.
        holder.progressBar.setVisibility(View.VISIBLE);
        GlideApp.with(context).load(previewImageUrl)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_white_background))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide's default handling in place, so the error
                        // drawable set above is still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide place the loaded drawable into imageArea
                        // itself; the listener only hides the progress bar.
                        return false;
                    }
                })
                .into(holder.imageArea);
        holder.textDaysAgo.setText(TroveUtils.getWeeklyRelativeTimeSpan(createdAt.getMillis()));
        // The pattern gives an abbreviated month name, a two-digit day and a four-digit year in
        // the device's default locale, and the result is inserted into the by_area_date_format
        // string.
        String date = createdAt.toLocalDate().toString(DateTimeFormat.forPattern("MMM dd, yyyy"));
        holder.textDate.setText(context.getString(R.string.by_area_date_format, date));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_diary_by_area;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_area)
        ImageView imageArea;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.text_days_ago)
        TextView textDaysAgo;
        @BindView(R.id.text_date)
        TextView textDate;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
