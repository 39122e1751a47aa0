/*
 * Looks up the six views of a notification row inside the source view and stores them in the
 * holder's fields. unbind later sets the same fields to null so the holder stops referencing those
 * views. The constructor must run first. unbind works once: a second call finds target null and
 * throws.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class NotificationItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private NotificationItem.ViewHolder target;

  public NotificationItem$ViewHolder_ViewBinding(NotificationItem.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails when the id is not in the source view, and typed lookups also
    // fail when the view is of the wrong class; the quoted field name goes into that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    // These two are looked up as plain View, so no class check is done on them.
    target.viewUnreadMark = Utils.findRequiredView(source, R.id.view_unread_mark, "field 'viewUnreadMark'");
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    NotificationItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDescription = null;
    target.textDate = null;
    target.imageView = null;
    target.viewUnreadMark = null;
    target.viewDivider = null;
  }
}
