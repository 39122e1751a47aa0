/*
 * Binds PostsActivity's view fields to views looked up by id and wires the try-again button to the
 * activity's onTryAgainClick. unbind releases all these references and the click listener, and it
 * may run only once. The one-argument constructor uses the window's decor view as the search root,
 * so the activity's content view must already be set when binding happens.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PostsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private PostsActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewButtonTryAgain;

  public PostsActivity_ViewBinding(PostsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostsActivity_ViewBinding(final PostsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or, for the typed lookups,
    // if the view has another class. The text argument names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.recyclerPosts = Utils.findRequiredViewAsType(source, R.id.recycler_posts, "field 'recyclerPosts'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    viewButtonTryAgain = view;
    // The debouncing listener drops clicks that arrive too quickly after one another, so rapid
    // taps trigger one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled first, so a second unbind throws instead of clearing the
    // fields again.
    PostsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.progressBar = null;
    target.viewError = null;
    target.recyclerPosts = null;
    target.layoutEmptyView = null;

    viewButtonTryAgain.setOnClickListener(null);
    viewButtonTryAgain = null;
  }
}
