/*
 * Binds the two views of the included other-user activity layout into an
 * IncludeLayoutOtherUserActivity holder. The constructor looks up each required view by id inside
 * the given source view, and unbind clears both holder fields and then drops the holder reference.
 */
package com.talvafen.screens.account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileDetailActivity$IncludeLayoutOtherUserActivity_ViewBinding implements Unbinder {
  private UserProfileDetailActivity.IncludeLayoutOtherUserActivity target;

  public UserProfileDetailActivity$IncludeLayoutOtherUserActivity_ViewBinding(
      UserProfileDetailActivity.IncludeLayoutOtherUserActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.layout_other_user_activity_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_other_user_activity_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    UserProfileDetailActivity.IncludeLayoutOtherUserActivity target = this.target;
    // The holder reference is nulled below, so a second unbind call throws here instead of
    // clearing fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
