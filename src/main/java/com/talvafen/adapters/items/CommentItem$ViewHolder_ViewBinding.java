/*
 * Connects CommentItem.ViewHolder to its layout by looking up the author, date and message text
 * views and the avatar image by id. Each view must exist with the expected type. Unbind clears all
 * four references and may run only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CommentItem$ViewHolder_ViewBinding implements Unbinder {
  private CommentItem.ViewHolder target;

  public CommentItem$ViewHolder_ViewBinding(CommentItem.ViewHolder target, View source) {
    this.target = target;

    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textPostDate = Utils.findRequiredViewAsType(source, R.id.text_post_date, "field 'textPostDate'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.imageAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.image_author_avatar, "field 'imageAuthorAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentItem.ViewHolder target = this.target;
    // Because target is cleared before the fields, any second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAuthor = null;
    target.textPostDate = null;
    target.textMessage = null;
    target.imageAuthorAvatar = null;
  }
}
