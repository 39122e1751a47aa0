/*
 * Holds the shared vocabulary of the deep-link handlers: the keys read from a link's query or a
 * notification tap's extras, the category names that pick the target screen, and fixed system
 * notification ids. DeepLinkHandlerActivity switches on the CATEGORY_ values and uses
 * NUMBER_EXTRAS and FLAG_EXTRAS to type query values, while DynamicLinkHandlerActivity reads some
 * PARAM_ keys from shared links.
 */
package com.talvafen.deeplinks;

import java.util.Arrays;
import java.util.List;

public class DeepLinkConstants {
  /**
   * For a link, the handler fills this key from the URI path with its leading slash removed, so
   * "/morning_log" yields "morning_log"; a query parameter of the same name is copied afterwards
   * and replaces it.
   */
  public final static String PARAM_CATEGORY = "category";
  /**
   * Read as a String and used to mark the in-app notification as read; it is distinct from
   * PARAM_NOTIFICATION_ID below, which is parsed as an int and used to cancel the system
   * notification.
   */
  public final static String PARAM_APP_NOTIFICATION_ID = "extra_notif_id";
  public final static String PARAM_NOTIFICATION_ID = "notification_id";
  public final static String PARAM_TITLE = "title";
  public final static String PARAM_SUBTITLE = "subtitle";
  public final static String PARAM_STATE = "state";
  public static final String PARAM_DESCRIPTION = "body";
  public static final String PARAM_IS_SUCCESS = "is_success";

  public final static String PARAM_ACTION = "action";
  public final static String PARAM_TOKEN = "token";

  public static final String PARAM_POST_ID = "postId";
  public static final String PARAM_PHOTO_URL = "photoUrl";
  public static final String PARAM_COMMENT_ID = "commentId";
  public static final String PARAM_FOLLOW_REQUEST_ID = "followRequestId";
  public static final String PARAM_FOLLOWER_TS_ID = "followerTsId";
  public static final String PARAM_FOLLOWEE_TS_ID = "followeeTsId";
  public static final String PARAM_FOLLOWER_SOCIAL_ID = "followerSocialId";
  public static final String PARAM_FOLLOWEE_SOCIAL_ID = "followeeSocialId";
  /**
   * Carries the product id in a shared skincareproducts link, which the dynamic link handler
   * parses as an int.
   */
  public static final String PARAM_ID = "id";
  public static final String PARAM_REQUEST_ID = "requestId";
  public static final String PARAM_REPLY_ID = "replyId";
  public static final String PARAM_REPLY_TO_REPLY_ID = "replyToReplyId";

  public static final String PARAM_INSIGHT_ID = "insightId";

  // A notification tap carries these extras as numbers and flags; a link's query gives every value as text.
  public static final List<String> NUMBER_EXTRAS = Arrays.asList("extra_insight_id", "EXTRA_ROUTINE_ID", "EXTRA_STASH_PRODUCT_ID", "EXTRA_STASH_PRODUCT_TYPE", "EXTRA_REPORT_ID");
  /**
   * Values under these keys go through Boolean.parseBoolean, so only "true" in any letter case
   * gives true; under the number keys above, Integer.parseInt throws on text such as "abc", and
   * the handler then drops the link's category.
   */
  public static final List<String> FLAG_EXTRAS = Arrays.asList(PARAM_IS_SUCCESS, "EXTRA_EDITABLE", "EXTRA_VIEW_ONLY");

  public final static String CATEGORY_GENERAL = "notification";
  public final static String CATEGORY_MORNING_LOG = "morning_log";
  public final static String CATEGORY_EVENING_LOG = "evening_log";
  public final static String CATEGORY_SELFIE_LOG = "selfie_log";
  public static final String CATEGORY_ROUTINE_DETAILS = "routine_details";
  public static final String CATEGORY_PRODUCT_EXPIRY = "product_expiry";
  public static final String CATEGORY_SKIN_HEALTH_ANALYSIS = "skin_health_analysis";
  public static final String CATEGORY_TOPIC_FEED_UPDATE = "feed_update";
  public static final String CATEGORY_SOCIAL_POST_LIKE = "post_like";
  public static final String CATEGORY_SOCIAL_POST_COMMENT = "post_comment";
  public static final String CATEGORY_SOCIAL_POST_COMMENT_REPLY = "post_comment_reply";
  public static final String CATEGORY_FOLLOW_REQUEST_CREATE = "follow_request_create";
  public static final String CATEGORY_FOLLOW_REQUEST_APPROVE = "follow_request_approve";
  public static final String CATEGORY_STARTED_FOLLOWING = "started_following";
  public static final String CATEGORY_INSIGHT = "insight";

  /**
   * The handler cancels whatever int arrives under PARAM_NOTIFICATION_ID, so that value must equal
   * the id a notification was posted with for the cancel to remove it.
   */
  public static final int NOTIFICATION_ID_GENERAL = 1000;
  public static final int NOTIFICATION_ID_ROUTINE_DETAILS = 1001;
  public static final int NOTIFICATION_ID_MORNING_LOG = 1002;
  public static final int NOTIFICATION_ID_EVENING_LOG = 1003;
  public static final int NOTIFICATION_ID_SELFIE_LOG = 1004;
  public static final int NOTIFICATION_ID_PRODUCT_EXPIRY = 1005;
  public static final int NOTIFICATION_ID_SKIN_ANALYSIS = 1006;
  public static final int NOTIFICATION_ID_SOCIAL_POST_LIKE = 1007;
  public static final int NOTIFICATION_ID_SOCIAL_POST_COMMENT = 1008;
  public static final int NOTIFICATION_ID_SOCIAL_POST_COMMENT_REPLY = 1009;
  public static final int NOTIFICATION_ID_INSIGHT = 1010;

}
