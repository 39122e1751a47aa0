/*
 * Turns Firebase Cloud Messaging pushes and local alarms into Android status-bar notifications
 * whose tap opens DeepLinkHandlerActivity. onRemoteMessageReceived reads the data payload's
 * "category" and routes general, insight and skin analysis pushes to their handlers. The alarm,
 * report and test senders are called directly. Each sender puts its ids into a Bundle.
 * createDefaultPendingIntent adds "category" and "notification_id" and wraps the Bundle in a
 * one-shot PendingIntent. sendNotification then builds the notification, creates its channel on
 * Android O and later, and posts it. Insight pushes also load the matching insight into
 * PiManager's static state, from the repository or else from the network.
 */
package com.talvafen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.converters.SkinAnalysisReportStateConverter;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.deeplinks.DeepLinkHandlerActivity;
import com.talvafen.eventbus.UnreadNotificationsEvent;
import com.talvafen.screens.account.following.FollowingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and constants, with no instance state. Notification ids from every
 * sender share one int space: 1002 to 1004 for reminders, 1006 for report results, 1000000 plus a
 * routine id, 2000000 plus a stash product id, and clock values otherwise. A new sender needs a
 * range that avoids all of these.
 */
public class NotificationHelpers {

  private static final String TAG = NotificationHelpers.class.getSimpleName();

  /**
   * A routine notification uses this plus the routine id, so routine 42 gives 1000042. Routine ids
   * must stay below 1000000 so they do not reach the product expiry range.
   */
  private static final int BASE_ROUTINE_NOTIFICATION_ID = 1000000;
  /**
   * An expiry notification uses this plus the stash product id, so product 7 gives 2000007. The
   * same value is also the PendingIntent request code.
   */
  private static final int BASE_PRODUCT_EXPIRY_NOTIFICATION_ID = 2000000;

  /**
   * Returns true only when the data payload carries a non-empty "category" that the dispatcher
   * accepts. A missing or unknown category returns false and posts nothing, so the caller decides
   * what to do with the message.
   */
  public static boolean onRemoteMessageReceived(Context context, RemoteMessage remoteMessage) {

    // Get message notification and data payload.
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    Map<String, String> data = remoteMessage.getData();

    // Log the FCM payload.
    final Parser parser = Parser.getInstance();
    Log.i(TAG, "FCM > onRemoteMessageReceived > notification:\n" + parser.toJson(notification));
    Log.i(TAG, "FCM > onRemoteMessageReceived > data:\n" + parser.toJson(data));

    // The category key is read from the data payload, not the notification payload, so a message
    // that has only a notification part returns false.
    final String category = data.get("category");
    if (!TextUtils.isEmpty(category)) {
      return handleNotificationByCategory(context, category, notification, data);
    }

    return false;
  }

  private static boolean handleNotificationByCategory(Context context,
                                                      String category,
                                                      RemoteMessage.Notification notification,
                                                      Map<String, String> data) {
    // Matches exact, case-sensitive strings. Each matched case reports true even when its handler
    // posts nothing, for example a skin analysis push whose request id is not positive.
    switch (category) {
      case "notification": {
        handleGeneralNotification(context, data);
        return true;
      }

      case "insight": {
        handleInsightNotification(context, notification, data);
        return true;
      }

      case "skin_health_analysis": {
        handleSkinAnalysisNotification(context, data);
        return true;
      }
    }

    return false;
  }

  /**
   * Marks notifications unread, then posts only when postId is non-empty and the localized body
   * can be built.
   */
  private static boolean handleSocialPostDetailsNotification(
          Context context, String postType, RemoteMessage.Notification notification, Map<String, String> data) {

    // Posted sticky, so an EventBus subscriber that registers after this push still receives the
    // latest unread flag. It is posted before the payload checks, so even a rejected payload sets
    // it.
    EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));

    String postId = data.get("postId");
    String commentId = data.get("commentId");
    String notificationId = data.get("notificationId");

    if (!TextUtils.isEmpty(postId)) {

      Pair<Spannable, String> dataPayload = extractDataFromRemoteNotificationPayload(context, notification);
      if (dataPayload != null) {
        Spannable message = dataPayload.first;
        String photoUrl = dataPayload.second;

        Bundle intentExtras = new Bundle();
        intentExtras.putString("EXTRA_POST_ID", postId);
        intentExtras.putString("EXTRA_COMMENT_ID", commentId);
        intentExtras.putString("notificationId", notificationId);

        // Taken once and used as both the request code and the notification id, so each push gets
        // its own tray entry and its own PendingIntent.
        final int requestCode = (int) System.currentTimeMillis();
        final PendingIntent pendingIntent =
                NotificationHelpers.createDefaultPendingIntent(context, postType, requestCode, intentExtras);

        final String channelId = "com.talvafen.notification.channel.social";
        final String channelName = "TroveSkin - Social";

        NotificationHelpers.sendNotification(context,
                requestCode,
                channelId,
                channelName,
                context.getString(R.string.app_name),
                null,
                message,
                photoUrl,
                pendingIntent);

        return true;
      }
    }

    return false;
  }

  /**
   * Follows the same flow as the post handler, gated on followeeTsId. The extra is a FeedUser
   * serialised to JSON with only tsId and _id set.
   */
  private static boolean handleSocialFollowingNotification(
          Context context, String postType, RemoteMessage.Notification notification, Map<String, String> data) {

    EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));

    String vFolloweeTsId = data.get("followeeTsId");
    String vFolloweeSocialId = data.get("followeeSocialId");

    if (!TextUtils.isEmpty(vFolloweeTsId)) {

      Pair<Spannable, String> dataPayload = extractDataFromRemoteNotificationPayload(context, notification);
      if (dataPayload != null) {
        Spannable message = dataPayload.first;
        String photoUrl = dataPayload.second;

        FeedUser notifUSer = new FeedUser();
        // parseInt throws NumberFormatException for a non-numeric id such as "12a". Nothing here
        // catches it, so the exception propagates out of the handler.
        notifUSer.tsId = Integer.parseInt(vFolloweeTsId);
        notifUSer._id = vFolloweeSocialId;

        Bundle intentExtras = new Bundle();
        intentExtras.putString("EXTRA_FEED_USER", Parser.getInstance().toJson(notifUSer));

        final int requestCode = (int) System.currentTimeMillis();
        final PendingIntent pendingIntent =
                NotificationHelpers.createDefaultPendingIntent(context, postType, requestCode, intentExtras);

        final String channelId = "com.talvafen.notification.channel.social";
        final String channelName = "TroveSkin - Social";

        NotificationHelpers.sendNotification(context,
                requestCode,
                channelId,
                channelName,
                context.getString(R.string.app_name),
                null,
                message,
                photoUrl,
                pendingIntent);

        return true;
      }
    }

    return false;
  }

  /**
   * Mirrors the following handler, but copies the follower's ids into the FeedUser.
   */
  private static boolean handleSocialFollowerNotification(
          Context context, String postType, RemoteMessage.Notification notification, Map<String, String> data) {

    EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));

    String vFollowerTsId = data.get("followerTsId");
    String vFollowerSocialId = data.get("followerSocialId");

    if (!TextUtils.isEmpty(vFollowerTsId)) {

      Pair<Spannable, String> dataPayload = extractDataFromRemoteNotificationPayload(context, notification);
      if (dataPayload != null) {
        Spannable message = dataPayload.first;
        String photoUrl = dataPayload.second;


        FeedUser notifUSer = new FeedUser();
        notifUSer.tsId = Integer.parseInt(vFollowerTsId);
        notifUSer._id = vFollowerSocialId;

        Bundle intentExtras = new Bundle();
        intentExtras.putString("EXTRA_FEED_USER", Parser.getInstance().toJson(notifUSer));

        final int requestCode = (int) System.currentTimeMillis();
        final PendingIntent pendingIntent =
                NotificationHelpers.createDefaultPendingIntent(context, postType, requestCode, intentExtras);

        final String channelId = "com.talvafen.notification.channel.social";
        final String channelName = "TroveSkin - Social";

        NotificationHelpers.sendNotification(context,
                requestCode,
                channelId,
                channelName,
                context.getString(R.string.app_name),
                null,
                message,
                photoUrl,
                pendingIntent);

        return true;
      }
    }

    return false;
  }

  /**
   * Opens the list of pending follower requests. The request id only gates posting and is not put
   * into the extras.
   */
  private static boolean handleSocialPendingRequestNotification(
          Context context, String postType, RemoteMessage.Notification notification, Map<String, String> data) {

    EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));

    String vFollowRequestId = data.get("followRequestId");

    if (!TextUtils.isEmpty(vFollowRequestId)) {

      Pair<Spannable, String> dataPayload = extractDataFromRemoteNotificationPayload(context, notification);
      if (dataPayload != null) {
        Spannable message = dataPayload.first;
        String photoUrl = dataPayload.second;


        Bundle intentExtras = new Bundle();
        // The enum extras are stored as Serializable, so the reader must fetch them with
        // getSerializable and cast them to the same enum types.
        intentExtras.putSerializable(FollowingActivity.EXTRA_FOLLOW_STATUS_TYPE, FollowStatusType.PENDING);
        intentExtras.putSerializable(FollowingActivity.EXTRA_FOLLOW_REQUEST_TYPE, FollowRequestType.FOLLOWER);
        intentExtras.putInt(FollowingActivity.EXTRA_OTHER_USER_SOCIAL_ID, 0);
        intentExtras.putBoolean(FollowingActivity.EXTRA_IS_OPEN_FROM_NOTIF, true);

        final int requestCode = (int) System.currentTimeMillis();
        final PendingIntent pendingIntent =
                NotificationHelpers.createDefaultPendingIntent(context, postType, requestCode, intentExtras);

        final String channelId = "com.talvafen.notification.channel.social";
        final String channelName = "TroveSkin - Social";

        NotificationHelpers.sendNotification(context,
                requestCode,
                channelId,
                channelName,
                context.getString(R.string.app_name),
                null,
                message,
                photoUrl,
                pendingIntent);

        return true;
      }
    }

    return false;
  }

  /**
   * Adds the reply id, the reply-to-reply id and a view-from-notification flag to the post extras.
   * Only postId is required, and the other ids may be stored as null.
   */
  private static boolean handleSocialPostCommentThreadNotification(
          Context context, String postType, RemoteMessage.Notification notification, Map<String, String> data) {

    EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));

    String postId = data.get("postId");
    String commentId = data.get("commentId");
    String replyId = data.get("replyId");
    String replyToReplyId = data.get("replyToReplyId");
    String notificationId = data.get("notificationId");

    if (!TextUtils.isEmpty(postId)) {

      Pair<Spannable, String> dataPayload = extractDataFromRemoteNotificationPayload(context, notification);
      if (dataPayload != null) {
        Spannable message = dataPayload.first;
        String photoUrl = dataPayload.second;

        Bundle intentExtras = new Bundle();
        intentExtras.putString("EXTRA_POST_ID", postId);
        intentExtras.putString("EXTRA_COMMENT_ID", commentId);
        intentExtras.putString("EXTRA_REPLY_ID", replyId);
        intentExtras.putString("EXTRA_REPLY_TO_REPLY_ID", replyToReplyId);
        intentExtras.putString("notificationId", notificationId);
        intentExtras.putBoolean("EXTRA_VIEW_FROM_NOTIFICATION", true);

        final int requestCode = (int) System.currentTimeMillis();
        final PendingIntent pendingIntent =
                NotificationHelpers.createDefaultPendingIntent(context, postType, requestCode, intentExtras);

        final String channelId = "com.talvafen.notification.channel.social";
        final String channelName = "TroveSkin - Social";

        NotificationHelpers.sendNotification(context,
                requestCode,
                channelId,
                channelName,
                context.getString(R.string.app_name),
                null,
                message,
                photoUrl,
                pendingIntent);

        return true;
      }
    }

    return false;
  }

  /**
   * Posts nothing itself. It hands the parsed request id and state to TroveApp, and only when the
   * id is positive.
   */
  private static void handleSkinAnalysisNotification(Context context, Map<String, String> data) {

    String vRequestId = data.get("requestId");
    String vState = data.get("state");

    // The state is converted before the id check, and whatever the converter returns for a missing
    // state is passed along unchanged.
    SkinAnalysisReportState state = SkinAnalysisReportStateConverter.fromStringToEnum(vState);
    int requestId = GeneralHelpers.tryParseInt(vRequestId);

    if (requestId > 0) {
      TroveApp.getInstance().handleSkinAnalysisNotification(requestId, state);
    }
  }

  /**
   * Builds the message from a localization key and its arguments. Returns null when the key or the
   * arguments are absent, or when any step throws, including a null notification; the social
   * handlers then post nothing.
   */
  private static Pair<Spannable, String> extractDataFromRemoteNotificationPayload(Context context, RemoteMessage.Notification notification) {
    Pair<Spannable, String> result = null;

    try {
      String bodyLocalizationKey = notification.getBodyLocalizationKey();
      String[] bodyLocalizationArgs = notification.getBodyLocalizationArgs();

      if (!TextUtils.isEmpty(bodyLocalizationKey) && bodyLocalizationArgs != null && bodyLocalizationArgs.length > 0) {
        // Example: a key that resolves to "%1$s liked your post", with args {"abc"}, gives "abc
        // liked your post". The resource must begin with the first argument for the bold range to
        // cover it.
        String value = String.format(GeneralHelpers.getStringResourceByName(context, bodyLocalizationKey), (Object[]) bodyLocalizationArgs);
        // If the formatted text is shorter than the first argument, setSpan throws, the catch logs
        // it, and the method returns null.
        int boldTextLength = bodyLocalizationArgs[0].length();

        Spannable message = new SpannableString(value);
        message.setSpan(new StyleSpan(Typeface.BOLD), 0, boldTextLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The image URL is optional. When it is null, the second element of the Pair is null and
        // no large icon is fetched later.
        Uri photoUri = notification.getImageUrl();
        String photoUrl = null;
        if (photoUri != null) {
          photoUrl = photoUri.toString();
        }

        result = Pair.create(message, photoUrl);
      }

    } catch (Exception e) {
      Log.w(TAG, e);
    }

    return result;
  }

  public static void sendSkinAnalysisSuccessNotification(Context context, int reportId, String title, String message, boolean isSuccess) {
    // The fixed code makes each new report notification replace the previous one in the tray. An
    // earlier PendingIntent with code 1006 that is still alive gets this report's extras.
    final int requestCode = 1006;

    // The report id and the success flag are the only extras added here. DeepLinkHandlerActivity
    // receives them under the skin_health_analysis category.
    Bundle intentExtras = new Bundle();
    intentExtras.putInt("EXTRA_REPORT_ID", reportId);
    intentExtras.putBoolean("is_success", isSuccess);

    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "skin_health_analysis", requestCode, intentExtras);

    // Report results use their own channel, which the private sendNotification creates on the fly
    // on Android O and later.
    final String channelId = "com.talvafen.notification.channel.sha";
    final String channelName = "TroveSkin - Skin Health Analysis";

    NotificationHelpers.sendNotification(context,
            requestCode,
            channelId,
            channelName,
            title,
            null,
            message,
            null,
            pendingIntent);
  }

  /**
   * Title and body are read only from the data payload, so a push that carries them only in the
   * notification payload shows no title or text. Passing null extras makes
   * createDefaultPendingIntent allocate a fresh Bundle.
   */
  private static void handleGeneralNotification(Context context, Map<String, String> data) {
    String title = data.get("title");
    String body = data.get("body");

    // Notification id 0 below is replaced by a clock-based id, and the request code is also
    // clock-based, so general pushes stack as separate entries with their own PendingIntent.
    final int requestCode = (int) System.currentTimeMillis();
    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "notification", requestCode, null);

    NotificationHelpers.sendNotification(context,
            0,
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            title,
            null,
            body,
            null,
            pendingIntent);
  }

  /**
   * Shows the insight first. For a positive insightId it then loads that insight into PiManager
   * from the local repository, falling back to a network fetch that caches it.
   */
  private static void handleInsightNotification(Context context, RemoteMessage.Notification notification, Map<String, String> data) {
    // Example: a data title of "" with a notification title of "New" yields "New". A data title of
    // "" with a notification title of "" keeps "".
    String dataTitle = data.get("title");
    String dataBody = data.get("body");

    // Fall back to the notification payload when the data payload has no title / body
    final String title = notification != null && (dataTitle == null || dataTitle.isEmpty() && !notification.getTitle().isEmpty()) ? notification.getTitle() : dataTitle;
    // Same grouping as the title, applied to the body: a null data body takes the notification
    // body whenever a notification payload is present.
    final String description = notification != null && (dataBody == null || dataBody.isEmpty() && !notification.getBody().isEmpty()) ? notification.getBody() : dataBody;

    // The parsed id feeds both the extras and the later lookup. A non-positive result still posts
    // the notification but skips the lookup.
    String insightId = data.get("insightId");
    int id = GeneralHelpers.tryParseInt(insightId);
    String notifId = data.get("notificationId");

    Bundle intentExtras = new Bundle();
    intentExtras.putInt("extra_insight_id", id);
    intentExtras.putString("extra_notif_id", notifId);
    intentExtras.putBoolean("extra_is_deeplink", true);

    final int requestCode = (int) System.currentTimeMillis();
    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "insight", requestCode, intentExtras);
    Log.d("PUSH_NOTIF", "notif: " + data.values() + " id: " + id + " title " + title + " desc " + description);
    // A second clock read serves as the notification id, separate from the request code taken
    // above.
    NotificationHelpers.sendNotification(context,
            (int) System.currentTimeMillis(),
            "com.talvafen.notification.channel.insights",
            "TroveSkin - Insights",
            title,
            null,
            description,
            null,
            pendingIntent);

    if (id > 0) {
      // The order of the two scheduler calls does not change their effect here: the lookup
      // subscribes on the io scheduler, and the callbacks below run on the main thread.
      Repositories.getInstance().insightsRepository.getInsightById(id)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .doOnComplete(() -> {
                // Runs when the lookup completes without an item, meaning the insight is not
                // cached. The network fetch then runs in its own independent subscription.
                Log.d("PUSH_NOTIF", "on notif insight not found in db now fetching NETWORK");
                Repositories.getInstance().insightsRepository.fetchNetworkInsightAndCacheIt(id).subscribe();
              })
              .doOnError(err -> {
                Log.e(TAG, err.getLocalizedMessage(), err);
                Log.d("PUSH_NOTIF", "on notif insight db check ERROR now fetching NETWORK");
                Repositories.getInstance().insightsRepository.fetchNetworkInsightAndCacheIt(id).subscribe();
              })
              .doOnSuccess(insightEntity -> {
                Log.d("PUSH_NOTIF", "on notif insight found in db now continuing");
                // Sets PiManager to a fresh Insight holding this id, then replaces it whole with
                // the cached entity mapped to its domain model.
                PiManager.initCurrentPi(id);
                PiManager.currentPi = insightEntity.toDomainModel();
              })
              .subscribe();
    }
  }

  /**
   * Public variant for test pushes. It reads only the data payload, uses the fixed request code
   * 1010 with notification id 0, and skips the repository lookup. Each test push therefore
   * refreshes one shared PendingIntent but gets its own clock-based tray id.
   */
  public static void handleTestInsightNotification(Context context, Map<String, String> data) {

    String dataTitle = data.get("title");
    String dataBody = data.get("body");

    String insightId = data.get("insightId");
    int id = GeneralHelpers.tryParseInt(insightId);

    Bundle intentExtras = new Bundle();
    intentExtras.putInt("extra_insight_id", id);
    intentExtras.putBoolean("extra_is_deeplink", true);

    final int requestCode = 1010;
    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "insight", requestCode, intentExtras);
    Log.d("PUSH_NOTIF", "notif: " + data.values() + " id: " + id + " title " + dataTitle + " desc " + dataBody);
    NotificationHelpers.sendNotification(context,
            0,
            "com.talvafen.notification.channel.insights",
            "TroveSkin - Insights",
            dataTitle,
            null,
            dataBody,
            null,
            pendingIntent);
  }

  public static void sendRoutineAlarmNotification(Context context, int routineId, String routineName) {
    // This id serves as both the notification id and the request code, so a repeat alarm for the
    // same routine replaces its tray entry and refreshes the PendingIntent extras.
    final int notificationId = BASE_ROUTINE_NOTIFICATION_ID + routineId;

    final Bundle intentExtras = new Bundle();
    intentExtras.putInt("EXTRA_ROUTINE_ID", routineId);
    intentExtras.putBoolean("EXTRA_VIEW_ONLY", false);
    intentExtras.putBoolean("EXTRA_EDITABLE", true);

    String notificationTitle = context.getString(R.string.routine_alarm_push_notification_title, routineName);

    Spannable title = new SpannableString(notificationTitle);
    // Bolds the whole title. SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text
    // inserted at either end.
    title.setSpan(new StyleSpan(Typeface.BOLD), 0, notificationTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    CharSequence description = context.getString(R.string.routine_alarm_push_notification_message, routineName);

    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "routine_details", notificationId, intentExtras);

    NotificationHelpers.sendNotification(context,
            notificationId,
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            title,
            null,
            description,
            null,
            pendingIntent);
  }

  public static void sendReminderAlarmNotification(Context context, ReminderType reminderType) {

    int notificationId = 0;
    String deepLinkCategory = null;

    final Bundle intentExtras = new Bundle();
    // A null reminderType throws NullPointerException at the switch. A value that matches none of
    // the three cases keeps id 0 and a null category, so the request code is 0 and the tray id is
    // clock-based.
    switch (reminderType) {

      case MORNING_ROUTINE:
        notificationId = 1002;
        deepLinkCategory = "morning_log";
        // The category is sent as an ordinal, so reordering QuestionnaireCategory changes what the
        // receiver decodes.
        intentExtras.putInt("EXTRA_CATEGORY", QuestionnaireCategory.SKINLOG.ordinal());
        intentExtras.putBoolean("EXTRA_FROM_PUSH_NOTIFICATION", true);
        break;

      case EVENING_ROUTINE:
        notificationId = 1003;
        deepLinkCategory = "evening_log";
        intentExtras.putInt("EXTRA_CATEGORY", QuestionnaireCategory.LIFESTYLELOG.ordinal());
        intentExtras.putBoolean("EXTRA_FROM_PUSH_NOTIFICATION", true);
        break;

      case SELFIE_LOG:
        notificationId = 1004;
        deepLinkCategory = "selfie_log";
        break;
    }

    final String notificationTitle = context.getString(reminderType.getPushNotificationTitleResId());
    final Spannable title = new SpannableString(notificationTitle);
    title.setSpan(new StyleSpan(Typeface.BOLD), 0, notificationTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    final CharSequence description = context.getString(reminderType.getPushNotificationMessageResId());

    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, deepLinkCategory, notificationId, intentExtras);

    NotificationHelpers.sendNotification(context,
            notificationId,
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            title,
            null,
            description,
            null,
            pendingIntent);
  }

  public static void sendStashProductExpiryAlarmNotification(Context context, UserStashProduct stashProduct, int nWeeksBeforeExpiryDate) {
    // With this id scheme, a later reminder for the same product replaces the earlier one in the
    // tray.
    final int notificationId = BASE_PRODUCT_EXPIRY_NOTIFICATION_ID + stashProduct.id;

    final Bundle intentExtras = new Bundle();
    intentExtras.putInt("EXTRA_STASH_PRODUCT_ID", stashProduct.id);
    // The type is also sent as an ordinal and must be read back against the same StashProductType
    // order.
    intentExtras.putInt("EXTRA_STASH_PRODUCT_TYPE", stashProduct.type.ordinal());

    String productName = stashProduct.name;
    // Skin care items use the linked product's name when one is present, otherwise the stash
    // entry's own name.
    if (stashProduct.type == StashProductType.SKIN_CARE_PRODUCT && stashProduct.skinCareProduct != null) {
      productName = stashProduct.skinCareProduct.name;
    }

    String notificationTitle = context.getString(R.string.product_expiry_notification_title);
    String description;

    // Example: 3 gives the n-weeks message with "weeks", and 1 gives it with "week". Zero or any
    // negative value falls to the expiring-today message.
    if (nWeeksBeforeExpiryDate > 0) {
      description = context.getString(R.string.product_expiry_n_weeks_notification_message,
              productName,
              nWeeksBeforeExpiryDate,
              nWeeksBeforeExpiryDate > 1 ? context.getString(R.string.text_weeks) : context.getString(R.string.text_week));
    } else {
      description = context.getString(R.string.product_expiry_today_notification_message, productName);
    }

    Spannable title = new SpannableString(notificationTitle);
    title.setSpan(new StyleSpan(Typeface.BOLD), 0, notificationTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    final PendingIntent pendingIntent =
            NotificationHelpers.createDefaultPendingIntent(context, "product_expiry", notificationId, intentExtras);

    NotificationHelpers.sendNotification(context,
            notificationId,
            context.getString(R.string.default_notification_channel_id),
            context.getString(R.string.default_notification_channel_name),
            title,
            null,
            description,
            null,
            pendingIntent);
  }

  /**
   * Builds the notification from plain values and posts it. A notificationId of 0 or less is
   * replaced by a clock-based id.
   */
  public static void sendNotification(Context context,
                                      int notificationId,
                                      String channelId,
                                      String channelName,
                                      CharSequence title,
                                      CharSequence subtitle,
                                      CharSequence description,
                                      String photoUrl,
                                      PendingIntent pendingIntent) {

    final NotificationCompat.Builder builder =
            NotificationHelpers.createNotificationBuilder(context, channelId, title, subtitle, description, photoUrl, pendingIntent);

    NotificationHelpers.sendNotification(context, notificationId, channelId, channelName, builder);
  }

  /**
   * This overload takes no id, so the private sendNotification always picks a clock-based id.
   */
  public static void sendNotification(Context context,
                                      String channelId,
                                      String channelName,
                                      CharSequence title,
                                      String subtitle,
                                      String description,
                                      String photoUrl,
                                      PendingIntent pendingIntent) {

    final NotificationCompat.Builder builder =
            createNotificationBuilder(context, channelId, title, subtitle, description, photoUrl, pendingIntent);

    // Use the current time as the ID: it's quick & unique
    final int notificationId = -1;

    // The value -1 is non-positive, which is what triggers the replacement in the private
    // overload.
    NotificationHelpers.sendNotification(context, notificationId, channelId, channelName, builder);
  }

  /**
   * Registers a channel with default importance on Android O and later, and does nothing on older
   * versions. Calling it again with the same id does not reset settings the user has changed.
   */
  public static void createNotificationChannelsIfNeeded(Context context, String channelId, String channelName) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
              (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      if (notificationManager != null) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }
  }

  /**
   * The int parameter is the PendingIntent request code and is also stored as the
   * "notification_id" extra. Keys are written into the caller's Bundle, so "category" and
   * "notification_id" overwrite any existing keys with those names.
   */
  private static PendingIntent createDefaultPendingIntent(
          Context context, String category, int notificationId, Bundle intentExtras) {

    Intent intent = new Intent(context, DeepLinkHandlerActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // A null Bundle is replaced by an empty one so the two keys below can always be added.
    if (intentExtras == null) {
      intentExtras = new Bundle();
    }

    intentExtras.putString("category", category);
    intentExtras.putInt("notification_id", notificationId);
    intent.putExtras(intentExtras);

    // Create the PendingIntent.
    final PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // FLAG_IMMUTABLE exists only from API 23, hence the branch. FLAG_ONE_SHOT cancels the
      // PendingIntent after its first send. FLAG_UPDATE_CURRENT gives a live PendingIntent with
      // the same request code these extras.
      pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    return pendingIntent;
  }

  /**
   * Downloads the optional photo on the calling thread before building, so this call blocks until
   * the image arrives or fails. An IOException or undecodable data leaves the large icon null.
   */
  private static NotificationCompat.Builder createNotificationBuilder(Context context,
                                                                      String channelId,
                                                                      CharSequence title,
                                                                      CharSequence subtitle,
                                                                      CharSequence description,
                                                                      String photoUrl,
                                                                      PendingIntent pendingIntent) {
    Bitmap largeBitmap = null;
    try {
      if (!TextUtils.isEmpty(photoUrl)) {
        try (InputStream in = new URL(photoUrl).openConnection().getInputStream()) {
          largeBitmap = BitmapFactory.decodeStream(in);
        }
      }
    } catch (IOException e1) {
      e1.printStackTrace();
    }

    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
    // This priority applies on versions before O. From O on, the channel importance set in
    // sendNotification decides instead.
    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
    builder.setContentTitle(title);
    builder.setContentText(description);
    builder.setLargeIcon(largeBitmap);
    // BigTextStyle lets a long description expand instead of being cut to a single line.
    builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(description));

    // Auto-cancel removes the entry once it is tapped, which matches the one-shot PendingIntent.
    builder.setAutoCancel(true);
    builder.setContentIntent(pendingIntent);
    builder.setColor(ContextCompat.getColor(context, R.color.accent));

    builder.setSmallIcon(R.mipmap.ic_launcher_transparent);

    // The subtitle is set only when non-empty, and every caller in this class passes null.
    if (!TextUtils.isEmpty(subtitle)) {
      builder.setSubText(subtitle);
    }

    return builder;
  }

  /**
   * On Android O and later, creates or updates the channel on every post before notifying. A null
   * NotificationManager skips posting without any error.
   */
  private static void sendNotification(Context context, int notificationId, String channelId, String channelName, final NotificationCompat.Builder builder) {

    final NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (notificationManager != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationChannel channel =
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

        notificationManager.createNotificationChannel(channel);
      }

      // Use the notification ID if it's passed in. Otherwise, use the current time as the ID: it's quick & unique
      if (notificationId <= 0) {
        notificationId = (int) System.currentTimeMillis();
      }

      Notification notification = builder.build();
      notificationManager.notify(notificationId, notification);
    }
  }
}
