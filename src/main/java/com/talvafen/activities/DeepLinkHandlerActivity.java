/*
 * Routes an incoming deep link or notification tap to one app screen and then closes itself
 * without showing any UI. onCreate first calls getIntentData, which fills the shared fields
 * category, extras and notificationId either from a URI (through
 * CleverTap.extractDeepLinkDataFromUri) or from the intent's plain extras. A switch on the
 * category path then picks one of the private builders, each returning an Intent or null. When the
 * application reports a single activity in its stack, the target is started on top of
 * MainActivity; finally the matching notification, if an id was given, is cancelled and the
 * activity finishes.
 */
package com.talvafen.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.models.Notification;
import com.talvafen.models.RewardType;
import com.talvafen.quiz.QuizActivity;
import com.talvafen.quiz.RoutineQuizActivity;
import com.talvafen.reporting.CleverTap;
import com.talvafen.utils.Utils;

import java.util.Map;

import org.parceler.Parcels;

public class DeepLinkHandlerActivity extends FragmentActivity {

    /**
     * Keys looked up in the deep-link data or intent extras; the URI path delivers every value as
     * a string, so numeric ids are parsed by the builders below.
     */
    private static final String PARAM_ARTICLE_ID = "article_id";
    private static final String PARAM_DESCRIPTION = "desc_detail";
    private static final String PARAM_IMAGE_URL = "image_url";
    /**
     * Read as a string from URI data but as an int extra from a plain intent, so a sender must use
     * the form that matches the path it takes.
     */
    public static final String PARAM_NOTIFICATION_ID = "notification_id";
    public static final String PARAM_CATEGORY = "category";
    private static final String PARAM_ORDER_ID = "order_id";
    private static final String PARAM_REDIRECT = "redirect";
    private static final String PARAM_REDEMPTION_ID = "redemption_id";
    private static final String PARAM_REWARD_ID = "reward_id";
    private static final String PARAM_STREAK_ID = "streak_id";
    private static final String PARAM_SURVEY_ID = "survey_id";
    private static final String PARAM_TITLE = "title_detail";


    /**
     * Holds either a string copy of every deep-link entry or the intent's own extras; stays null
     * when the URI yields no data or the intent carries no extras.
     */
    private Bundle extras;
    /**
     * Path that selects the destination in onCreate's switch, such as "/discover/feed"; null means
     * no screen is started.
     */
    private String category;

    /**
     * -1 means no notification is cancelled; getIntentData replaces it only when an id is present.
     */
    private int notificationId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the switch, because it sets category, extras and notificationId, which
        // everything below reads.
        getIntentData();

        if (category != null) {
            Intent intent = null;
            // A path that matches no case leaves intent null, so nothing starts, but the
            // notification is still cancelled and the activity still finishes.
            switch (category) {
                case "/home":
                    // getHomeScreenIntent takes a bottom tab index and a child tab index; -1 is
                    // passed where the path names no child, while e.g. "/skin_diary/analysis"
                    // gives tab 1, child 1.
                    intent = getHomeScreenIntent(0, -1);
                    break;
                case "/skin_diary":
                    intent = getHomeScreenIntent(1, -1);
                    break;
                case "/skin_diary/wellbeing":
                    intent = getHomeScreenIntent(1, 0);
                    break;
                case "/skin_diary/analysis":
                    intent = getHomeScreenIntent(1, 1);
                    break;
                case "/skin_diary/selfies":
                    intent = getHomeScreenIntent(1, 2);
                    break;
                case "/discover":
                    intent = getHomeScreenIntent(3, -1);
                    break;
                case "/discover/community":
                    // Community uses home tab 3, child 3, and forwards an optional redirect value
                    // from the extras.
                    intent = getCommunityScreenIntent(extras);
                    break;
                case "/discover/feed":
                    intent = getHomeScreenIntent(3, 2);
                    break;
                case "/discover/products":
                    intent = getHomeScreenIntent(3, 0);
                    break;
                case "/discover/skin_care_routine":
                    intent = getHomeScreenIntent(3, 1);
                    break;
                case "/profile":
                    intent = getHomeScreenIntent(4, -1);
                    break;
                case "/home/streaks/all":
                    // Tab 0 of the streak list is used for "all" and tab 1 for "joined".
                    intent = getStreakListScreenIntent(extras, 0);
                    break;
                case "/home/streaks/joined":
                    intent = getStreakListScreenIntent(extras, 1);
                    break;
                case "/home/streaks/detail":
                    intent = getStreakDetailScreenIntent(extras);
                    break;
                case "/profile/challenges":
                    // TrovePointsActivity tabs are chosen by number: 0 for challenges, 1 for
                    // rewards and 2 for points history in the cases below.
                    intent = getProfileChallengesScreenIntent(0);
                    break;
                case "/profile/challenges/survey":
                    intent = getSurveyDetailsScreenIntent(extras);
                    break;
                case "/profile/trovepoints/history":
                    intent = getProfileChallengesScreenIntent(2);
                    break;
                case "/profile/trovepoints/rewards/products":
                    intent = getRewardRedemptionScreenIntent(extras, RewardType.PRODUCT);
                    break;
                case "/profile/trovepoints/rewards/vouchers":
                    intent = getRewardRedemptionScreenIntent(extras, RewardType.VOUCHER);
                    break;
                case "/profile/trovepoints/rewards":
                    intent = getProfileChallengesScreenIntent(1);
                    break;
                case "/profile/my_redeemed_rewards/products":
                    intent = getMyRedeemedRewardsScreenIntent(extras, RewardType.PRODUCT);
                    break;
                case "/profile/my_redeemed_rewards/vouchers":
                    intent = getMyRedeemedRewardsScreenIntent(extras, RewardType.VOUCHER);
                    break;
                case "/profile/tp_redeem/order_details":
                    intent = getOrderDetailsScreenIntent(extras);
                    break;
                case "/skin_diary/compare_now":
                    intent = getSkinComparisonScreenIntent(extras);
                    break;
                case "/skin_diary/latest_report":
                    intent = getLatestSkinReportScreenIntent(extras);
                    break;
                case "/home/async_analysis/start":
                    intent = getSkinAnalysisScreenIntent();
                    break;
                case "/home/skin_log/start":
                    intent = getDailyLogScreenIntent();
                    break;
                case "/discover/feed/article":
                    intent = getArticleDetailsScreenIntent(extras);
                    break;
                case "/profile/user_products/add":
                    intent = getAddUserProductScreenIntent();
                    break;
                case "/profile/skin_goal/set":
                    intent = getSetSkincareGoalScreenIntent();
                    break;
                case "/discover/routine_quiz/start":
                    intent = getRoutineRecommendationScreenIntent();
                    break;
                case "/profile/skintype_quiz/start":
                    intent = getSkinTypeQuizScreenIntent();
                    break;
                case "/general":
                    intent = getGeneralIntent(extras);
                    break;
            }

            if (intent != null) {
                // With one activity reported in the stack, a back stack of MainActivity then the
                // target is built, so pressing back from the target opens MainActivity instead of
                // leaving the app.
                if (((ApplicationTrove) getApplicationContext()).getActivitiesInStack() == 1) {
                    final Intent intentMainActivity = new Intent(this, MainActivity.class);

                    startActivities(TaskStackBuilder.create(this)
                            .addNextIntent(intentMainActivity)
                            .addNextIntent(intent)
                            .getIntents());
                } else {
                    startActivity(intent);
                }
            }
        }

        // Removes the notification that led here, so it does not stay in the shade after being
        // acted on.
        if (notificationId != -1) {
            final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(notificationId);
        }

        // Runs in every case, so this activity never stays on screen or in the back stack.
        finish();
    }

    private Intent getCommunityScreenIntent(final Bundle extras) {
        // The redirect value may be null, in which case "redirect_path" is put as a null string.
        final Intent intent = getHomeScreenIntent(3, 3);
        if (extras != null) {
            intent.putExtra("redirect_path", extras.getString(PARAM_REDIRECT));
        }
        return intent;
    }

    /**
     * With location permission and a reward_id above zero, opens the voucher or product detail
     * screen; with permission and no reward_id, opens the rewards list for the type; without
     * permission, falls back to the TrovePoints rewards tab (1). Null extras, an id of zero or
     * less, or a non-numeric id (the parse error is caught and logged) all return null.
     */
    private Intent getRewardRedemptionScreenIntent(final Bundle extras, final RewardType rewardType) {
        Intent intent = null;

        if (extras != null) {
            if (Utils.checkLocationPermissionGranted(this)) {
                try {
                    final String rewardIdString = extras.getString(PARAM_REWARD_ID);
                    if (rewardIdString != null) {
                        final int rewardId = Integer.parseInt(rewardIdString);
                        if (rewardId > 0) {
                            if (rewardType == RewardType.VOUCHER) {
                                intent = new Intent(this, RewardDetailsActivity.class);
                                intent.putExtra("EXTRA_REWARD_ID", rewardId);

                            } else {
                                intent = new Intent(this, RewardsProductDetailsActivity.class);
                                intent.putExtra("EXTRA_REWARD_ID", rewardId);
                            }
                        }

                    } else {
                        intent = new Intent(this, RewardsRedemptionActivity.class);
                        // The reward type travels as its enum ordinal, so the receiving screen
                        // must decode it against the same enum order.
                        intent.putExtra("EXTRA_REWARD_TYPE", rewardType.ordinal());
                    }

                } catch (final Throwable e) {
                    e.printStackTrace();
                }

            } else {
                intent = getProfileChallengesScreenIntent(1);
            }
        }

        return intent;
    }

    /**
     * Same permission gate and fallback as getRewardRedemptionScreenIntent. A redemption_id above
     * zero opens OrderDetailsActivity, carrying the id as EXTRA_VOUCHER_ID for vouchers or
     * EXTRA_ORDER_ID for products; no id opens MyOrdersActivity on tab 1 for vouchers and tab 0
     * for products.
     */
    private Intent getMyRedeemedRewardsScreenIntent(final Bundle extras, final RewardType rewardType) {
        Intent intent = null;

        if (extras != null) {
            if (Utils.checkLocationPermissionGranted(this)) {
                try {
                    final String redemptionIdString = extras.getString(PARAM_REDEMPTION_ID);
                    if (redemptionIdString != null) {
                        final int redemptionId = Integer.parseInt(redemptionIdString);

                        if (redemptionId > 0) {
                            intent = new Intent(this, OrderDetailsActivity.class);
                            intent.putExtra("EXTRA_REWARD_TYPE", rewardType.ordinal());
                            if (rewardType == RewardType.VOUCHER) {
                                intent.putExtra("EXTRA_VOUCHER_ID", redemptionId);
                            } else {
                                intent.putExtra("EXTRA_ORDER_ID", redemptionId);
                            }
                        }
                    } else {
                        intent = new Intent(this, MyOrdersActivity.class);
                        intent.putExtra("EXTRA_SELECTED_TAB", rewardType == RewardType.VOUCHER ? 1 : 0);
                    }
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            } else {
                intent = getProfileChallengesScreenIntent(1);
            }
        }

        return intent;
    }

    /**
     * Opens MyOrdersActivity tagged with the notification source; the extras argument is not read.
     */
    private Intent getMyRedeemedProductsScreenIntent(final Bundle extras) {
        final Intent intent = new Intent(this, MyOrdersActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    /**
     * Either copies a URI's data map into category, notificationId and a string Bundle, or, with
     * no URI, takes the intent's own extras. Errors are caught and logged, so fields set before
     * the failure keep their values: a map with category "/home" and notification_id "x" leaves
     * category set but extras null, because the parse throws before the Bundle is built.
     */
    private void getIntentData() {
        try {
            final Intent intent = getIntent();
            final Uri uri = intent.getData();
            if (uri != null) {
                Map<String, String> data = CleverTap.extractDeepLinkDataFromUri(this, uri);
                if (data != null) {
                    category = data.get(PARAM_CATEGORY);

                    final String notificationIdString = data.get(PARAM_NOTIFICATION_ID);
                    if (!TextUtils.isEmpty(notificationIdString)) {
                        notificationId = Integer.parseInt(notificationIdString);
                    }

                    // Every value is stored as a string, which is why the builders cast extras
                    // values to String before Integer.parseInt.
                    if (!data.isEmpty()) {
                        extras = new Bundle();
                        for (String key : data.keySet()) {
                            extras.putString(key, data.get(key));
                        }
                    }
                }
            } else {
                // Category and notification id are read only when extras exist; otherwise all
                // three fields keep their defaults.
                extras = getIntent().getExtras();

                if (extras != null) {
                    category = getIntent().getStringExtra(PARAM_CATEGORY);

                    notificationId = getIntent().getIntExtra(PARAM_NOTIFICATION_ID, -1);
                }
            }
        } catch (final Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * CLEAR_TOP makes an existing MainActivity in the task receive this intent and removes any
     * activities above it, instead of stacking a new copy.
     */
    private Intent getHomeScreenIntent(final int tabPosition, final int categoryPosition) {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        intent.putExtra("SELECTED_TAB_INDEX", tabPosition);
        intent.putExtra("SELECTED_CHILD_TAB_INDEX", categoryPosition);
        return intent;
    }

    private Intent getDailyLogScreenIntent() {
        final Intent intent = new Intent(this, WellBeingCameraActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    private Intent getSkinAnalysisScreenIntent() {
        final Intent intent = new Intent(this, SkinAnalysisCameraActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    private Intent getRoutineRecommendationScreenIntent() {
        final Intent intent = new Intent(this, RoutineQuizActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    private Intent getProfileChallengesScreenIntent(final int position) {
        final Intent intent = new Intent(this, TrovePointsActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        intent.putExtra("EXTRA_SELECTED_TAB", position);
        return intent;
    }

    private Intent getAddUserProductScreenIntent() {
        final Intent intent = new Intent(this, UserProductCameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_SCREEN_SOURCE", "notification");
        bundle.putString("EXTRA_INSTRUCTION", getString(R.string.user_product_camera_product_instruction));
        // The request code is passed only as an extra; this class starts the screen with
        // startActivity, so no result comes back here.
        bundle.putInt("EXTRA_REQUEST_CODE", 1001);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent getSetSkincareGoalScreenIntent() {
        final Intent intent = new Intent(this, SetSkincareGoalActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    private Intent getSkinTypeQuizScreenIntent() {
        final Intent intent = new Intent(this, QuizActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    /**
     * A missing article_id makes parseInt fail on null, and the catch returns null. A non-string
     * value from plain extras fails the cast and is caught the same way. Only -1 is rejected, so 0
     * and negative ids other than -1 still open the post.
     */
    private Intent getArticleDetailsScreenIntent(final Bundle extras) {
        Intent intent = null;

        if (extras != null) {
            try {
                final int articleId = Integer.parseInt((String) extras.get(PARAM_ARTICLE_ID));

                if (articleId != -1) {
                    intent = new Intent(this, PostDetailsActivity.class);
                    intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
                    intent.putExtra("EXTRA_POST_ID", articleId);
                }

            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Same parse-and-reject-minus-one pattern as getArticleDetailsScreenIntent, applied to
     * survey_id.
     */
    private Intent getSurveyDetailsScreenIntent(final Bundle extras) {
        Intent intent = null;

        if (extras != null) {
            try {
                final int surveyId = Integer.parseInt((String) extras.get(PARAM_SURVEY_ID));

                if (surveyId != -1) {
                    intent = new Intent(this, SurveyDetailsActivity.class);
                    intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
                    intent.putExtra("EXTRA_SURVEY_ID", surveyId);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Same parse-and-reject-minus-one pattern, applied to order_id and opening
     * OrderDetailsActivity with EXTRA_ORDER_ID.
     */
    private Intent getOrderDetailsScreenIntent(final Bundle extras) {
        Intent intent = null;

        if (extras != null) {
            try {
                int orderId = Integer.parseInt((String) extras.get(PARAM_ORDER_ID));

                if (orderId != -1) {
                    intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
                    intent.putExtra("EXTRA_ORDER_ID", orderId);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Opens the comparison screen tagged with the notification source; the extras are not read.
     */
    private Intent getSkinComparisonScreenIntent(final Bundle extras) {
        final Intent intent = new Intent(this, SkinComparisonActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        return intent;
    }

    /**
     * Goes to MainActivity tab 0 with OPEN_LATEST_REPORT set, rather than to a separate report
     * screen, using CLEAR_TOP as getHomeScreenIntent does.
     */
    private Intent getLatestSkinReportScreenIntent(final Bundle extras) {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        intent.putExtra("SELECTED_TAB_INDEX", 0);
        intent.putExtra("OPEN_LATEST_REPORT", true);
        return intent;
    }

    /**
     * The extras are not read; only the tab index chosen by the switch is passed on.
     */
    private Intent getStreakListScreenIntent(final Bundle extras, final int categoryPosition) {
        final Intent intent = new Intent(this, StreaksListActivity.class);
        intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
        intent.putExtra("EXTRA_SELECTED_TAB", categoryPosition);
        return intent;
    }

    /**
     * Same parse-and-reject-minus-one pattern, applied to streak_id.
     */
    private Intent getStreakDetailScreenIntent(final Bundle extras) {
        Intent intent = null;

        if (extras != null) {
            try {
                int streakId = Integer.parseInt((String) extras.get(PARAM_STREAK_ID));

                if (streakId != -1) {
                    intent = new Intent(this, StreakDetailsActivity.class);
                    intent.putExtra("PARAM_SCREEN_SOURCE", "notification");
                    intent.putExtra("EXTRA_STREAK_ID", streakId);
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Builds a Notification model with id 0, the title, description and image URL strings, and all
     * remaining fields null, then passes it wrapped by Parceler; any missing key becomes a null
     * field.
     */
    private Intent getGeneralIntent(final Bundle extras) {
        final String title = extras.getString(PARAM_TITLE);
        final String description = extras.getString(PARAM_DESCRIPTION);
        String imageUrl = extras.getString(PARAM_IMAGE_URL);

        final Notification notification = new Notification(0, title, description, imageUrl, null, null, null, null);
        final Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra("EXTRA_NOTIFICATION", Parcels.wrap(notification));
        return intent;
    }
}
