/*
 * Links a PostCommentItem.ViewHolder to its layout: the constructor finds each of the ten views by
 * id, casting the image views, text views and the ConstraintLayout Group to their types, and
 * unbind nulls all ten so the holder stops referencing them.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PostCommentItem$ViewHolder_ViewBinding implements Unbinder {
  private PostCommentItem.ViewHolder target;

  @UiThread
  public PostCommentItem$ViewHolder_ViewBinding(PostCommentItem.ViewHolder target, View source) {
    this.target = target;

    // The spacing, line and divider views stay plain View because the item only changes their
    // visibility; a missing id throws instead of leaving the field null.
    target.spacingTopView = Utils.findRequiredView(source, R.id.spacingView, "field 'spacingTopView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_post_comment_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_post_comment_tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_post_comment_tvTime, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.item_post_comment_tvComment, "field 'tvComment'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.item_post_comment_tvReply, "field 'tvReply'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.item_post_comment_tvDelete, "field 'tvDelete'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    // A Group is a ConstraintLayout helper that refers to other views by id rather than containing
    // them.
    target.groupCommentProfile = Utils.findRequiredViewAsType(source, R.id.item_post_comment_groupProfile, "field 'groupCommentProfile'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentItem.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call throws on the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spacingTopView = null;
    target.lineView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvReply = null;
    target.tvDelete = null;
    target.dividerView = null;
    target.groupCommentProfile = null;
  }
}
