/*
 * Binds MainActivity's toolbar, tab, pager and notification views by id and attaches debounced
 * click handlers to three views: the points view, the analysis-done notification view and the
 * camera call-to-action. The points and notification views are stored on the activity and also
 * kept here, while the camera view is kept only here. unbind clears the activity's fields, then
 * detaches all three listeners, and may run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.SwipeableViewPager;
import com.talvafen.custom.tabs.NavigationTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These three fields keep the clickable views so unbind can still reach them after the
   * activity's fields are nulled.
   */
  private View view7f0905cf;

  private View view7f0905ce;

  private View view7f0900b2;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tabLayoutNavigation = Utils.findRequiredViewAsType(source, R.id.tab_layout_navigation, "field 'tabLayoutNavigation'", NavigationTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeableViewPager.class);
    // One lookup serves both a field and a click handler, so the same view is assigned to the
    // activity and kept locally.
    view = Utils.findRequiredView(source, R.id.toolbar_points, "field 'toolbarPointsView' and method 'onToolbarPointsClicked'");
    target.toolbarPointsView = view;
    view7f0905cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarPointsClicked();
      }
    });
    target.textToolbarPoints = Utils.findRequiredViewAsType(source, R.id.text_toolbar_points, "field 'textToolbarPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_notification_analysis_done, "field 'toolbarNotificationView' and method 'onToolbarNotificationClicked'");
    target.toolbarNotificationView = view;
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarNotificationClicked();
      }
    });
    target.textToolbarNotificationTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_notification, "field 'textToolbarNotificationTitle'", TextView.class);
    // camera_cta is looked up only for its handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.camera_cta, "method 'onTrackSkinButtonClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackSkinButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.coordinatorLayout = null;
    target.tabLayoutNavigation = null;
    target.viewPager = null;
    target.toolbarPointsView = null;
    target.textToolbarPoints = null;
    target.toolbarNotificationView = null;
    target.textToolbarNotificationTitle = null;

    // The activity fields are already null at this point, so the listeners are removed through the
    // locally kept views.
    view7f0905cf.setOnClickListener(null);
    view7f0905cf = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
