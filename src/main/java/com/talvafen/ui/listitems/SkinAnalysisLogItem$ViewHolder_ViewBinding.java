/*
 * Attaches the four views of a skin analysis log row to the matching fields of its ViewHolder, and
 * later detaches them. The constructor finds each view by id inside the given source view and
 * casts it to the field's type, so a missing or mistyped view fails right at bind time. unbind
 * nulls every field and may run only once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinAnalysisLogItem$ViewHolder_ViewBinding implements Unbinder {
  private SkinAnalysisLogItem.ViewHolder target;

  public SkinAnalysisLogItem$ViewHolder_ViewBinding(SkinAnalysisLogItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_log_tvTime, "field 'tvTime'", TextView.class);
    target.ivAnalysisImage = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_log_ivAnalysisImage, "field 'ivAnalysisImage'", ImageView.class);
    target.tvSkinScore = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_log_tvSkinScore, "field 'tvSkinScore'", TextView.class);
    target.tvSkinScoreStatus = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_log_tvSkinScoreStatus, "field 'tvSkinScoreStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SkinAnalysisLogItem.ViewHolder target = this.target;
    // The first unbind set the target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivAnalysisImage = null;
    target.tvSkinScore = null;
    target.tvSkinScoreStatus = null;
  }
}
