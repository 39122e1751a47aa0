/*
 * Connects the views of a post row to the matching fields of PostItem.ViewHolder and disconnects
 * them again. The constructor looks up each of the nineteen view ids once and stores the result on
 * the holder. unbind clears those same fields and can run only once per binding object.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PostItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PostItem.ViewHolder target;

  /**
   * Each lookup searches the given root view; the quoted field name appears in the error message
   * when an id is missing or the view has a different type.
   */
  public PostItem$ViewHolder_ViewBinding(PostItem.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found under source, so a layout without
    // any of these ids fails here rather than later with a NullPointerException.
    target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textPostDate = Utils.findRequiredViewAsType(source, R.id.text_post_date, "field 'textPostDate'", TextView.class);
    target.progressPreview = Utils.findRequiredViewAsType(source, R.id.progress_preview, "field 'progressPreview'", ProgressBar.class);
    target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.imageViews = Utils.findRequiredViewAsType(source, R.id.image_views, "field 'imageViews'", ImageView.class);
    target.textViewsCount = Utils.findRequiredViewAsType(source, R.id.text_views_count, "field 'textViewsCount'", TextView.class);
    target.layoutLikes = Utils.findRequiredViewAsType(source, R.id.layout_likes, "field 'layoutLikes'", LinearLayout.class);
    target.imageLikes = Utils.findRequiredViewAsType(source, R.id.image_likes, "field 'imageLikes'", ImageView.class);
    target.textLikes = Utils.findRequiredViewAsType(source, R.id.text_likes, "field 'textLikes'", TextView.class);
    target.layoutComments = Utils.findRequiredViewAsType(source, R.id.layout_comments, "field 'layoutComments'", LinearLayout.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'textComments'", TextView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
    target.imageSendComment = Utils.findRequiredViewAsType(source, R.id.image_send_comment, "field 'imageSendComment'", ImageView.class);
    target.progressSendComment = Utils.findRequiredViewAsType(source, R.id.progress_send_comment, "field 'progressSendComment'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the holder's views are
    // released, so a second unbind call finds null and throws.
    PostItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference lets the holder stop pointing at views that have been
    // released; it must cover exactly the fields set in the constructor.
    target.imageAuthorAvatar = null;
    target.textAuthor = null;
    target.textPostDate = null;
    target.progressPreview = null;
    target.imagePreview = null;
    target.textTitle = null;
    target.textDescription = null;
    target.imageViews = null;
    target.textViewsCount = null;
    target.layoutLikes = null;
    target.imageLikes = null;
    target.textLikes = null;
    target.layoutComments = null;
    target.textComments = null;
    target.layoutShare = null;
    target.imageUserAvatar = null;
    target.inputComment = null;
    target.imageSendComment = null;
    target.progressSendComment = null;
  }
}
