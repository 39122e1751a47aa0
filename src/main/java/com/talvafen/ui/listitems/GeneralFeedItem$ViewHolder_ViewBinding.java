/*
 * Connects each view field of GeneralFeedItem.ViewHolder to the view with the matching id inside
 * the row layout, and clears those fields again on unbind. The constructor looks every view up in
 * the given source view through ButterKnife's Utils, and the quoted field name is what the library
 * reports if a required view is missing or has the wrong type. The binding is single-use: after
 * one unbind the target is gone, so a second unbind throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class GeneralFeedItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private GeneralFeedItem.ViewHolder target;

  public GeneralFeedItem$ViewHolder_ViewBinding(GeneralFeedItem.ViewHolder target, View source) {
    this.target = target;

    // Plain findRequiredView without a type check is enough here because viewRootHeader, lineView
    // and bottomDividerView are only used for clicks, visibility and layout params.
    target.viewRootHeader = Utils.findRequiredView(source, R.id.item_general_feed_header, "field 'viewRootHeader'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvTime, "field 'tvTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvFollow, "field 'tvFollow'", TextView.class);
    target.tvChip1 = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvChip1, "field 'tvChip1'", TextView.class);
    target.tvChip2 = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvChip2, "field 'tvChip2'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_general_feed_tvContent, "field 'tvContent'", TextView.class);
    target.groupLikes = Utils.findRequiredViewAsType(source, R.id.groupLikes, "field 'groupLikes'", ViewGroup.class);
    target.ivSmallAvatar1 = Utils.findRequiredViewAsType(source, R.id.feed_footer_ivSmallAvatar1, "field 'ivSmallAvatar1'", ImageView.class);
    target.ivSmallAvatar2 = Utils.findRequiredViewAsType(source, R.id.feed_footer_ivSmallAvatar2, "field 'ivSmallAvatar2'", ImageView.class);
    target.ivSmallAvatar3 = Utils.findRequiredViewAsType(source, R.id.feed_footer_ivSmallAvatar3, "field 'ivSmallAvatar3'", ImageView.class);
    target.tvLikedBy = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvLikedBy, "field 'tvLikedBy'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvComments, "field 'tvComments'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvLike, "field 'tvLike'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvComment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvShare, "field 'tvShare'", TextView.class);
    target.tvBookmark = Utils.findRequiredViewAsType(source, R.id.feed_footer_tvBookmark, "field 'tvBookmark'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.bottomDividerView = Utils.findRequiredView(source, R.id.bottomDividerView, "field 'bottomDividerView'");
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared, so any later unbind
    // call reaches the IllegalStateException.
    GeneralFeedItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping the layout
    // reachable.
    target.viewRootHeader = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvChip1 = null;
    target.tvChip2 = null;
    target.tvContent = null;
    target.groupLikes = null;
    target.ivSmallAvatar1 = null;
    target.ivSmallAvatar2 = null;
    target.ivSmallAvatar3 = null;
    target.tvLikedBy = null;
    target.tvComments = null;
    target.tvLike = null;
    target.tvComment = null;
    target.tvShare = null;
    target.tvBookmark = null;
    target.lineView = null;
    target.bottomDividerView = null;
  }
}
