/*
 * Links the notification row holder to its layout. The constructor finds the unread indicator,
 * image, message and time views by id and assigns them to the holder, failing with the field name
 * if the layout lacks one. unbind clears all four fields and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class AppNotificationItem$ViewHolder_ViewBinding implements Unbinder {
  private AppNotificationItem.ViewHolder target;

  public AppNotificationItem$ViewHolder_ViewBinding(AppNotificationItem.ViewHolder target,
      View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredView(source, R.id.indicatorView, "field 'indicatorView'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_app_notification_ivImage, "field 'ivImage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.item_app_notification_tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_app_notification_tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AppNotificationItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
    target.ivImage = null;
    target.tvMessage = null;
    target.tvTime = null;
  }
}
