/*
 * Connects SavedInsightsActivity's annotated views and header clicks to a view tree. The
 * constructor finds the RecyclerView, the TabLayout and the empty-state layout by id under the
 * given root, which defaults to the window's decor view. It then routes both header buttons
 * through debouncing listeners to onBackClick and onBookMarkClick. unbind nulls the three view
 * fields and detaches both listeners. It runs once and throws on a second call.
 */
package com.talvafen.screens.personal_insights;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class SavedInsightsActivity_ViewBinding implements Unbinder {
  private SavedInsightsActivity target;

  /**
   * Kept so unbind can detach the back button's listener; the next field does the same for the
   * right header button.
   */
  private View view7f09020e;

  private View view7f09020f;

  public SavedInsightsActivity_ViewBinding(SavedInsightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SavedInsightsActivity_ViewBinding(final SavedInsightsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view type differs, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state_saved_insights, "field 'emptyState'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    view7f09020e = view;
    // Drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onBookMarkClick'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookMarkClick();
      }
    });
  }

  @Override
  public void unbind() {
    SavedInsightsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.emptyState = null;

    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
