/*
 * Connects ArticlesActivity's annotated views and header clicks to a view tree. The constructor
 * finds the description text and the article RecyclerView by id under the given root, which
 * defaults to the window's decor view. It then routes both header buttons through debouncing
 * listeners to onBackClick and onBookMarkClick. unbind clears the fields and listeners once.
 */
package com.talvafen.screens.personal_insights;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ArticlesActivity_ViewBinding implements Unbinder {
  private ArticlesActivity target;

  /**
   * Kept so unbind can detach the back button's listener; the next field does the same for the
   * right header button.
   */
  private View view7f09020e;

  private View view7f09020f;

  public ArticlesActivity_ViewBinding(ArticlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticlesActivity_ViewBinding(final ArticlesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, naming the field in the message.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.story_description_tv, "field 'descTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'recyclerView'", RecyclerView.class);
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
    ArticlesActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTextView = null;
    target.recyclerView = null;

    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
