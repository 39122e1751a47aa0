/*
 * Attaches the eight views of the recently-used-products row to the fields of its ViewHolder, and
 * later detaches them. The constructor looks up each view by id in the source view and casts it to
 * the field's type. These cover the title and info icon, the call-to-action card and its label,
 * the nested product list, the see-all button, and the two Groups. The item switches those Groups
 * between the empty state and the state that has data. unbind clears every field and can run only
 * once per binding object.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinAnalysisRecentlyUsedProductsItem$ViewHolder_ViewBinding implements Unbinder {
  private SkinAnalysisRecentlyUsedProductsItem.ViewHolder target;

  public SkinAnalysisRecentlyUsedProductsItem$ViewHolder_ViewBinding(
      SkinAnalysisRecentlyUsedProductsItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_ivInfo, "field 'ivInfo'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_cardView, "field 'cardView'", CardView.class);
    target.tvCTAButtonTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_tvCTAButtonTitle, "field 'tvCTAButtonTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_rvList, "field 'rvList'", RecyclerView.class);
    target.btnSeeAll = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_btnSeeAll, "field 'btnSeeAll'", Button.class);
    // The two Group views are toggled against each other by the item, one for the empty state and
    // one for the state with data.
    target.groupEmptyState = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_groupEmptyState, "field 'groupEmptyState'", Group.class);
    target.groupHasDataState = Utils.findRequiredViewAsType(source, R.id.item_skin_analysis_recently_used_products_groupHasDataState, "field 'groupHasDataState'", Group.class);
  }

  @Override
  public void unbind() {
    SkinAnalysisRecentlyUsedProductsItem.ViewHolder target = this.target;
    // target is cleared by the first unbind, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivInfo = null;
    target.cardView = null;
    target.tvCTAButtonTitle = null;
    target.rvList = null;
    target.btnSeeAll = null;
    target.groupEmptyState = null;
    target.groupHasDataState = null;
  }
}
