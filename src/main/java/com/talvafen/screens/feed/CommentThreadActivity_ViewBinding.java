/*
 * Assigns CommentThreadActivity's list, refresh and comment-footer views from a root view. It
 * attaches debounced click listeners to the send, cancel-reply and header-left views and keeps
 * those three views in its own fields. unbind undoes both in one pass and throws if called again,
 * so it must run at most once per binding.
 */
package com.talvafen.screens.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * Binds the thread list and the comment footer, and wires the send, cancel-reply and back buttons.
 */
public class CommentThreadActivity_ViewBinding implements Unbinder {
  private CommentThreadActivity target;

  private View view7f090462;

  private View view7f090461;

  private View view7f0903a9;

  @UiThread
  public CommentThreadActivity_ViewBinding(CommentThreadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentThreadActivity_ViewBinding(final CommentThreadActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The untyped lookup returns a plain View, so this field is filled without any type check.
    target.elevationView = Utils.findRequiredView(source, R.id.elevationView, "field 'elevationView'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.comment_thread_rvList, "field 'rvList'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.post_comment_footer_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.post_comment_footer_etComment, "field 'etComment'", EditText.class);
    // The send icon is found once and used twice: it is cast to ImageView for ivSend and given the
    // listener that calls onSendButtonClick. The description names both uses, so a missing view's
    // error says which member needed it.
    view = Utils.findRequiredView(source, R.id.post_comment_footer_ivSend, "field 'ivSend' and method 'onSendButtonClick'");
    target.ivSend = Utils.castView(view, R.id.post_comment_footer_ivSend, "field 'ivSend'", ImageView.class);
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.post_comment_footer_progressBar, "field 'progressBar'", ProgressBar.class);
    target.groupReplyingTo = Utils.findRequiredViewAsType(source, R.id.post_comment_footer_groupReplyingTo, "field 'groupReplyingTo'", Group.class);
    target.tvReplyingTo = Utils.findRequiredViewAsType(source, R.id.post_comment_footer_tvReplyingTo, "field 'tvReplyingTo'", TextView.class);
    // The cancel-reply icon has no field on the activity; only its listener is bound, and
    // view7f090461 keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.post_comment_footer_ivCancelReplyingTo, "method 'onCancelReplyingToButtonClick'");
    view7f090461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelReplyingToButtonClick();
      }
    });
    // The back action uses the ivHeaderBarLeft id rather than a comment-thread id, so the layout
    // must include a view with that id.
    view = Utils.findRequiredView(source, R.id.ivHeaderBarLeft, "method 'onHeaderLeftButtonClick'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderLeftButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentThreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check rather than touching fields
    // that are already null.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.elevationView = null;
    target.rvList = null;
    target.ivAvatar = null;
    target.etComment = null;
    target.ivSend = null;
    target.progressBar = null;
    target.groupReplyingTo = null;
    target.tvReplyingTo = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captured.
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f090461.setOnClickListener(null);
    view7f090461 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
