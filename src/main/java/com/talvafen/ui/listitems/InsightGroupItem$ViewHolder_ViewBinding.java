/*
 * Fills the view fields of an InsightGroupItem.ViewHolder from an inflated item view and later
 * clears them. The constructor looks up each id under the source view and assigns the cast result
 * to the matching holder field. unbind nulls those same fields and may run only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightGroupItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private InsightGroupItem.ViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class.
   * The quoted field name goes into that error message.
   */
  public InsightGroupItem$ViewHolder_ViewBinding(InsightGroupItem.ViewHolder target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.item_insight_group_llHeader, "field 'llHeader'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_insight_group_rvList, "field 'rvList'", RecyclerView.class);
    target.emptyGuideView = Utils.findRequiredViewAsType(source, R.id.item_insight_group_emptyGuideView, "field 'emptyGuideView'", ViewGroup.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_groupIcon, "field 'groupIcon'", Group.class);
    target.contentCardView = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_contentCardView, "field 'contentCardView'", CardView.class);
    target.emptyGuideIvIcon = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_ivIcon, "field 'emptyGuideIvIcon'", ImageView.class);
    target.emptyGuideTvTitle = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_tvTitle, "field 'emptyGuideTvTitle'", TextView.class);
    target.emptyGuideTvDesc = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_tvDesc, "field 'emptyGuideTvDesc'", TextView.class);
    target.emptyGuideBtnCTA = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_btnCTA, "field 'emptyGuideBtnCTA'", Button.class);
    target.groupColorsLegends = Utils.findRequiredViewAsType(source, R.id.item_empty_guide_groupColorsLegends, "field 'groupColorsLegends'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    InsightGroupItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views once the binding is
    // released.
    target.llHeader = null;
    target.rvList = null;
    target.emptyGuideView = null;
    target.groupIcon = null;
    target.contentCardView = null;
    target.emptyGuideIvIcon = null;
    target.emptyGuideTvTitle = null;
    target.emptyGuideTvDesc = null;
    target.emptyGuideBtnCTA = null;
    target.groupColorsLegends = null;
  }
}
