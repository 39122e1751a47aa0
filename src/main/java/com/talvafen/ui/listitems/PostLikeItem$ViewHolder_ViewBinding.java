/*
 * Looks up the four views of a post-like row by their ids and stores them in the matching fields
 * of the holder, then clears those fields again when `unbind` is called.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PostLikeItem$ViewHolder_ViewBinding implements Unbinder {
  private PostLikeItem.ViewHolder target;

  public PostLikeItem$ViewHolder_ViewBinding(PostLikeItem.ViewHolder target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception that names the field when the id is missing
    // from the layout, so a layout change without a matching change here fails when the row is
    // created.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_post_like_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.item_post_like_tvUsername, "field 'tvUsername'", TextView.class);
    target.tvChip1 = Utils.findRequiredViewAsType(source, R.id.item_post_like_tvChip1, "field 'tvChip1'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_post_like_btnCTA, "field 'btnCTA'", Button.class);
  }

  @Override
  public void unbind() {
    PostLikeItem.ViewHolder target = this.target;
    // Only one unbind per binding is allowed; `target` is set to null first, so a second call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvChip1 = null;
    target.btnCTA = null;
  }
}
