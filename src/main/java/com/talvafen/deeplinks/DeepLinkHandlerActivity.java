/*
 * Turns an incoming launch into an Intent for one screen and starts it, then cancels the system
 * notification it came from and finishes without showing anything; the launch is either an
 * app-scheme URI or a notification tap's extras. getIntentData must run first: it fills category,
 * notificationId and extras, and onCreate then switches on category. Most create methods copy the
 * extras into an Intent for their screen, and a few add or choose their own values. When the app
 * reports it was started from a link while in the background, MainActivity is put beneath the
 * target.
 */
package com.talvafen.deeplinks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;

import com.talvafen.MainActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;
import com.talvafen.screens.account.following.FollowingActivity;
import com.talvafen.screens.analysis.SkinAnalysisReportActivity;
import com.talvafen.screens.feed.CommentThreadActivity;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.screens.personal_insights.StoryViewActivity;
import com.talvafen.screens.products.EditProductActivity;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.routines.RoutineActivity;
import com.talvafen.screens.selfie.SelfieLogActivity;
import com.talvafen.utils.PiManager;

import java.util.Map;

public class DeepLinkHandlerActivity extends FragmentActivity {
  private static final String TAG = DeepLinkHandlerActivity.class.getSimpleName();
  /**
   * Null when there was no URI data and no extras, when the URI was not an app link, or after a
   * parse failure; in those cases no screen is started.
   */
  private String category;
  /**
   * -1 means there is no system notification to cancel; -1 is also the default when the int is
   * read from tap extras.
   */
  private int notificationId = -1;
  /**
   * Non-null whenever category is non-null, because getIntentData fills both together, so the
   * switch cases can read it without a null check.
   */
  private Bundle extras;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntentData();

    Intent intent = null;
    if (category != null) {
      switch (category) {
        case DeepLinkConstants.CATEGORY_ROUTINE_DETAILS:
          intent = createRoutineDetailsIntent(extras);
          break;
        case DeepLinkConstants.CATEGORY_GENERAL:
        // Unknown categories share this case and open MainActivity, including the social ones
        // listed in DeepLinkConstants.
        default:
          intent = createGeneralIntent(extras);
          break;

        case DeepLinkConstants.CATEGORY_INSIGHT:
          intent = createInsightStoryIntent(extras);
          // Only the insight category marks the in-app notification as read; this happens in
          // addition to cancelling the system notification below.
          markAppNotificationAsRead(extras);
          break;
        case DeepLinkConstants.CATEGORY_PRODUCT_EXPIRY:
          intent = createEditProductIntent(extras);
          break;
        case DeepLinkConstants.CATEGORY_MORNING_LOG:
        case DeepLinkConstants.CATEGORY_EVENING_LOG:
          intent = createQuestionnaireIntent(extras);
          break;
        case DeepLinkConstants.CATEGORY_SELFIE_LOG:
          intent = createSelfieLogIntent(extras);
          break;
        case DeepLinkConstants.CATEGORY_SKIN_HEALTH_ANALYSIS:
          // getBoolean returns false when the key is absent or was stored as a String, so a tap
          // without is_success set to true falls back to MainActivity.
          if (extras.getBoolean(DeepLinkConstants.PARAM_IS_SUCCESS)) {
            intent = createSkinAnalysisReportIntent(extras);
          } else {
            intent = createGeneralIntent(extras); //default to MainActivity
          }
      }

      if (intent != null) {
        // For example, a link opened while the app is in the background starts MainActivity and
        // then the target, so pressing Back from the target reaches MainActivity.
        if (TroveApp.getInstance().isStartedFromDeepLinkAndInBackground()) {
          Intent mainIntent = new Intent(this, MainActivity.class);
          startActivities(TaskStackBuilder.create(this).addNextIntent(mainIntent).addNextIntent(intent).getIntents());
        } else {
          startActivity(intent);
        }

      }
    }
    // Runs even when category is null and no screen was started, so such a tap still clears its
    // notification.
    if (notificationId != -1) {
      NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.cancel(notificationId);
    }
    finish();
  }

  private void markAppNotificationAsRead(Bundle extras) {
    if (extras != null) {
      // Read as a String, so a tap must put this extra as text; from a link it already is text,
      // since it is not in NUMBER_EXTRAS.
      final String notificationId = extras.getString(DeepLinkConstants.PARAM_APP_NOTIFICATION_ID);
      if (!TextUtils.isEmpty(notificationId)) {
        TroveApp.getInstance().markNotificationAsRead(notificationId);
      }
    }
  }

  private Intent createPostCommentThreadIntent(Bundle extras) {
    Intent intent = new Intent(this, CommentThreadActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createUserProfileIntent(Bundle extras) {
    Intent intent = new Intent(this, UserProfileDetailActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createFollowIntent(Bundle extras) {
    Intent intent = new Intent(this, FollowingActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createPostDetailsIntent(Bundle extras) {
    Intent intent = new Intent(this, PostCommentActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createGeneralIntent(Bundle extras) {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtras(extras);
    return intent;
  }
  private Intent createSkinAnalysisReportIntent(Bundle extras) {
    Intent intent = new Intent(this, SkinAnalysisReportActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createEditProductIntent(Bundle extras) {
    Intent intent = new Intent(this, EditProductActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createRoutineDetailsIntent(Bundle extras) {
    Intent intent = new Intent(this, RoutineActivity.class);
    intent.putExtras(extras);
    return intent;
  }
  private Intent createQuestionnaireIntent(Bundle extras) {
    Intent intent = new Intent(this, QuestionnaireActivity.class);
    intent.putExtras(extras);
    // The log follows the category, as a reminder's tap carries it; a link names only the category.
    intent.putExtra(QuestionnaireActivity.EXTRA_CATEGORY, (DeepLinkConstants.CATEGORY_EVENING_LOG.equals(category) ? QuestionnaireCategory.LIFESTYLELOG : QuestionnaireCategory.SKINLOG).ordinal());
    intent.putExtra(QuestionnaireActivity.EXTRA_FROM_PUSH_NOTIFICATION, true);
    return intent;
  }

  private Intent createSelfieLogIntent(Bundle extras) {
    Intent intent = new Intent(this, SelfieLogActivity.class);
    intent.putExtras(extras);
    return intent;
  }

  private Intent createInsightStoryIntent(Bundle extras) {
    // getInt yields 0 when the key is missing; from a link the id is already an int because it is
    // listed in NUMBER_EXTRAS. PiManager is set up with the id before the story screen starts.
    PiManager.initCurrentPi(extras.getInt("extra_insight_id"));
    Intent intent = new Intent(this, StoryViewActivity.class);
    intent.putExtra("extra_is_deeplink", true);
    intent.putExtra("extra_insight_id", extras.getInt("extra_insight_id"));
    intent.putExtra("extra_notif_id", extras.getString("extra_notif_id"));
    Log.d("PUSH_NOTIF","on notif insight prepare deeplink extra " + extras.toString());
    return intent;
  }

  /**
   * Reads the launch in one of two forms. With URI data, the query map from DeepLinkHelpers is
   * copied into a new Bundle, typing keys in NUMBER_EXTRAS as ints, keys in FLAG_EXTRAS as
   * booleans and the rest as Strings. Without URI data, the Intent's own extras are used as they
   * are.
   */
  private void getIntentData() {
    try {
      Uri intentData = getIntent().getData();
      if (intentData != null) {
        Map<String, String> deepLinkData = DeepLinkHelpers.extractDeepLinkDataFromUri(this, intentData);
        if (deepLinkData != null) {
          category = deepLinkData.get(DeepLinkConstants.PARAM_CATEGORY);
          String sNotificationId = deepLinkData.get(DeepLinkConstants.PARAM_NOTIFICATION_ID);
          if (!TextUtils.isEmpty(sNotificationId)) {
            // A non-numeric value throws here and lands in the catch below, which leaves category
            // null so nothing is opened.
            notificationId = Integer.parseInt(sNotificationId);
          }
          if (!deepLinkData.isEmpty()) {
            extras = new Bundle();
            for (String key : deepLinkData.keySet()) {
              if (DeepLinkConstants.NUMBER_EXTRAS.contains(key)) {
                // For example, "?extra_insight_id=42" stores the int 42, which
                // createInsightStoryIntent then reads with getInt.
                extras.putInt(key, Integer.parseInt(deepLinkData.get(key)));
              } else if (DeepLinkConstants.FLAG_EXTRAS.contains(key)) {
                extras.putBoolean(key, Boolean.parseBoolean(deepLinkData.get(key)));
              } else {
                extras.putString(key, deepLinkData.get(key));
              }
            }
          }
        }
      } else {
        extras = getIntent().getExtras();
        if (extras != null) {
          category = getIntent().getStringExtra(DeepLinkConstants.PARAM_CATEGORY);
          // Tap extras must carry the id as an int; an absent or String value gives -1.
          notificationId = getIntent().getIntExtra(DeepLinkConstants.PARAM_NOTIFICATION_ID, -1);
        }

      }
    } catch (Throwable throwable) {
      Log.e(TAG, throwable.getLocalizedMessage(), throwable);
      throwable.printStackTrace();
      // Only category is reset: a notificationId parsed before the failure is kept and still
      // cancelled, and extras may be partly filled.
      category = null;
    }
  }
}
