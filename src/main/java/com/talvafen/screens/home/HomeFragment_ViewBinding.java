/*
 * Binds HomeFragment's view fields and its three click handlers, for the date control, the
 * notification icon and the settings icon, to views found by id in the inflated layout. Each
 * required view must exist with the expected type, or the lookup fails. Views that carry a click
 * handler are kept in fields so unbind can clear their listeners. unbind clears the target first,
 * so a second call throws IllegalStateException.
 */
package com.talvafen.screens.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f09021d;

  private View view7f090224;

  private View view7f090225;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.home_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.homeTvTitle = Utils.findRequiredViewAsType(source, R.id.home_tvTitle, "field 'homeTvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'viewPager'", ViewPager2.class);
    target.notificationIndicatorView = Utils.findRequiredView(source, R.id.home_notificationIndicatorView, "field 'notificationIndicatorView'");
    // The date control is both a field and a click target, so it is looked up once untyped, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.home_calendarDateCl, "field 'homeCalendarCl' and method 'onDateViewClick'");
    target.homeCalendarCl = Utils.castView(view, R.id.home_calendarDateCl, "field 'homeCalendarCl'", ConstraintLayout.class);
    view7f09021d = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks in quick succession, so a
    // double tap opens the calendar sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateViewClick();
      }
    });
    target.homeDateTextView = Utils.findRequiredViewAsType(source, R.id.home_dateTv, "field 'homeDateTextView'", TextView.class);
    target.homeDayTextView = Utils.findRequiredViewAsType(source, R.id.home_dayTv, "field 'homeDayTextView'", TextView.class);
    target.homeYearTextView = Utils.findRequiredViewAsType(source, R.id.home_yearMonthTv, "field 'homeYearTextView'", TextView.class);
    target.homeCalendarArrowIv = Utils.findRequiredViewAsType(source, R.id.home_calendar_arrowIv, "field 'homeCalendarArrowIv'", ImageView.class);
    // The notification and settings icons have no field; only their views are kept so their
    // listeners can be detached.
    view = Utils.findRequiredView(source, R.id.home_ivNotification, "method 'onNotificationsClick'");
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ivSettings, "method 'onSettingsClick'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.homeTvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.notificationIndicatorView = null;
    target.homeCalendarCl = null;
    target.homeDateTextView = null;
    target.homeDayTextView = null;
    target.homeYearTextView = null;
    target.homeCalendarArrowIv = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // fragment.
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
