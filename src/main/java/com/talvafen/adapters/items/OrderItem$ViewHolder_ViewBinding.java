/*
 * Looks up the five views of an order row inside the given root view, stores them into the
 * holder's fields, and clears them again on unbind. unbind may run only once per binding. It
 * clears the target before nulling the fields, so a second call finds no target and throws.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OrderItem$ViewHolder_ViewBinding implements Unbinder {
  private OrderItem.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from the root or the view has another type. The quoted
   * field name goes into that error message.
   */
  public OrderItem$ViewHolder_ViewBinding(OrderItem.ViewHolder target, View source) {
    this.target = target;

    target.imageOrder = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'imageOrder'", ImageView.class);
    target.progressOrder = Utils.findRequiredViewAsType(source, R.id.progress_order, "field 'progressOrder'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageOrder = null;
    target.progressOrder = null;
    target.textTitle = null;
    target.textPoints = null;
    target.textStatus = null;
  }
}
