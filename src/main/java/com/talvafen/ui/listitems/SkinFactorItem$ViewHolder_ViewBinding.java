/*
 * Connects the title, emoticon and status views of SkinFactorItem.ViewHolder by id from the row's
 * root view, and unbind() nulls them again. A second unbind() throws an IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinFactorItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind(); null means the fields have been released.
   */
  private SkinFactorItem.ViewHolder target;

  @UiThread
  public SkinFactorItem$ViewHolder_ViewBinding(SkinFactorItem.ViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is missing or is not
    // a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_factor_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.item_skin_factor_ivEmoticon, "field 'ivEmoticon'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_skin_factor_tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinFactorItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivEmoticon = null;
    target.tvStatus = null;
  }
}
