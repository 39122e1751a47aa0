/*
 * Connects PostDetailsActivity's view fields to the views in its layout and later disconnects
 * them. The constructor looks up each required view by id, checks it against the field's type and
 * assigns it. It also attaches debounced click listeners that call onCommentsErrorClick and
 * onSendCommentClick on the activity. unbind is meant to be called once after binding: it nulls
 * every view field and detaches both listeners, and a second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private PostDetailsActivity target;

  /**
   * Holds the comments error view so that unbind can still remove its click listener after the
   * activity's field has been cleared.
   */
  private View view7f0b03a7;

  /**
   * Holds the send-comment view for the same reason, so its listener can be removed during unbind.
   */
  private View view7f0b01e9;

  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content is
    // reachable. The activity must have set its content view before this runs, or the lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is absent or the
    // view has another type. Every view listed here must therefore exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textPostDate = Utils.findRequiredViewAsType(source, R.id.text_post_date, "field 'textPostDate'", TextView.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    target.progressPreview = Utils.findRequiredViewAsType(source, R.id.progress_preview, "field 'progressPreview'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textViewsCount = Utils.findRequiredViewAsType(source, R.id.text_views_count, "field 'textViewsCount'", TextView.class);
    target.htmlPostContent = Utils.findRequiredViewAsType(source, R.id.html_post_content, "field 'htmlPostContent'", HtmlTextView.class);
    target.progressComments = Utils.findRequiredViewAsType(source, R.id.progress_comments, "field 'progressComments'", ProgressBar.class);
    // Looked up untyped first because the same view both fills a field and receives a click
    // listener; castView then applies the type check.
    view = Utils.findRequiredView(source, R.id.text_comments_error, "field 'textCommentsError' and method 'onCommentsErrorClick'");
    target.textCommentsError = Utils.castView(view, R.id.text_comments_error, "field 'textCommentsError'", TextView.class);
    view7f0b03a7 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on the error text asks the activity to retry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsErrorClick();
      }
    });
    target.recyclerComments = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'recyclerComments'", RecyclerView.class);
    target.groupNoComments = Utils.findRequiredViewAsType(source, R.id.group_no_comments, "field 'groupNoComments'", Group.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_send_comment, "field 'imageSendComment' and method 'onSendCommentClick'");
    target.imageSendComment = Utils.castView(view, R.id.image_send_comment, "field 'imageSendComment'", ImageView.class);
    view7f0b01e9 = view;
    // The same debounce keeps a double tap on the send button from calling onSendCommentClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCommentClick();
      }
    });
    target.progressSendComment = Utils.findRequiredViewAsType(source, R.id.progress_send_comment, "field 'progressSendComment'", ProgressBar.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fullscreen_loading_container, "field 'loadingView'");
    target.viewDividerComments = Utils.findRequiredView(source, R.id.view_divider_comments, "field 'viewDividerComments'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.groupFinishedMark = Utils.findRequiredViewAsType(source, R.id.group_finished_mark, "field 'groupFinishedMark'", Group.class);
  }

  @Override
  public void unbind() {
    PostDetailsActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled listener-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are reset, so this binding no longer refers to the activity
    // once unbind begins.
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.imageAuthorAvatar = null;
    target.textAuthor = null;
    target.textPostDate = null;
    target.imagePreview = null;
    target.progressPreview = null;
    target.textTitle = null;
    target.textViewsCount = null;
    target.htmlPostContent = null;
    target.progressComments = null;
    target.textCommentsError = null;
    target.recyclerComments = null;
    target.groupNoComments = null;
    target.imageUserAvatar = null;
    target.inputComment = null;
    target.imageSendComment = null;
    target.progressSendComment = null;
    target.groupContent = null;
    target.loadingView = null;
    target.viewDividerComments = null;
    target.scrollView = null;
    target.groupFinishedMark = null;

    // Both anonymous listeners capture the activity through target, so they are detached before
    // the view references are dropped.
    view7f0b03a7.setOnClickListener(null);
    view7f0b03a7 = null;
    view7f0b01e9.setOnClickListener(null);
    view7f0b01e9 = null;
  }
}
