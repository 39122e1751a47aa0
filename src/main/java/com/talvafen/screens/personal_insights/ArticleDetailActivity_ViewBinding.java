/*
 * Connects ArticleDetailActivity's annotated views and header clicks to a view tree. The
 * constructor finds the title, duration and WebView by id under the given root, which defaults to
 * the window's decor view. It then routes the left and right header buttons through debouncing
 * listeners to onBackClick and onBookMarkClick. unbind undoes all of this once and throws if
 * called again.
 */
package com.talvafen.screens.personal_insights;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Kept so unbind can detach the back button's listener; the next field does the same for the
   * bookmark button.
   */
  private View view7f09020e;

  private View view7f09020f;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is the root of the whole window, so ids in both the content and the header
    // bar are found.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.article_detail_title_textview, "field 'titleTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.article_detail_duration_textview, "field 'durationTextView'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    view7f09020e = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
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
    ArticleDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.durationTextView = null;
    target.webview = null;

    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
