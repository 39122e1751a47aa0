/*
 * Looks up the sign icon, points, name, date and divider views of a points history row by id and
 * stores them in the holder. unbind nulls them again and may be called only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TrovePointsChangeItem$ViewHolder_ViewBinding implements Unbinder {
  private TrovePointsChangeItem.ViewHolder target;

  public TrovePointsChangeItem$ViewHolder_ViewBinding(TrovePointsChangeItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageSign = Utils.findRequiredViewAsType(source, R.id.image_sign, "field 'imageSign'", ImageView.class);
    // Each typed lookup throws if the id is missing or the view has another class; the quoted
    // field name appears in the error.
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    // The divider is looked up as a plain View, so no class check applies to it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    TrovePointsChangeItem.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSign = null;
    target.textPoints = null;
    target.textName = null;
    target.textDate = null;
    target.viewDivider = null;
  }
}
