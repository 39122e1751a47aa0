/*
 * Connects StoryViewActivity's list, subscribe button and loading view to a view tree. The root
 * defaults to the window's decor view. A single lookup of the subscribe button serves both the
 * btnSubscribe field and a debouncing click listener that calls onSubscribeClick. unbind nulls the
 * three fields and detaches that listener, and throws if called twice.
 */
package com.talvafen.screens.personal_insights;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StoryViewActivity_ViewBinding implements Unbinder {
  private StoryViewActivity target;

  private View view7f090657;

  public StoryViewActivity_ViewBinding(StoryViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoryViewActivity_ViewBinding(final StoryViewActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.subscriptions_rvList, "field 'rvList'", RecyclerView.class);
    // The quoted text names both the field and the handler, so an error for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe' and method 'onSubscribeClick'");
    // castView throws if the view found is not a Button.
    target.btnSubscribe = Utils.castView(view, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe'", Button.class);
    view7f090657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
    // Fetched as a plain View, so any view type with this id is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    StoryViewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnSubscribe = null;
    target.loadingView = null;

    view7f090657.setOnClickListener(null);
    view7f090657 = null;
  }
}
