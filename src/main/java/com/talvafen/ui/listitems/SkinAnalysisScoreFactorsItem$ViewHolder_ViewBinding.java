/*
 * Connects each view field of the score-factors row holder to the view with the matching id in the
 * row, and clears those fields again on unbind. The constructor fills every field from the row
 * view, and unbind first drops its own reference to the holder and then nulls each field. Because
 * of that order, a second call to unbind throws instead of running twice.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinAnalysisScoreFactorsItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only from construction until the first unbind; null means the bindings have already been
   * cleared.
   */
  private SkinAnalysisScoreFactorsItem.ViewHolder target;

  @UiThread
  public SkinAnalysisScoreFactorsItem$ViewHolder_ViewBinding(SkinAnalysisScoreFactorsItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name goes into the error message. The row layout must therefore contain
    // all nine ids with these view types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_ivInfo, "field 'ivInfo'", ImageView.class);
    target.morningCardView = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_morningCardView, "field 'morningCardView'", CardView.class);
    target.eveningCardView = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_eveningCardView, "field 'eveningCardView'", CardView.class);
    target.ivMorningCenterImage = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_ivMorningCenterImage, "field 'ivMorningCenterImage'", ImageView.class);
    target.ivMorningBottomImage = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_ivMorningBottomImage, "field 'ivMorningBottomImage'", ImageView.class);
    target.ivEveningCenterImage = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_ivEveningCenterImage, "field 'ivEveningCenterImage'", ImageView.class);
    target.ivEveningBottomImage = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_ivEveningBottomImage, "field 'ivEveningBottomImage'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_score_factors_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinAnalysisScoreFactorsItem.ViewHolder target = this.target;
    // Unbinding is one-shot: the first call clears target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the one-shot check holds even if nulling a field were to fail.
    this.target = null;

    target.tvTitle = null;
    target.ivInfo = null;
    target.morningCardView = null;
    target.eveningCardView = null;
    target.ivMorningCenterImage = null;
    target.ivMorningBottomImage = null;
    target.ivEveningCenterImage = null;
    target.ivEveningBottomImage = null;
    target.rvList = null;
  }
}
