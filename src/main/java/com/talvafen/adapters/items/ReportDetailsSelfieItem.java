/*
 * Shows one scored skin aspect of a report as a card: the aspect's name, its score text and
 * colour, and the matching processed selfie loaded with Glide. Tapping the selfie opens it
 * fullscreen through the Navigator. Each item is keyed by its ScoreType, so equals and hashCode
 * ignore the report. update swaps in a new report while the item keeps its identity, and the next
 * bindViewHolder reads from it, picking the score and image per type in a switch and then sizing
 * the card to a share of the screen width.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.models.report.ScoreType;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ReportDetailsSelfieItem
        extends AbstractFlexibleItem<ReportDetailsSelfieItem.ViewHolder> {

    /**
     * Card width as a percent of the screen width, and the scale for the selfie URL; on a
     * 1080-pixel screen the card is 648 pixels.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 60;

    private final Navigator navigator;
    private ScoreType scoreType;
    private ReportRealm report;

    public ReportDetailsSelfieItem(Navigator navigator, ScoreType scoreType, ReportRealm report) {
        this.navigator = navigator;
        this.scoreType = scoreType;
        this.report = report;
    }

    /**
     * Replaces the report without changing equality, so the adapter still sees the same item; the
     * views change only when the item is bound again.
     */
    public void update(ReportRealm report) {
        this.report = report;
    }

    @Override
    public boolean equals(Object o) {
        boolean sameType = o instanceof ReportDetailsSelfieItem;
        if (sameType) {
            ReportDetailsSelfieItem anotherItem = (ReportDetailsSelfieItem) o;
            // Compares only the enum; two items for the same ScoreType are equal even if they hold
            // different reports, which matches hashCode below.
            return scoreType == anotherItem.scoreType;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return scoreType != null ? scoreType.hashCode() : 0;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;

        // With a null report only the width below is applied; the text views, image and click
        // listener keep whatever they held before.
        if (report != null) {
            String type = context.getString(scoreType.getNameResId());
            holder.textType.setText(type);

            String selfie;
            int score;
            ScoreRealm scoreRealm = report.getScore();
            ReportDataRealm reportData = report.getReportData();
            // Each of the four listed types reads its own score field and processed-image
            // location. Any other type falls to default, with score 0 and an empty location.
            switch (scoreType) {
                case FINE_LINES:
                    // Scores are truncated to int, so 64.7 is shown as 64.
                    score = (int) scoreRealm.getWrinkleScore();
                    selfie = reportData.getLocationOfUpdatedFileWrinkleImg();
                    break;
                case PORES:
                    score = (int) scoreRealm.getPoreScore();
                    selfie = reportData.getLocationOfUpdatedFilePoreImg();
                    break;
                case SPOTS:
                    score = (int) scoreRealm.getMolePigmScore();
                    selfie = reportData.getLocationOfUpdatedFilePigmentImg();
                    break;
                case TEXTURE:
                    score = (int) scoreRealm.getTextureScore();
                    selfie = reportData.getLocationOfUpdatedFileTexturesImg();
                    break;
                default:
                    score = 0;
                    selfie = "";
                    break;
            }

            int scoreColor = TroveUtils.getTroveskinScoreColor(context, score);
            holder.textResult.setText(TroveUtils.getTroveskinScoreText(context, score));
            holder.textResult.setTextColor(scoreColor);

            // Load selfie picture
            holder.progressBar.setVisibility(View.VISIBLE);

            // Keeps the unscaled location for the fullscreen view while the card loads the scaled
            // URL. It has to be a separate final copy because selfie is reassigned on the next
            // line and so cannot be captured by the lambda.
            final String finalSelfie = selfie;
            selfie = AliyunUtils.getScaleDownByPercentageUrl(selfie, ITEM_WIDTH_PERCENTAGE);

            // Both listener callbacks hide the progress bar and return false, so Glide still puts
            // the image or the error placeholder into imageSelfie.
            GlideApp.with(context)
                    .load(selfie)
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageSelfie);

            // The cast requires the holder's context to be an Activity. The listener is replaced
            // on each bind, so it uses this item's type label and unscaled location.
            holder.imageSelfie.setOnClickListener(view ->
                    navigator.showFullscreenSelfie((Activity) context, 0, type, finalSelfie));
        }

        // Applied whether or not a report is present. The width is truncated to whole pixels, so
        // 60% of 1081 (648.6) becomes 648.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = (int) (windowWidth * ITEM_WIDTH_PERCENTAGE / 100d);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_details_selfie;
    }

    /**
     * Inner holder whose four fields are assigned by the binding class that ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_type) TextView textType;
        @BindView(R.id.text_result) TextView textResult;
        @BindView(R.id.progress_bar) ProgressBar progressBar;
        @BindView(R.id.image_selfie) ImageView imageSelfie;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
