/*
 * Connects a ProfileDetailActivityItem.ViewHolder to its icon and title views. The constructor
 * looks up both views by id in the source view, and unbind sets both fields back to null.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProfileDetailActivityItem$ViewHolder_ViewBinding implements Unbinder {
  private ProfileDetailActivityItem.ViewHolder target;

  public ProfileDetailActivityItem$ViewHolder_ViewBinding(ProfileDetailActivityItem.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails at bind time and names the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.layout_other_user_activity_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_other_user_activity_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileDetailActivityItem.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
