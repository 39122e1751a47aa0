/*
 * Wires FullscreenSelfieActivity to its layout by looking up each bound view by id under a root
 * view and storing it in the activity's fields. The newer and older layouts get click listeners
 * that call onNewerClick and onOlderClick. Both clicked views are kept so that unbind can detach
 * their listeners and null every bound field. unbind works once; a second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.SwipeableViewPager;

public class FullscreenSelfieActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a repeat unbind is detected.
   */
  private FullscreenSelfieActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the newer layout.
   */
  private View view7f09032c;

  /**
   * Kept only so that unbind can remove the click listener from the older layout.
   */
  private View view7f09032d;

  @UiThread
  public FullscreenSelfieActivity_ViewBinding(FullscreenSelfieActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenSelfieActivity_ViewBinding(final FullscreenSelfieActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with a message naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.viewPagerImages = Utils.findRequiredViewAsType(source, R.id.view_pager_images, "field 'viewPagerImages'", SwipeableViewPager.class);
    // One lookup serves both the layoutNewer field and the onNewerClick binding.
    view = Utils.findRequiredView(source, R.id.layout_newer, "field 'layoutNewer' and method 'onNewerClick'");
    target.layoutNewer = Utils.castView(view, R.id.layout_newer, "field 'layoutNewer'", LinearLayout.class);
    view7f09032c = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap steps the pager
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_older, "field 'layoutOlder' and method 'onOlderClick'");
    target.layoutOlder = Utils.castView(view, R.id.layout_older, "field 'layoutOlder'", LinearLayout.class);
    view7f09032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOlderClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenSelfieActivity target = this.target;
    // Guards against a second unbind after the fields and listeners have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.viewPagerImages = null;
    target.layoutNewer = null;
    target.layoutOlder = null;

    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
  }
}
