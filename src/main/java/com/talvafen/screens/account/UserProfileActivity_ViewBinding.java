/*
 * Connects a UserProfileActivity to its views. The constructor finds twelve views by id and stores
 * them in the activity's fields, and it sets click listeners on seven views that forward to the
 * activity's handlers. unlockOption and tvClearDb are both fields and click targets, while the
 * back button, the edit button, the manage-subscription option, logout and delete-account have
 * listeners only. Each clickable view is also held here, so unbind can clear the fields, detach
 * all seven listeners and refuse to run a second time.
 */
package com.talvafen.screens.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * The seven clickable views are held only so that unbind can detach their listeners.
   */
  private View view7f09020e;

  private View view7f0906b9;

  private View view7f0906e9;

  private View view7f0906dc;

  private View view7f0906e3;

  private View view7f0906e0;

  private View view7f0906e1;

  /**
   * Searches the activity window's decor view for every id.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, raises an exception whose message names the
    // field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.user_profile_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_profile_ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_profile_tvName, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.user_profile_tvEmail, "field 'tvEmail'", TextView.class);
    target.tvSkinType = Utils.findRequiredViewAsType(source, R.id.user_profile_tvSkinType, "field 'tvSkinType'", TextView.class);
    target.tvPremiumUser = Utils.findRequiredViewAsType(source, R.id.user_profile_tvPremiumMember, "field 'tvPremiumUser'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.user_profile_rvList, "field 'rvList'", RecyclerView.class);
    // Looked up once and used both for the unlockOption field and for the onUnlockClick listener.
    view = Utils.findRequiredView(source, R.id.user_profile_unlockOption, "field 'unlockOption' and method 'onUnlockClick'");
    target.unlockOption = Utils.castView(view, R.id.user_profile_unlockOption, "field 'unlockOption'", ViewGroup.class);
    view7f0906e9 = view;
    // Debounced clicks call onUnlockClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.user_profile_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.tvSubscriptionOptionTitle = Utils.findRequiredViewAsType(source, R.id.user_profile_tvSubscriptionOptionTitle, "field 'tvSubscriptionOptionTitle'", TextView.class);
    target.ivSubscriptionOptionArrow = Utils.findRequiredViewAsType(source, R.id.user_profile_ivSubscriptionOptionArrow, "field 'ivSubscriptionOptionArrow'", ImageView.class);
    // Also both a field and a click target, forwarding to onClearDbClick.
    view = Utils.findRequiredView(source, R.id.user_profile_tvClearDb, "field 'tvClearDb' and method 'onClearDbClick'");
    target.tvClearDb = Utils.castView(view, R.id.user_profile_tvClearDb, "field 'tvClearDb'", TextView.class);
    view7f0906e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearDbClick();
      }
    });
    // The remaining five views are click targets only and are never stored in the activity.
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_btnEdit, "method 'onEditProfileClick'");
    view7f0906b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_manageSubscriptionOption, "method 'onManageSubscriptionClick'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageSubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_tvLogout, "method 'onLogoutClick'");
    view7f0906e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_tvDeleteAccount, "method 'onDeleteAccountClick'");
    view7f0906e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // target is set to null before any work, so a second unbind throws instead of repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity no longer holds these views.
    target.scrollView = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvSkinType = null;
    target.tvPremiumUser = null;
    target.rvList = null;
    target.unlockOption = null;
    target.ivBlurCircle = null;
    target.tvSubscriptionOptionTitle = null;
    target.ivSubscriptionOptionArrow = null;
    target.tvClearDb = null;

    // Listeners are removed from all seven stored views, and the references are dropped.
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f0906e0.setOnClickListener(null);
    view7f0906e0 = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
    view7f0906b9.setOnClickListener(null);
    view7f0906b9 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f0906e3.setOnClickListener(null);
    view7f0906e3 = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
  }
}
