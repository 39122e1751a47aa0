/*
 * Binds the six view fields of OnBoardChecklistItem's ViewHolder to the views with matching ids in
 * the row layout, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view is not of the
 * expected class. unbind nulls the same fields and may run only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OnBoardChecklistItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private OnBoardChecklistItem.ViewHolder target;

  public OnBoardChecklistItem$ViewHolder_ViewBinding(OnBoardChecklistItem.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.ivChecklistImage = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_imageview, "field 'ivChecklistImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_title_textview, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_desc_textview, "field 'tvDescription'", TextView.class);
    target.btnChecklist = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_btn_cta, "field 'btnChecklist'", Button.class);
    target.linearLayoutCompleted = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_completed_view, "field 'linearLayoutCompleted'", LinearLayout.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.item_onboard_checklist_completed_textview, "field 'tvCompleted'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardChecklistItem.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChecklistImage = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.btnChecklist = null;
    target.linearLayoutCompleted = null;
    target.tvCompleted = null;
  }
}
