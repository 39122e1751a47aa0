/*
 * Shows a list card for a skin-analysis photo that is still uploading or being analyzed. It
 * chooses between two visual states, UPLOADING with a progress bar and ANALYZING with a message.
 * The item keeps the holder it is bound to, so `updateProcessingState` can redraw the card in
 * place without the adapter rebinding it. `unbindViewHolder` drops that holder. The state is taken
 * from the item's own pair, from an in-progress report, or from the app-wide live data, in that
 * order.
 */
package com.talvafen.ui.listitems;

import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.SkinAnalysisPhotoUploadingState;
import com.talvafen.base.TroveApp;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class ProcessingSkinAnalysisItem extends AbstractSectionableItem<ProcessingSkinAnalysisItem.ViewHolder,
        AbstractHeaderItem> implements ILogItem {
    /**
     * Non-null only while this item is bound, so pushed updates reach the views currently showing
     * it.
     */
    private ViewHolder viewHolder;
    private String uploadingSHAPhotoAt;
    private SkinAnalysisReport inProgressReport;
    /**
     * In the uploading state the integer is a percent; in the analyzing state it is a string
     * resource id shown as text.
     */
    private Pair<SkinAnalysisPhotoUploadingState, Integer> skinAnalysisUploadingState;

    public ProcessingSkinAnalysisItem(AbstractHeaderItem header) {
        super(header);
    }

    /**
     * Stores the state and redraws right away if bound. When unbound, the next bind picks the
     * stored state up.
     */
    public void updateProcessingState(Pair<SkinAnalysisPhotoUploadingState, Integer> processingState) {
        skinAnalysisUploadingState = processingState;

        if (viewHolder != null) updateUI(viewHolder);
    }

    public View getItemView() {
        return viewHolder != null ? viewHolder.itemView : null;
    }

    /**
     * Only the timestamp and the report count toward equality, so a change in uploading state
     * alone does not make two items differ.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ProcessingSkinAnalysisItem that = (ProcessingSkinAnalysisItem) object;
        return Objects.equals(uploadingSHAPhotoAt, that.uploadingSHAPhotoAt) &&
                Objects.equals(inProgressReport, that.inProgressReport);
    }

    @Override
    public ViewHolder createViewHolder(View view,
                                       FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder viewHolder, int position, List<Object> payloads) {
        this.viewHolder = viewHolder;
        updateUI(viewHolder);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder viewHolder, int position) {
        // A recycled holder may be bound to another item next, so it is no longer kept.
        if (this.viewHolder == viewHolder) this.viewHolder = null;
    }

    /**
     * The precedence is the item's pair if it is UPLOADING or ANALYZING, then a report meaning
     * analysis is underway, then the app-wide value. If none of these apply, the defaults
     * UPLOADING at 0 percent are used.
     */
    private void updateUI(ViewHolder viewHolder) {
        String postAt = getCreationTime();
        viewHolder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(postAt));
        SkinAnalysisPhotoUploadingState uploadingState = SkinAnalysisPhotoUploadingState.UPLOADING;
        int progressPercent = 0;
        if (skinAnalysisUploadingState != null &&
                (skinAnalysisUploadingState.first == SkinAnalysisPhotoUploadingState.UPLOADING ||
                        skinAnalysisUploadingState.first == SkinAnalysisPhotoUploadingState.ANALYZING)) {
            uploadingState = skinAnalysisUploadingState.first;
            progressPercent = skinAnalysisUploadingState.second;
        } else if (inProgressReport != null) {
            uploadingState = SkinAnalysisPhotoUploadingState.ANALYZING;
            // A resource id is stored in the progress slot, which works because the ANALYZING case
            // treats the value as text.
            progressPercent = R.string.skin_analysis_processing_5;
        } else {
            // The live data holds no value until one is posted, hence the null check below.
            Pair<SkinAnalysisPhotoUploadingState, Integer> processingState =
                    TroveApp.getInstance().getSkinAnalysisPhotoUploadingProgressLiveData().getValue();
            if (processingState != null) {
                // A state from here other than UPLOADING or ANALYZING matches no case in
                // `updateSkinAnalysisCard`, so the views stay as they were.
                uploadingState = processingState.first;
                progressPercent = processingState.second;
            }
        }
        updateSkinAnalysisCard(viewHolder, uploadingState, progressPercent);
    }

    private void updateSkinAnalysisCard(ViewHolder viewHolder, SkinAnalysisPhotoUploadingState state, int progress) {
        switch (state) {
            case UPLOADING: {
                viewHolder.ivTrovy.setVisibility(View.VISIBLE);
                viewHolder.groupUploadingState.setVisibility(View.VISIBLE);
                viewHolder.groupAnalyzingState.setVisibility(View.GONE);
                // The animated overload of `setProgress` exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewHolder.uploadingProgressBar.setProgress(progress, true);
                } else {
                    viewHolder.uploadingProgressBar.setProgress(progress);
                }
                break;
            }
            case ANALYZING: {
                viewHolder.ivTrovy.setVisibility(View.GONE);
                viewHolder.groupUploadingState.setVisibility(View.GONE);
                viewHolder.groupAnalyzingState.setVisibility(View.VISIBLE);
                // Resetting here makes the next animated update in the uploading case start from
                // zero rather than from an earlier value.
                viewHolder.uploadingProgressBar.setProgress(0);
                // In the analyzing state the value is a string resource id
                viewHolder.tvAnalyzing.setText(progress);
                break;
            }
        }
    }

    @Override
    public String getCreationTime() {
        return inProgressReport != null ? inProgressReport.createdAt : uploadingSHAPhotoAt;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_processing_skin_analysis;
    }

    /**
     * Like the other setters, this does not redraw; the change shows at the next bind or
     * `updateProcessingState`.
     */
    public void setInProgressReport(SkinAnalysisReport inProgressReport) {
        this.inProgressReport = inProgressReport;
    }

    public void setSkinAnalysisUploadingState(Pair<SkinAnalysisPhotoUploadingState, Integer> skinAnalysisUploadingState) {
        this.skinAnalysisUploadingState = skinAnalysisUploadingState;
    }

    public void setUploadingSHAPhotoAt(String uploadingSHAPhotoAt) {
        this.uploadingSHAPhotoAt = uploadingSHAPhotoAt;
    }

    /**
     * ButterKnife fills the fields in the constructor; some ids belong to the included card
     * layout.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_processing_skin_analysis_tvTime)
        TextView tvTime;

        @BindView(R.id.layout_skin_health_analysis_card_ivTrovy)
        ImageView ivTrovy;

        @BindView(R.id.layout_skin_health_analysis_card_uploadingProgressBar)
        ProgressBar uploadingProgressBar;

        @BindView(R.id.layout_skin_health_analysis_card_tvAnalyzing)
        TextView tvAnalyzing;

        @BindView(R.id.layout_skin_health_analysis_card_groupUploadingState)
        Group groupUploadingState;

        @BindView(R.id.layout_skin_health_analysis_card_groupAnalyzingState)
        Group groupAnalyzingState;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
