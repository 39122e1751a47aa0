/*
 * Connects the notification screen's views to fields of NotificationsActivity and its back button
 * to onBackClick, then undoes both in unbind. The constructor finds each view by id under the
 * source view, and findRequiredView fails at once when an id is missing, naming the field or
 * method in its message. unbind clears the same fields and the click listener, and may run only
 * once per binding.
 */
package com.talvafen.screens.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  private View headerBarBtnBack;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // With no source given, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.notification_rvList, "field 'rvList'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_ivIcon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_tvMessage, "field 'tvEmptyMessage'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.headerBar_btnBack, "method 'onBackClick'");
    headerBarBtnBack = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so one
    // quick double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivEmptyIcon = null;
    target.tvEmptyMessage = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;

    headerBarBtnBack.setOnClickListener(null);
    headerBarBtnBack = null;
  }
}
