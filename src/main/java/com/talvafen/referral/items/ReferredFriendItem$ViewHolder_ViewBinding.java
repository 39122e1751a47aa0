/*
 * Binds the five view fields of a ReferredFriendItem.ViewHolder to child views found by ID under a
 * root view, and clears them again. The constructor looks up each view and stores it in the
 * holder. unbind nulls all five fields and drops the holder reference, so it can succeed only once
 * per binding object.
 */
package com.talvafen.referral.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReferredFriendItem$ViewHolder_ViewBinding implements Unbinder {
  private ReferredFriendItem.ViewHolder target;

  public ReferredFriendItem$ViewHolder_ViewBinding(ReferredFriendItem.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name identifies the holder field if the lookup fails. Each lookup searches
    // the given source view, not the holder's own view.
    target.avatarProgress = Utils.findRequiredViewAsType(source, R.id.progress_avatar, "field 'avatarProgress'", ProgressBar.class);
    target.referredFriendAvatar = Utils.findRequiredViewAsType(source, R.id.image_friend_avatar, "field 'referredFriendAvatar'", ImageView.class);
    target.referredFriendName = Utils.findRequiredViewAsType(source, R.id.text_referred_friend_name, "field 'referredFriendName'", TextView.class);
    target.referredFriendEmail = Utils.findRequiredViewAsType(source, R.id.text_referred_friend_email, "field 'referredFriendEmail'", TextView.class);
    target.referralPointsEarned = Utils.findRequiredViewAsType(source, R.id.text_referred_friend_points, "field 'referralPointsEarned'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferredFriendItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarProgress = null;
    target.referredFriendAvatar = null;
    target.referredFriendName = null;
    target.referredFriendEmail = null;
    target.referralPointsEarned = null;
  }
}
