/*
 * Looks up each view of a routine feed row by resource id and stores it in the matching field of a
 * RoutineFeedItem.ViewHolder, then clears those fields on unbind. The constructor fills every
 * field at once, so the holder is usable as soon as it returns. unbind can succeed only once per
 * instance, because it nulls the stored target and a second call then throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineFeedItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private RoutineFeedItem.ViewHolder target;

  public RoutineFeedItem$ViewHolder_ViewBinding(RoutineFeedItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error carrying the quoted field description if the id
    // is missing from source or the view is not of the requested class, so a layout without any of
    // these ids cannot bind.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvTime, "field 'tvTime'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvFollow, "field 'tvFollow'", TextView.class);
    target.tvChip1 = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvChip1, "field 'tvChip1'", TextView.class);
    target.tvChip2 = Utils.findRequiredViewAsType(source, R.id.layout_feed_header_tvChip2, "field 'tvChip2'", TextView.class);
    // headerParent and bottomDividerView are typed as plain View, so they are fetched without a
    // class check.
    target.headerParent = Utils.findRequiredView(source, R.id.item_routine_feed_header, "field 'headerParent'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_routine_feed_rvList, "field 'rvList'", RecyclerView.class);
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
    target.bottomDividerView = Utils.findRequiredView(source, R.id.bottomDividerView, "field 'bottomDividerView'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the holder fields are cleared, so any later
    // call hits the check on the next line.
    RoutineFeedItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views it was bound to.
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvChip1 = null;
    target.tvChip2 = null;
    target.headerParent = null;
    target.rvList = null;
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
    target.bottomDividerView = null;
  }
}
