/*
 * Renders one full-width header row in a flexible adapter list from a report. bindViewHolder first
 * clears the issue chips, then fills the relative date, a round thumbnail, the score label and
 * direction arrow, and one chip per issue. When no report was given, it only shows a default face
 * image. setupOverallScore handles the score part and reads both the score passed in and the
 * report field. The nested holder binds its five views when it is constructed.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.nex3z.flowlayout.FlowLayout;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.SkinIssue;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class ProductsHeaderItem extends AbstractFlexibleItem<ProductsHeaderItem.ViewHolder> {

    private ReportRealm report;

    public ProductsHeaderItem(ReportRealm report) {
        super();
        this.report = report;
    }

    @Override
    public boolean equals(Object o) {
        // Returning false makes every comparison with this item false, including one against
        // itself.
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ProductsHeaderItem.ViewHolder holder,
                               int position, List payloads) {
        Context context = holder.itemView.getContext();

        // Chips are removed first because a recycled holder still carries the chips of its earlier
        // bind, and they would pile up otherwise; this runs even when there is no report.
        holder.flowLayoutIssues.removeAllViews();
        if (report != null) {
            // The stored createdAt text is parsed by Joda; a string DateTime.parse cannot read
            // throws here and aborts the whole bind.
            DateTime createdAt = DateTime.parse(report.getReportData().getCreatedAt());
            String relativeTimeSpan =
                    TroveUtils.getWeeklyRelativeTimeSpan(createdAt.getMillis()).toString();
            holder.textReportDate.setText(relativeTimeSpan);

            // Requests the image at 150 pixels in both dimensions, center-cropped and then clipped
            // to a circle, with the placeholder drawable shown until the load finishes.
            GlideApp.with(context)
                    .load(report.getReportData().getLocationOfUpdatedFileCorrectImg())
                    .placeholder(R.drawable.placeholder_no_avatar)
                    .override(150)
                    .centerCrop()
                    .transform(new CircleCrop())
                    .into(holder.imageReport);

            setupOverallScore(context, holder, report.getScore());

            List<SkinIssue> skinIssues = TroveUtils.getTwoMainSkinIssues(report);
            // Each issue becomes a TextView inflated from the chip layout with no parent, then
            // added to the FlowLayout, which arranges the chips; a null or empty list adds none.
            if (skinIssues != null && skinIssues.size() > 0) {
                LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
                for (SkinIssue skinIssue : skinIssues) {
                    TextView item = (TextView) inflater.inflate(R.layout.item_products_skin_issue, null, false);
                    item.setText(skinIssue.getNameResId());
                    holder.flowLayoutIssues.addView(item);
                }
            }
        } else {
            // Without a report only the image is reset, so the date, score text and arrow keep
            // whatever a recycled holder showed last.
            holder.imageReport.setImageResource(R.drawable.face);
        }

        // In a staggered grid the header is set to span every column; with any other layout
        // manager its params are left untouched.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        }
    }

    /**
     * The score is truncated to int before any lookup, e.g. 72.9 becomes 72, and that one value
     * picks both the text color and the label placed into the format string.
     */
    private void setupOverallScore(Context context, ProductsHeaderItem.ViewHolder holder, ScoreRealm score) {
        int overallScore = (int) score.getTgsScore();

        int colorRes = TroveUtils.getTroveskinScoreColor(context, overallScore);
        String skinName = TroveUtils.getTroveskinScoreText(context, overallScore);
        holder.textSkinScoreName.setText(context.getString(R.string.home_skin_score_format, skinName));
        // colorRes goes straight to setTextColor, which takes a color value, not a resource id.
        holder.textSkinScoreName.setTextColor(colorRes);

        int skinScoreDrawable;
        // The arrow is chosen from the whole report rather than from score; whenever the helper
        // returns false, the decreased drawable is shown.
        if (TroveUtils.isSkinAnalysisScoreIncreased(report)) {
            skinScoreDrawable = R.drawable.home_score_increased;
        } else {
            skinScoreDrawable = R.drawable.home_score_decreased;
        }
        holder.imageScoreDirection.setImageDrawable(
                ContextCompat.getDrawable(context, skinScoreDrawable));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_header;
    }

    /**
     * Holds the five views of the header layout, bound by ButterKnife in the constructor so
     * bindViewHolder can use them directly.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.iv_report) ImageView imageReport;
        @BindView(R.id.tv_report_date) TextView textReportDate;
        @BindView(R.id.tv_skin_score_name) TextView textSkinScoreName;
        @BindView(R.id.iv_score_direction) ImageView imageScoreDirection;
        @BindView(R.id.flow_layout_issues) FlowLayout flowLayoutIssues;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
