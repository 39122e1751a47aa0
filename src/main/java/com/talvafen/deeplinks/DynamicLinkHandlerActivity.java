/*
 * Resolves a Firebase Dynamic Link from the launching Intent and opens the product or user profile
 * screen it names, or asks for an app update when the installed version is older than the link
 * requires. Resolution is asynchronous, so the activity finishes only in the completion listener.
 * processDeepLink then either builds a back stack, posts the update event or starts the screen.
 */
package com.talvafen.deeplinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.eventbus.AppUpdateAvailableEvent;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;
import com.talvafen.screens.products.detail.ProductDetailActivity;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.PrefHelpers;

import org.greenrobot.eventbus.EventBus;

public class DynamicLinkHandlerActivity extends FragmentActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a signed-in user the link is ignored and never resolved.
    if (PrefHelpers.getCurrentUserInfo() == null) {
      finish();
      return;
    }

    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnCompleteListener(task -> {
      if (task != null && task.isSuccessful() && task.getResult() != null) {
        Uri deepLink = task.getResult().getLink();
        if (deepLink != null) {
          String pid = deepLink.getQueryParameter(DeepLinkConstants.PARAM_POST_ID);
          String skinCareProductId = deepLink.getQueryParameter(DeepLinkConstants.PARAM_ID);
          String userId = deepLink.getQueryParameter("userId");
          String tsId = deepLink.getQueryParameter("tsId");
          Intent intent = null;

          int minVersion = task.getResult().getMinimumAppVersion();
          Pair versionInfo = DeviceInfoHelpers.getAppVersionInfo(this);
          boolean isLessThanMinAppVersion = false;

          // When version info is unavailable, the link is treated as supported. The Pair's second
          // element must be the Integer version code for the cast below.
          if (versionInfo != null) {
            int versionCode = (Integer) versionInfo.second;
            isLessThanMinAppVersion = versionCode < minVersion;
          }

          // The path checks look anywhere in the full link text, and the product case is tried
          // first; when the version is too old, neither screen is built and intent stays null.
          if (!TextUtils.isEmpty(skinCareProductId) && deepLink.toString().contains("skincareproducts") && !isLessThanMinAppVersion) {
            Bundle extras = new Bundle();
            extras.putInt("EXTRA_SKIN_CARE_PRODUCT_ID", Integer.parseInt(skinCareProductId));
            intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtras(extras);
          } else if (!TextUtils.isEmpty(tsId) && deepLink.toString().contains("users") && !isLessThanMinAppVersion) {
            FeedUser user = new FeedUser();
            user._id = userId;
            user.tsId = Integer.parseInt(tsId);
            intent = new Intent(this, UserProfileDetailActivity.class);
            intent.putExtra(UserProfileDetailActivity.EXTRA_FEED_USER, Parser.getInstance().toJson(user));
          }
          processDeepLink(intent, isLessThanMinAppVersion);
        }
      }
      // Runs on every outcome, including a failed or empty result.
      finish();
    });
  }

  private void processDeepLink(Intent intent, boolean isLessThanMinAppVersion) {
    // This branch is checked before the version, so a start from the background opens
    // MainActivity, plus the target when there is one, even when the version is too old.
    if (TroveApp.getInstance().isStartedFromDeepLinkAndInBackground()) {
      Intent mainIntent = new Intent(this, MainActivity.class);
      TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this).addNextIntent(mainIntent);
      if (intent != null) {
        taskStackBuilder.addNextIntent(intent);
      }
      startActivities(taskStackBuilder.getIntents());
    } else if (isLessThanMinAppVersion) {
      //show force app update
      EventBus.getDefault().postSticky(new AppUpdateAvailableEvent());
    } else if (intent != null) {
      startActivity(intent);
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }
}
