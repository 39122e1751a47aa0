/*
 * Copies view references from an inflated profile header layout into the fields of a
 * ProfileDetailHeaderItem.ViewHolder, and clears them again on unbind. The constructor looks up
 * sixteen ids in the source view and assigns each one to its matching holder field. unbind nulls
 * the same sixteen fields and may run only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class ProfileDetailHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null marks this binding as already
   * cleared.
   */
  private ProfileDetailHeaderItem.ViewHolder target;

  public ProfileDetailHeaderItem$ViewHolder_ViewBinding(ProfileDetailHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required. If the id is missing from source, or the view has another
    // type, Butterknife throws an error whose message uses the quoted field description, so the
    // layout and these ids must change together.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvName, "field 'tvName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvUsername, "field 'tvUsername'", TextView.class);
    target.tvSkinType = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvSkinType, "field 'tvSkinType'", TextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvLicense, "field 'tvLicense'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvBio, "field 'tvBio'", TextView.class);
    target.tvFollowingTotal = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvFollowingTotal, "field 'tvFollowingTotal'", TextView.class);
    target.tvFollowerTotal = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvFollowersTotal, "field 'tvFollowerTotal'", TextView.class);
    target.btnActionProfile = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_btnActionProfile, "field 'btnActionProfile'", CTAButton.class);
    target.tvRoutinesTotal = Utils.findRequiredViewAsType(source, R.id.layout_user_completed_activity_tvRoutinesTotal, "field 'tvRoutinesTotal'", TextView.class);
    target.tvMorningLogsTotal = Utils.findRequiredViewAsType(source, R.id.layout_user_completed_activity_tvMorningLogsTotal, "field 'tvMorningLogsTotal'", TextView.class);
    target.tvEveningLogsTotal = Utils.findRequiredViewAsType(source, R.id.layout_user_completed_activity_tvEveningLogTotal, "field 'tvEveningLogsTotal'", TextView.class);
    // These three are bound as plain View with no type cast, since the item only sets their
    // visibility and click handlers.
    target.viewPendingFollowerRequest = Utils.findRequiredView(source, R.id.user_profile_detail_viewPendingFollowerRequest, "field 'viewPendingFollowerRequest'");
    target.viewFollower = Utils.findRequiredView(source, R.id.layout_user_completed_viewFollower, "field 'viewFollower'");
    target.viewFollowing = Utils.findRequiredView(source, R.id.layout_user_completed_viewFollowing, "field 'viewFollowing'");
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_tvFollowersTitle, "field 'tvFollower'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileDetailHeaderItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the layout's views, so after unbinding
    // the holder no longer points at them.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvUsername = null;
    target.tvSkinType = null;
    target.tvLicense = null;
    target.tvBio = null;
    target.tvFollowingTotal = null;
    target.tvFollowerTotal = null;
    target.btnActionProfile = null;
    target.tvRoutinesTotal = null;
    target.tvMorningLogsTotal = null;
    target.tvEveningLogsTotal = null;
    target.viewPendingFollowerRequest = null;
    target.viewFollower = null;
    target.viewFollowing = null;
    target.tvFollower = null;
  }
}
