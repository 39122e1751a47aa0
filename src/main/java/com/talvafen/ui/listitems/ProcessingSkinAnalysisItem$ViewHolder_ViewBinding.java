/*
 * Finds the views of the processing skin-analysis card by id: the time label, image, progress bar,
 * analyzing text, and two `Group`s. It assigns them to the holder's fields, and `unbind` later
 * nulls those fields. Each lookup fails with an exception naming its field if the layout lacks the
 * id or holds another view type there.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProcessingSkinAnalysisItem$ViewHolder_ViewBinding implements Unbinder {
  private ProcessingSkinAnalysisItem.ViewHolder target;

  public ProcessingSkinAnalysisItem$ViewHolder_ViewBinding(
      ProcessingSkinAnalysisItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_processing_skin_analysis_tvTime, "field 'tvTime'", TextView.class);
    // Several ids carry the card layout's prefix rather than the item's, so the item layout must
    // contain those card views under exactly these ids.
    target.ivTrovy = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_ivTrovy, "field 'ivTrovy'", ImageView.class);
    target.uploadingProgressBar = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_uploadingProgressBar, "field 'uploadingProgressBar'", ProgressBar.class);
    target.tvAnalyzing = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_tvAnalyzing, "field 'tvAnalyzing'", TextView.class);
    // The two `Group`s let the item switch whole sets of views between the uploading and analyzing
    // states with a single visibility call each.
    target.groupUploadingState = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupUploadingState, "field 'groupUploadingState'", Group.class);
    target.groupAnalyzingState = Utils.findRequiredViewAsType(source, R.id.layout_skin_health_analysis_card_groupAnalyzingState, "field 'groupAnalyzingState'", Group.class);
  }

  @Override
  public void unbind() {
    ProcessingSkinAnalysisItem.ViewHolder target = this.target;
    // After the first `unbind`, `target` is null, so any further call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivTrovy = null;
    target.uploadingProgressBar = null;
    target.tvAnalyzing = null;
    target.groupUploadingState = null;
    target.groupAnalyzingState = null;
  }
}
