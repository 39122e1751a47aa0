/*
 * Connects the header holder's view fields to the views of an inflated row: the constructor finds
 * each required id in the source view and stores it, typed, in the holder, and unbind drops those
 * references again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.talvafen.R;

public class ProductsHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductsHeaderItem.ViewHolder target;

  public ProductsHeaderItem$ViewHolder_ViewBinding(ProductsHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has
    // another type, so the layout must contain all five ids.
    target.imageReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'imageReport'", ImageView.class);
    target.textReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'textReportDate'", TextView.class);
    target.textSkinScoreName = Utils.findRequiredViewAsType(source, R.id.tv_skin_score_name, "field 'textSkinScoreName'", TextView.class);
    target.imageScoreDirection = Utils.findRequiredViewAsType(source, R.id.iv_score_direction, "field 'imageScoreDirection'", ImageView.class);
    target.flowLayoutIssues = Utils.findRequiredViewAsType(source, R.id.flow_layout_issues, "field 'flowLayoutIssues'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ProductsHeaderItem.ViewHolder target = this.target;
    // The target doubles as the bound flag: a second unbind finds it null and throws, so each
    // binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageReport = null;
    target.textReportDate = null;
    target.textSkinScoreName = null;
    target.imageScoreDirection = null;
    target.flowLayoutIssues = null;
  }
}
