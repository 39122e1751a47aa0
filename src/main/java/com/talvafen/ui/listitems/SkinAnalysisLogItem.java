/*
 * A sectionable FlexibleAdapter row that shows one skin analysis report as the time of day, the
 * color-corrected photo with rounded corners, the numeric score and a colored status label. The
 * adapter inflates getLayoutRes, builds a ViewHolder whose views ButterKnife binds in its
 * constructor, and then calls bindViewHolder to fill those views from the report given at
 * construction. equals compares only the wrapped report, so rows holding equal reports count as
 * the same item whatever their header. getCreationTime hands the report's createdAt string to the
 * ILogItem side.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class SkinAnalysisLogItem extends AbstractSectionableItem<SkinAnalysisLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem {
    private SkinAnalysisReport skinAnalysisReport;

    public SkinAnalysisLogItem(AbstractHeaderItem abstractHeaderItem, SkinAnalysisReport skinAnalysisReport) {
        super(abstractHeaderItem);
        this.skinAnalysisReport = skinAnalysisReport;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;
        SkinAnalysisLogItem that = (SkinAnalysisLogItem) o;
        return Objects.equals(skinAnalysisReport, that.skinAnalysisReport);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> flexibleAdapter, ViewHolder holder, int i, List<Object> list) {
        Context context = holder.itemView.getContext();

        // The raw createdAt string goes to the helper, which turns it into the time-of-day text
        // shown in the row.
        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(skinAnalysisReport.createdAt));

        // getDimension returns a float pixel size and the cast truncates it, so 12.7 px becomes a
        // 12 px corner radius.
        int ivCornerRadius = (int) context.getResources().getDimension(R.dimen.selfie_corners_radius);

        UIHelpers.loadPhotoIntoViewWithRetry(skinAnalysisReport.images.colorCorrectedImage, holder.ivAnalysisImage, ivCornerRadius);

        holder.tvSkinScore.setText(String.valueOf(skinAnalysisReport.score));
        // The report chooses the status, and the status supplies both the label text and its
        // color, so the two always match.
        SkinAnalysisScoreStatus displayScoreStatus = skinAnalysisReport.getDisplayScoreStatus();
        // The title is wrapped in parentheses, so a title of "Good" shows as "(Good)".
        holder.tvSkinScoreStatus.setText(String.format("(%s)", context.getString(displayScoreStatus.getTitleResId())));
        holder.tvSkinScoreStatus.setTextColor(context.getResources().getColor(displayScoreStatus.getTitleColorResId()));
    }

    @Override
    public String getCreationTime() {
        return skinAnalysisReport.createdAt;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_analysis_log;
    }

    public SkinAnalysisReport getSkinAnalysisReport() {
        return skinAnalysisReport;
    }

    /**
     * ButterKnife fills the four annotated fields in the constructor through the generated binding
     * class, which finds each view by the same id.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_skin_analysis_log_tvTime)
        TextView tvTime;
        @BindView(R.id.item_skin_analysis_log_ivAnalysisImage)
        ImageView ivAnalysisImage;
        @BindView(R.id.item_skin_analysis_log_tvSkinScore)
        TextView tvSkinScore;
        @BindView(R.id.item_skin_analysis_log_tvSkinScoreStatus)
        TextView tvSkinScoreStatus;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
