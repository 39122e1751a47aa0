/*
 * ButterKnife binding that finds each bound view in the activity's layout, assigns it to the
 * matching field, and attaches click listeners that call onSendCommentClick and onTryAgainClick.
 * The required lookups throw when a view is missing or has the wrong type, and the message names
 * the field or method. unbind clears those fields and listeners, and it can run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  private View imageSendCommentView;

  private View buttonTryAgainView;

  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.recyclerComments = Utils.findRequiredViewAsType(source, R.id.recycler_comments, "field 'recyclerComments'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_send_comment, "field 'imageSendComment' and method 'onSendCommentClick'");
    target.imageSendComment = Utils.castView(view, R.id.image_send_comment, "field 'imageSendComment'", ImageView.class);
    // Keeps the view so unbind can remove its listener. The try-again button has no field, so this
    // reference is the only one held for it.
    imageSendCommentView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendCommentClick();
      }
    });
    target.progressSendComment = Utils.findRequiredViewAsType(source, R.id.progress_send_comment, "field 'progressSendComment'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    buttonTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.viewError = null;
    target.groupContent = null;
    target.recyclerComments = null;
    target.layoutEmptyView = null;
    target.imageUserAvatar = null;
    target.inputComment = null;
    target.imageSendComment = null;
    target.progressSendComment = null;

    imageSendCommentView.setOnClickListener(null);
    imageSendCommentView = null;
    buttonTryAgainView.setOnClickListener(null);
    buttonTryAgainView = null;
  }
}
