/*
 * Finds the time, notes, call-to-action button and four photo views of a selfie log row and stores
 * them on SelfieLogItem.ViewHolder. unbind clears all seven fields so the holder no longer points
 * at the views.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SelfieLogItem$ViewHolder_ViewBinding implements Unbinder {
  private SelfieLogItem.ViewHolder target;

  /**
   * Every view is required. A missing id or a view of the wrong type makes the lookup throw, so
   * the layout must provide all seven.
   */
  public SelfieLogItem$ViewHolder_ViewBinding(SelfieLogItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_tvTime, "field 'tvTime'", TextView.class);
    target.ivLeftFace = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_ivLeftFace, "field 'ivLeftFace'", ImageView.class);
    target.ivFrontFace = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_ivFrontFace, "field 'ivFrontFace'", ImageView.class);
    target.ivRightFace = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_ivRightFace, "field 'ivRightFace'", ImageView.class);
    target.ivNeckArea = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_ivNeckArea, "field 'ivNeckArea'", ImageView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_tvNotes, "field 'tvNotes'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_selfie_log_btnCTA, "field 'btnCTA'", Button.class);
  }

  @Override
  public void unbind() {
    SelfieLogItem.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivLeftFace = null;
    target.ivFrontFace = null;
    target.ivRightFace = null;
    target.ivNeckArea = null;
    target.tvNotes = null;
    target.btnCTA = null;
  }
}
