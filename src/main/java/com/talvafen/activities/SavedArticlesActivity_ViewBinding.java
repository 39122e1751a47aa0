/*
 * Binds SavedArticlesActivity's toolbar, list, progress bar and error view by resource id, and
 * wires the try-again button to onTryAgainClick. The constructor looks everything up and fails if
 * a required view is missing. unbind then clears those fields and the button's listener.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SavedArticlesActivity_ViewBinding implements Unbinder {
  private SavedArticlesActivity target;

  private View view7f0900af;

  public SavedArticlesActivity_ViewBinding(SavedArticlesActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SavedArticlesActivity_ViewBinding(final SavedArticlesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerArticles = Utils.findRequiredViewAsType(source, R.id.recycler_articles, "field 'recyclerArticles'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    // view7f0900af keeps the button so unbind can remove its listener; DebouncingOnClickListener
    // ignores rapid repeat taps.
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    SavedArticlesActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerArticles = null;
    target.progressBar = null;
    target.viewError = null;

    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
