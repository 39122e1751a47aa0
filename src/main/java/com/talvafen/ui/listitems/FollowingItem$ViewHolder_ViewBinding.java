/*
 * Connects each view field of a FollowingItem.ViewHolder to its child view in a row's layout, and
 * clears those fields again. The constructor looks up every id under the source view and assigns
 * the result to the holder, so the holder is ready as soon as this object exists. unbind nulls the
 * same fields and releases the holder, and it works only once: a second call finds the target
 * already null and throws IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FollowingItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private FollowingItem.ViewHolder target;

  public FollowingItem$ViewHolder_ViewBinding(FollowingItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to be of the given class, otherwise
    // ButterKnife throws, naming the quoted field in its message; a layout missing any of these
    // ids therefore fails at construction.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_following_ivAvatar, "field 'ivImage'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.item_following_ivVerified, "field 'ivVerified'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_following_tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.item_following_tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSkinType = Utils.findRequiredViewAsType(source, R.id.item_following_tvSkinType, "field 'tvSkinType'", TextView.class);
    target.tvSkinProblem = Utils.findRequiredViewAsType(source, R.id.item_following_tvSkinProblem, "field 'tvSkinProblem'", TextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.item_following_tvLicense, "field 'tvLicense'", TextView.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.item_following_btnRemove, "field 'btnRemove'", Button.class);
    target.ivAccept = Utils.findRequiredViewAsType(source, R.id.item_following_ivAccept, "field 'ivAccept'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.item_following_tvFollow, "field 'tvFollow'", TextView.class);
    target.ivReject = Utils.findRequiredViewAsType(source, R.id.item_following_ivReject, "field 'ivReject'", ImageView.class);
    target.groupFollowRequest = Utils.findRequiredViewAsType(source, R.id.item_following_groupFollowRequest, "field 'groupFollowRequest'", Group.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.item_following_tvFollowing, "field 'tvFollowing'", TextView.class);
    // The field name and the view id differ here; the id item_following_tvFollowOtherAction is the
    // one that must exist in the layout.
    target.tvFollowOtherList = Utils.findRequiredViewAsType(source, R.id.item_following_tvFollowOtherAction, "field 'tvFollowOtherList'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the fields below can still be nulled after this.target
    // is released.
    FollowingItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view lets the holder outlive its layout without keeping those views
    // reachable.
    target.ivImage = null;
    target.ivVerified = null;
    target.tvUserName = null;
    target.tvUsername = null;
    target.tvSkinType = null;
    target.tvSkinProblem = null;
    target.tvLicense = null;
    target.btnRemove = null;
    target.ivAccept = null;
    target.tvFollow = null;
    target.ivReject = null;
    target.groupFollowRequest = null;
    target.tvFollowing = null;
    target.tvFollowOtherList = null;
  }
}
