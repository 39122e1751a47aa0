/*
 * Links the four view fields of a personal insight row's holder (a thumbnail, a background image,
 * a title, and a loading view) to views in the row layout, and clears them again. Each field is
 * resolved by layout id with a type check when the constructor runs. unbind nulls all four and
 * drops the target, so it can run only once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PersonalInsightItem$ViewHolder_ViewBinding implements Unbinder {
  private PersonalInsightItem.ViewHolder target;

  public PersonalInsightItem$ViewHolder_ViewBinding(PersonalInsightItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPiThumb = Utils.findRequiredViewAsType(source, R.id.item_personal_insight_imageview, "field 'ivPiThumb'", ImageView.class);
    target.ivBgStrokeView = Utils.findRequiredViewAsType(source, R.id.item_personal_insight_bg_img, "field 'ivBgStrokeView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_personal_insight_title_textview, "field 'tvTitle'", TextView.class);
    // Unlike the other ids, this one has no item prefix. The view found must be a LinearLayout, or
    // the lookup fails.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'loadingView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInsightItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPiThumb = null;
    target.ivBgStrokeView = null;
    target.tvTitle = null;
    target.loadingView = null;
  }
}
