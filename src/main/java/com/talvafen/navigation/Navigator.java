/*
 * Builds and starts every screen launch in the app. Each public method makes an explicit Intent
 * for one destination and packs its arguments as extras: enums mostly as ordinals, domain objects
 * as JSON through Parser or Gson, Parceler wrappers, or Parcelable and Serializable values. Most
 * methods then go through the private animation helpers, which drop the launch when the activity
 * is not ready and apply a TransitionType enter and exit pair. The static methods serve the
 * current screens. The instance methods serve the older screens, and many of them tag their intent
 * with a screen-source string. Each receiving screen must read the same keys with the same
 * decoding, and reordering any enum passed by ordinal changes which constant a stored number maps
 * to.
 */
package com.talvafen.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ShareCompat;

import com.thefinestartist.finestwebview.FinestWebView;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.base.BaseActivity;
import com.talvafen.configs.Constants;
import com.talvafen.configs.PhotoType;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReportImages;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.log_progress.domain.LogProgressType;
import com.talvafen.data.models.notification.domain.AppNotificationPayload;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.data.models.products.domain.RecommendedProducts;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.ComparisonPhotosData;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.screens.account.CountryPickerActivity;
import com.talvafen.screens.account.EditProfileActivity;
import com.talvafen.screens.account.LanguagePickerActivity;
import com.talvafen.screens.account.PushNotificationSettingsActivity;
import com.talvafen.screens.account.ReminderActivity;
import com.talvafen.screens.account.UserProfileActivity;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;
import com.talvafen.screens.account.detail.UserProfileDetailRoutineActivity;
import com.talvafen.screens.account.detail.UserProfileDetailRoutineDetailActivity;
import com.talvafen.screens.account.detail.UserProfileDetailStashActivity;
import com.talvafen.screens.account.following.FollowingActivity;
import com.talvafen.screens.analysis.RecentlyUsedProductsActivity;
import com.talvafen.screens.analysis.RecommendedProductsActivity;
import com.talvafen.screens.analysis.SkinAnalysisReportActivity;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;
import com.talvafen.screens.auth.AuthenticationActivity;
import com.talvafen.screens.camera.CameraActivity;
import com.talvafen.screens.common.PhotoViewerActivity;
import com.talvafen.screens.diary.SkinComparisonActivity;
import com.talvafen.screens.diary.SkinComparisonPickerActivity;
import com.talvafen.screens.feed.CommentThreadActivity;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.screens.feed.PostLikesListActivity;
import com.talvafen.screens.log_progress.LogProgressActivity;
import com.talvafen.screens.notification.NotificationsActivity;
import com.talvafen.screens.onboarding.MigrationActivity;
import com.talvafen.screens.onboarding.OnboardingActivity;
import com.talvafen.screens.onboarding.OnboardingQuizResultActivity;
import com.talvafen.screens.personal_insights.ArticleDetailActivity;
import com.talvafen.screens.personal_insights.ArticlesActivity;
import com.talvafen.screens.personal_insights.SavedInsightsActivity;
import com.talvafen.screens.personal_insights.StoryViewActivity;
import com.talvafen.screens.products.EditProductActivity;
import com.talvafen.screens.products.ProductsListActivity;
import com.talvafen.screens.products.SkinCareProductsSearchActivity;
import com.talvafen.screens.products.detail.ProductDetailActivity;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.screens.routines.RoutineActivity;
import com.talvafen.screens.selfie.SelfieLogActivity;
import com.talvafen.screens.subscription.SubscriptionsActivity;
import com.talvafen.utils.PiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Declares no instance fields. The static methods can be called from anywhere, while the instance
 * methods read no state but still need a Navigator instance to be called on.
 */
public class Navigator {

    /**
     * Accepts any Context. An Activity gets the readiness check and the bottom slide, while any
     * other context starts the screen directly with no animation. Starting an activity from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK is rejected on Android, so such callers
     * need shouldRemoveAllScreens set to true.
     */
    public static void showAuthenticationScreen(Context context, boolean shouldRemoveAllScreens) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        if (shouldRemoveAllScreens) {
            // setFlags replaces every flag on the intent. NEW_TASK together with CLEAR_TASK
            // discards the current back stack, so the authentication screen becomes the only
            // activity left and Back leaves the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The instanceof check decides whether the transition can be applied, because
        // overridePendingTransition exists only on Activity.
        if (context instanceof Activity) {
            startActivityWithAnimation((Activity) context, intent, TransitionType.SLIDE_IN_BOTTOM);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Follows the same Context rules as showAuthenticationScreen, but slides in from the right and
     * targets the splash screen.
     */
    public static void showSplashScreen(Context context, boolean shouldRemoveAllScreens) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (shouldRemoveAllScreens) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (context instanceof Activity) {
            startActivityWithAnimation((Activity) context, intent, TransitionType.SLIDE_IN_RIGHT);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Takes only an Activity, so it always goes through the readiness check and the right slide.
     * When shouldRemoveAllScreens is true, home becomes the root of a fresh task.
     */
    public static void showHomeScreen(Activity activity, boolean shouldRemoveAllScreens) {
        Intent intent = new Intent(activity, MainActivity.class);
        if (shouldRemoveAllScreens) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showQuestionnaireScreen(Activity activity,
                                               QuestionnaireCategory category,
                                               Questionnaire questionnaire,
                                               boolean editable) {
        Intent intent = new Intent(activity, QuestionnaireActivity.class);
        // The questionnaire goes across as Parser JSON, so the screen must parse it back with a
        // compatible Parser. The category goes as its ordinal, which the screen maps back with
        // values()[ordinal].
        intent.putExtra("EXTRA_QUESTIONNAIRE", Parser.getInstance().toJson(questionnaire));
        intent.putExtra("EXTRA_EDITABLE", editable);
        intent.putExtra("EXTRA_CATEGORY", category.ordinal());
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showBackLoggingQuestionnaireScreen(Activity activity,
                                                          QuestionnaireCategory category,
                                                          String valueDate) {
        // Carries no questionnaire JSON. Only the category, the date string and the diary flag
        // tell this launch apart from showQuestionnaireScreen, and both methods share the
        // EXTRA_CATEGORY key.
        Intent intent = new Intent(activity, QuestionnaireActivity.class);
        intent.putExtra("EXTRA_CATEGORY", category.ordinal());
        intent.putExtra("EXTRA_VALUE_DATE", valueDate);
        intent.putExtra("EXTRA_OPEN_FROM_DIARY", true);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSelfieLogScreen(Activity activity,
                                           SelfieLog selfieLog) {
        Intent intent = new Intent(activity, SelfieLogActivity.class);
        // The whole selfie log goes across as JSON, unlike the backlogging variant below, which
        // passes only a date.
        intent.putExtra("EXTRA_SELFIE_LOG", Parser.getInstance().toJson(selfieLog));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showBackloggingSelfieLogScreen(Activity activity,
                                                      String valueDate) {
        // Sends the date string and diary flag instead of a serialized log, so the same screen is
        // entered with a different set of extras.
        Intent intent = new Intent(activity, SelfieLogActivity.class);
        intent.putExtra("EXTRA_VALUE_DATE", valueDate);
        intent.putExtra("EXTRA_OPEN_FROM_DIARY", true);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    /**
     * Opened for a result under request code 1002, so the caller's result handler must match 1002
     * to receive what the camera returns. The photo type travels as its ordinal.
     */
    public static void showCameraScreen(Activity activity, PhotoType photoType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("EXTRA_PHOTO_TYPE", photoType.ordinal());
        startActivityForResultWithAnimation(activity, intent, 1002, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showProductCameraScreen(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Always sends the PRODUCT_PHOTO type and uses request code 1013, which keeps product
        // captures apart from the generic camera launch that uses 1002.
        intent.putExtra("EXTRA_PHOTO_TYPE", PhotoType.PRODUCT_PHOTO.ordinal());
        startActivityForResultWithAnimation(activity, intent, 1013, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkinAnalysisCameraScreen(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Fixes the photo type to FRONT_FACE and adds the skin-analysis flag. Request code 1012
        // separates this result from both other camera launches.
        intent.putExtra("EXTRA_PHOTO_TYPE", PhotoType.FRONT_FACE.ordinal());
        intent.putExtra("EXTRA_IS_SKIN_ANALYSIS", true);
        startActivityForResultWithAnimation(activity, intent, 1012, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkincareProductsSearchScreen(Activity activity, boolean searchReturnResult) {
        Intent i = new Intent(activity, SkinCareProductsSearchActivity.class);
        // The same boolean goes both into the extra and into the choice of launch. The screen
        // learns whether it should return a result, and only in that case is it started for one,
        // under 1008.
        i.putExtra("EXTRA_SEARCH_RETURN_RESULT", searchReturnResult);
        if (searchReturnResult) {
            startActivityForResultWithAnimation(activity, i, 1008, TransitionType.SLIDE_IN_BOTTOM);
        } else {
            startActivityWithAnimation(activity, i, TransitionType.SLIDE_IN_BOTTOM);
        }
    }

    public static void showAddProductToStashScreen(Activity activity, UserStashProduct stashProduct, boolean exitCallerScreenOnFinished) {
        Intent intent = new Intent(activity, EditProductActivity.class);
        // Sends the full product as JSON. This launch and the edit launch below both use request
        // code 1007, so the caller cannot tell them apart by request code alone.
        intent.putExtra("EXTRA_STASH_PRODUCT", Parser.getInstance().toJson(stashProduct));
        intent.putExtra("EXTRA_EXIT_CALLER_SCREEN_ON_FINISH", exitCallerScreenOnFinished);
        startActivityForResultWithAnimation(activity, intent, 1007, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showEditUserStashProductScreen(Activity activity, UserStashProduct stashProduct, boolean exitCallerScreenOnFinished) {
        Intent intent = new Intent(activity, EditProductActivity.class);
        // Sends only the id and the type ordinal instead of JSON. stashProduct and its type field
        // are read directly, so neither may be null here.
        intent.putExtra("EXTRA_STASH_PRODUCT_ID", stashProduct.id);
        intent.putExtra("EXTRA_STASH_PRODUCT_TYPE", stashProduct.type.ordinal());
        intent.putExtra("EXTRA_EXIT_CALLER_SCREEN_ON_FINISH", exitCallerScreenOnFinished);
        startActivityForResultWithAnimation(activity, intent, 1007, TransitionType.SLIDE_IN_BOTTOM);
    }

    /**
     * The list item type is sent as an ordinal of the nested ProductsListActivity enum.
     */
    public static void showProductsListScreen(Activity activity, ProductsListActivity.ListItemType itemType) {
        Intent intent = new Intent(activity, ProductsListActivity.class);
        intent.putExtra("EXTRA_LIST_ITEM_TYPE", itemType.ordinal());
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showRoutineScreen(Activity activity,
                                         int routineId,
                                         boolean editable,
                                         boolean viewOnly,
                                         UserRoutineLog routineLog) {
        // This is the first of three RoutineActivity launches that differ only in their extras.
        // This one sends an id, two mode flags and the routine log as JSON, and the other two send
        // a routine template.
        Intent intent = new Intent(activity, RoutineActivity.class);
        intent.putExtra("EXTRA_ROUTINE_ID", routineId);
        intent.putExtra("EXTRA_EDITABLE", editable);
        intent.putExtra("EXTRA_VIEW_ONLY", viewOnly);
        intent.putExtra("EXTRA_ROUTINE_LOG", Parser.getInstance().toJson(routineLog));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showRoutineScreen(Activity activity,
                                         UserRoutine routineTemplate) {
        // Sends only the template as JSON, with no id or mode flags, so the screen receives none
        // of the editable or view-only extras.
        Intent intent = new Intent(activity, RoutineActivity.class);
        intent.putExtra("EXTRA_ROUTINE_TEMPLATE", Parser.getInstance().toJson(routineTemplate));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showRoutineScreen(Activity activity,
                                         UserRoutine storyRoutine, boolean openFromStory) {
        Intent intent = new Intent(activity, RoutineActivity.class);
        // Uses the same template key as the single-argument overload, plus the story flag, so both
        // overloads can be read by the same parsing code.
        intent.putExtra("EXTRA_ROUTINE_TEMPLATE", Parser.getInstance().toJson(storyRoutine));
        intent.putExtra("EXTRA_OPEN_FROM_STORY", openFromStory);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showBackloggingRoutineScreen(Activity activity,
                                                    int routineId,
                                                    String valueDate) {
        // Forces an editable, not view-only screen, and adds the date and diary flag. This is the
        // routine counterpart of the questionnaire and selfie backlogging launches.
        Intent intent = new Intent(activity, RoutineActivity.class);
        intent.putExtra("EXTRA_ROUTINE_ID", routineId);
        intent.putExtra("EXTRA_EDITABLE", true);
        intent.putExtra("EXTRA_VIEW_ONLY", false);
        intent.putExtra("EXTRA_VALUE_DATE", valueDate);
        intent.putExtra("EXTRA_OPEN_FROM_DIARY", true);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showPhotoViewerScreen(Activity activity,
                                             int selfieLogId,
                                             SelfiePhoto selfiePhoto,
                                             PhotoType selfieType) {
        // Sends a single photo together with its log id and type ordinal, unlike the list-based
        // launches below that share the same viewer.
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("EXTRA_SELFIE_LOG_ID", selfieLogId);
        intent.putExtra("EXTRA_SELFIE_PHOTO", Parser.getInstance().toJson(selfiePhoto));
        intent.putExtra("EXTRA_SELFIE_PHOTO_TYPE", selfieType.ordinal());
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkinAnalysisPhotoViewerScreen(Activity activity,
                                                         SkinAnalysisReportImages reportImages,
                                                         SkinAnalysisReportActivity.SkinAnalysisImageType selectedImageType,
                                                         SkinAnalysisScoreStatus status) {
        // The list is built in the declaration order of SkinAnalysisImageType so that a photo's
        // position in the list equals its type's ordinal. If the constants are declared PORES,
        // SPOTS, FINE_LINES, TEXTURE and the user taps FINE_LINES, ordinal 2 selects index 2,
        // which holds wrinklesImage.
        List<SelfiePhoto> photos = new ArrayList<>();

        for (SkinAnalysisReportActivity.SkinAnalysisImageType type : SkinAnalysisReportActivity.SkinAnalysisImageType.values()) {
            // The default stays null for any constant the switch does not cover. That null is
            // still added, so the list length always equals values().length and the indexes stay
            // aligned.
            SelfiePhoto photo = null;

            switch (type) {
                case PORES:
                    photo = reportImages.poresImage;
                    break;
                case SPOTS:
                    // SPOTS maps to pigmentsImage and FINE_LINES to wrinklesImage, so the type
                    // names and the report field names do not match one to one.
                    photo = reportImages.pigmentsImage;
                    break;
                case FINE_LINES:
                    photo = reportImages.wrinklesImage;
                    break;
                case TEXTURE:
                    photo = reportImages.texturesImage;
                    break;
            }

            // A null report image is added as null and is not skipped. Skipping it would shift
            // every later photo onto the wrong index.
            photos.add(photo);
        }

        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("EXTRA_PHOTOS", Parser.getInstance().toJson(photos));
        // The initial index is the ordinal of the selected type, which is valid only because the
        // list above follows values() order.
        intent.putExtra("EXTRA_INITIAL_PHOTO_INDEX", selectedImageType.ordinal());
        intent.putExtra("EXTRA_SKIN_ANALYSIS_SCORE_STATUS", status.ordinal());
        // Skin analysis photos are shown without a delete option.
        intent.putExtra("EXTRA_DELETABLE", false);

        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showProductPhotoViewerScreen(Activity activity,
                                                    SelfiePhoto selfiePhoto,
                                                    boolean isDeletable) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        // Wraps the one photo in a single-element list so it uses the same EXTRA_PHOTOS key as the
        // skin analysis viewer. Unlike that viewer, it is opened for a result under 1015.
        intent.putExtra("EXTRA_PHOTOS", Parser.getInstance().toJson(Collections.singletonList(selfiePhoto)));
        intent.putExtra("EXTRA_DELETABLE", isDeletable);
        intent.putExtra("EXTRA_SELFIE_PHOTO_TYPE", PhotoType.PRODUCT_PHOTO.ordinal());
        startActivityForResultWithAnimation(activity, intent, 1015, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkinComparisonPickerScreen(Activity activity) {
        Intent intent = new Intent(activity, SkinComparisonPickerActivity.class);
        // Carries no extras, so the picker starts with no preselected photos.
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkinComparisonScreen(Activity activity,
                                                ComparisonPhotosData photosData) {
        Intent intent = new Intent(activity, SkinComparisonActivity.class);
        intent.putExtra("EXTRA_COMPARISON_PHOTOS", Parser.getInstance().toJson(photosData));
        // The comparison photos go across as JSON, and the result comes back under
        // Constants.RC_SKIN_COMPARISON instead of a literal code.
        startActivityForResultWithAnimation(activity, intent, Constants.RC_SKIN_COMPARISON, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSubscriptionScreen(Activity activity) {
        Intent intent = new Intent(activity, SubscriptionsActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showUserProfileScreen(Activity activity, UserProfileActivity.ProfileSection scrollToSection) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        // A null section is sent as -1, which cannot be an enum ordinal, so the screen can treat
        // -1 as "no section to scroll to". A non-null section sends its ordinal, which is 0 or
        // more.
        intent.putExtra("EXTRA_SCROLL_TO_SECTION", scrollToSection != null ? scrollToSection.ordinal() : -1);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showUserProfileDetailScreen(Activity activity, FeedUser user) {
        Intent intent = new Intent(activity, UserProfileDetailActivity.class);
        // The whole feed user is sent as JSON rather than as an id.
        intent.putExtra("EXTRA_FEED_USER", Parser.getInstance().toJson(user));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showUserProfileDetailStashScreen(Activity activity, int userId, String userName, String genderPronoun) {
        // The stash and routines screens of another user use the same three extra keys, so they
        // take the same id, name and pronoun values.
        Intent intent = new Intent(activity, UserProfileDetailStashActivity.class);
        intent.putExtra("EXTRA_OTHER_USER_ID", userId);
        intent.putExtra("EXTRA_OTHER_USER_NAME", userName);
        intent.putExtra("EXTRA_OTHER_USER_GENDER_PRONOUN", genderPronoun);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showUserProfileDetailRoutinesScreen(Activity activity, int userId, String userName, String genderPronoun) {
        Intent intent = new Intent(activity, UserProfileDetailRoutineActivity.class);
        intent.putExtra("EXTRA_OTHER_USER_ID", userId);
        intent.putExtra("EXTRA_OTHER_USER_NAME", userName);
        intent.putExtra("EXTRA_OTHER_USER_GENDER_PRONOUN", genderPronoun);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showUserProfileFollowingScreen(Activity activity, int otherUserSocialId, FollowRequestType followRequestType, FollowStatusType followStatusType, boolean isOpenFromNotif) {
        // Unlike most launches, these enums are put in directly, which stores them as Serializable
        // values. The keys are constants defined on FollowingActivity, so the sender and receiver
        // share one definition.
        Intent intent = new Intent(activity, FollowingActivity.class);
        intent.putExtra(FollowingActivity.EXTRA_FOLLOW_STATUS_TYPE, followStatusType);
        intent.putExtra(FollowingActivity.EXTRA_FOLLOW_REQUEST_TYPE, followRequestType);
        intent.putExtra(FollowingActivity.EXTRA_OTHER_USER_SOCIAL_ID, otherUserSocialId);
        intent.putExtra(FollowingActivity.EXTRA_IS_OPEN_FROM_NOTIF, isOpenFromNotif);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void openUserProfileDetailRoutineDetail(Activity activity, UserRoutine userRoutine) {
        Intent intent = new Intent(activity, UserProfileDetailRoutineDetailActivity.class);
        // Sends the whole routine as JSON for the detail view of another user's routine.
        intent.putExtra("EXTRA_USER_ROUTINE", Parser.getInstance().toJson(userRoutine));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showReminderScreen(Activity activity, ReminderType type) {
        Intent intent = new Intent(activity, ReminderActivity.class);
        // The two reminder launches each carry one extra, either the type ordinal or the reminder
        // id, and the screen can tell which it got only by which key is present.
        intent.putExtra("EXTRA_REMINDER_TYPE", type.ordinal());
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showReminderScreen(Activity activity, int reminderId) {
        Intent intent = new Intent(activity, ReminderActivity.class);
        intent.putExtra("EXTRA_REMINDER_ID", reminderId);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showQuizScreen(Activity activity, String ctaButtonTitle, List<QuizDataHolder> quizData, QuizActivity.SubmissionType submissionType) {
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("EXTRA_CTA_BUTTON_TITLE", ctaButtonTitle);
        // The quiz data list is sent as JSON, and the submission type as an ordinal of
        // QuizActivity.SubmissionType.
        intent.putExtra("EXTRA_QUIZ_DATA", Parser.getInstance().toJson(quizData));
        intent.putExtra("EXTRA_QUIZ_SUBMISSION", submissionType.ordinal());
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showSkinTypeQuizScreen(Activity activity) {
        Intent intent = new Intent(activity, QuizActivity.class);
        // Sends no quiz data or button title, only the submission type, and is opened for a result
        // under 1010.
        intent.putExtra("EXTRA_QUIZ_SUBMISSION", QuizActivity.SubmissionType.SKIN_TYPE_QUIZ.ordinal());
        startActivityForResultWithAnimation(activity, intent, 1010, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showLanguagePickerScreen(Activity activity) {
        Intent intent = new Intent(activity, LanguagePickerActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showCountryPickerScreen(Activity activity, String initialSelectedCountryCode) {
        Intent intent = new Intent(activity, CountryPickerActivity.class);
        // The initial country code is passed through as given and may be whatever string the
        // caller has.
        intent.putExtra("EXTRA_INITIAL_SELECTED_COUNTRY_CODE", initialSelectedCountryCode);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showEditProfileScreen(Activity activity) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showOnboardingScreen(Activity activity) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showOnboardingQuizScreen(Activity activity) {
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("EXTRA_QUIZ_SUBMISSION", QuizActivity.SubmissionType.ONBOARDING_QUIZ.ordinal());
        // NEW_TASK together with CLEAR_TASK makes the quiz the root of a fresh task, replacing
        // every screen behind it. The launch still uses request code 1011.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResultWithAnimation(activity, intent, 1011, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showOnboardingQuizResultScreen(Activity activity, List<QuizAnswerDataHolder> quizAnswers) {
        Intent intent = new Intent(activity, OnboardingQuizResultActivity.class);
        // The answers go across as JSON so the result screen can rebuild them with Parser.
        intent.putExtra("EXTRA_QUIZ_ANSWERS", Parser.getInstance().toJson(quizAnswers));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showMigrationScreen(Activity activity) {
        Intent intent = new Intent(activity, MigrationActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showSkinAnalysisReportScreen(Activity activity, int reportId) {
        Intent intent = new Intent(activity, SkinAnalysisReportActivity.class);
        // Only the report id is sent, so the report screen works from that id alone.
        intent.putExtra("EXTRA_REPORT_ID", reportId);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showRecentlyUsedProductsScreen(Activity activity, String fromDate) {
        Intent intent = new Intent(activity, RecentlyUsedProductsActivity.class);
        // The start date is passed as a raw string, and no format is checked here.
        intent.putExtra("EXTRA_FROM_DATE", fromDate);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showRecommendedProductsScreen(Activity activity, RecommendedProducts products) {
        Intent intent = new Intent(activity, RecommendedProductsActivity.class);
        // The recommended products are serialized whole as JSON.
        intent.putExtra("EXTRA_RECOMMENDED_PRODUCTS", Parser.getInstance().toJson(products));
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showPostLikesListScreen(Activity activity, String postId) {
        Intent intent = new Intent(activity, PostLikesListActivity.class);
        // The post id is a String here, unlike the int ids used by the routine and report screens.
        intent.putExtra("EXTRA_POST_ID", postId);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showPostCommentScreen(Activity activity, String postId, String highlightingCommentId) {
        Intent intent = new Intent(activity, PostCommentActivity.class);
        intent.putExtra("EXTRA_POST_ID", postId);
        // The comment id is sent under EXTRA_COMMENT_ID. The comment thread screen uses the same
        // key for the comment it opens.
        intent.putExtra("EXTRA_COMMENT_ID", highlightingCommentId);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showCommentThreadScreen(Activity activity, FeedComment feedComment) {
        Intent intent = new Intent(activity, CommentThreadActivity.class);
        // Takes the post and comment ids from the comment and uses the same keys as the
        // notification overload, so one screen reads both. Both overloads return under request
        // code 1016.
        intent.putExtra("EXTRA_POST_ID", feedComment.postId);
        intent.putExtra("EXTRA_COMMENT_ID", feedComment._id);
        startActivityForResultWithAnimation(activity, intent, 1016, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showCommentThreadScreen(Activity activity, AppNotificationPayload payload) {
        Intent intent = new Intent(activity, CommentThreadActivity.class);
        intent.putExtra("EXTRA_POST_ID", payload.postId);
        intent.putExtra("EXTRA_COMMENT_ID", payload.commentId);
        // A notification can point to a reply or to a reply of a reply, so both ids go along with
        // the view-from-notification flag that marks this path.
        intent.putExtra("EXTRA_REPLY_ID", payload.replyId);
        intent.putExtra("EXTRA_REPLY_TO_REPLY_ID", payload.replyToReplyId);
        intent.putExtra("EXTRA_VIEW_FROM_NOTIFICATION", true);
        startActivityForResultWithAnimation(activity, intent, 1016, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showNotificationsListScreen(Activity activity) {
        Intent intent = new Intent(activity, NotificationsActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showPushNotificationSettingsScreen(Activity activity) {
        Intent intent = new Intent(activity, PushNotificationSettingsActivity.class);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    public static void showImagePickerScreen(Activity activity, int requestCode) {
        // An implicit ACTION_GET_CONTENT intent for any image type, with no component, so any app
        // that can supply images may answer.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Wrapped in a chooser with a resource title. It is started directly, with no readiness
        // check or transition, and the picked image's Uri comes back in the result data under the
        // caller-chosen request code.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.image_picker_title)), requestCode);
    }

    public static void showProductDetailScreen(Activity activity, int skinCareProductId) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // Both product detail overloads use request code 1017. This one omits the insight flag.
        intent.putExtra("EXTRA_SKIN_CARE_PRODUCT_ID", skinCareProductId);
        startActivityForResultWithAnimation(activity, intent, 1017, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showProductDetailScreen(Activity activity, int skinCareProductId, boolean isFromInsight) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("EXTRA_SKIN_CARE_PRODUCT_ID", skinCareProductId);
        // Adds the insight flag on top of the id, so the screen receives one more extra than in
        // the two-argument overload.
        intent.putExtra("EXTRA_IS_FROM_INSIGHT", isFromInsight);
        startActivityForResultWithAnimation(activity, intent, 1017, TransitionType.SLIDE_IN_BOTTOM);
    }

    public static void showApplicationSettings(Context context) {
        Intent intent = new Intent();
        // Opens the system App Info page. The data Uri uses the package scheme with this app's
        // package name, which selects this app's page.
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static void openPlayStoreAccountSubscriptions(Context context, String sku) {
        try {
            // The page is addressed by the app's package name, taken at run time.
            String url = String.format("https://play.google.com/store/account/subscriptions?package=%s", context.getPackageName());

            // add sku id if available
            if (!TextUtils.isEmpty(sku)) {
                // The sku is appended as a second query parameter only when it is non-empty. With
                // sku premium the query ends with sku=premium, and with a null or empty sku only
                // the package parameter remains.
                url = String.format("%s&sku=%s", url, sku);
            }

            final Uri playStoreAccountSubscriptionPage = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, playStoreAccountSubscriptionPage));
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
    }

    public static void openPlayStoreAppLandingPage(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            // Tries the Play Store app through the market scheme first.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
            // The web page fallback runs inside the catch, outside any try, so if it also fails
            // its exception reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void showInAppBrowser(Context context, String url) {
        // Reuses the bottom-slide transition for the in-app browser so it matches the other bottom
        // sheets.
        final TransitionType transitionType = TransitionType.SLIDE_IN_BOTTOM;

        // FinestWebView is configured with white title, URL and icons. Toolbar scroll flags of 0
        // keep the toolbar fixed, and JavaScript is enabled and may open windows. All four
        // animation slots come from one transition, so opening and closing use matching slides.
        new FinestWebView.Builder(context)
                .titleColorRes(R.color.white)
                .urlColorRes(R.color.white)
                .iconDefaultColorRes(R.color.white)
                .toolbarScrollFlags(0)
                .webViewJavaScriptEnabled(true)
                .webViewJavaScriptCanOpenWindowsAutomatically(true)
                .setCustomAnimations(transitionType.enter, transitionType.exit, transitionType.popEnter, transitionType.popExit)
                .show(url);
    }

    public static void showContactUsEmailForm(Context context) {
        final String email = "hello@support.example";

        // ACTION_SENDTO with a bare mailto Uri limits the handlers to email apps. The recipient
        // must be a String array because EXTRA_EMAIL expects one.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.profile_user_feedback));
        // The subject and the chooser title both come from string resources. This is started
        // directly on the context, with no readiness check.
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.contact_us)));
    }

    public static void openShareAppChooser(Activity activity, String text) {
        // ShareCompat builds an ACTION_SEND intent with plain text and always shows the system
        // chooser.
        ShareCompat.IntentBuilder
                .from(activity)
                .setText(text)
                .setType("text/plain")
                .startChooser();
    }

    public static void returnResultOK(Activity activity, Bundle extras) {
        // A fresh Intent carries the result. With null extras the caller still gets a non-null
        // data Intent that has no extras in it.
        final Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }

        // The result must be set before finish, because the caller receives whatever result is
        // current when the activity finishes. Swapping these two steps would deliver no RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * A null transition becomes NONE, so the later overridePendingTransition never reads fields of
     * a null transition.
     */
    private static void startActivityWithAnimation(Activity activity, Intent intent, TransitionType transitionType) {
        if (transitionType == null) {
            transitionType = TransitionType.NONE;
        }
        safeStartActivity(activity, intent, transitionType);
    }

    /**
     * Same null handling as startActivityWithAnimation, for launches whose result comes back under
     * requestCode.
     */
    private static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode, TransitionType transitionType) {
        if (transitionType == null) {
            transitionType = TransitionType.NONE;
        }
        safeStartActivityForResult(activity, intent, requestCode, transitionType);
    }

    /**
     * When the activity is not available, the launch is dropped silently, with no exception and no
     * log, so a caller sees nothing happen.
     */
    private static void safeStartActivity(Activity activity, Intent intent, TransitionType transitionType) {
        if (!isActivityAvailable(activity)) {
            return;
        }

        activity.startActivity(intent);
        // Called right after startActivity, which is where the platform expects
        // overridePendingTransition in order to animate that launch.
        activity.overridePendingTransition(transitionType.enter, transitionType.exit);
    }

    /**
     * Same gate and transition order as safeStartActivity, but with startActivityForResult, so the
     * requestCode reaches the caller's result handler.
     */
    private static void safeStartActivityForResult(Activity activity, Intent intent, int requestCode, TransitionType transitionType) {
        if (!isActivityAvailable(activity)) {
            return;
        }

        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(transitionType.enter, transitionType.exit);
    }

    /**
     * Returns false for null. A BaseActivity is available only once isAtLeastInitialized reports
     * it, and any other Activity type is assumed available.
     */
    private static boolean isActivityAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) activity;
            return baseActivity.isAtLeastInitialized();
        }
        return true;
    }

    /**
     * Starts directly, skipping the readiness check and the transition. The type object is put in
     * as is rather than as an ordinal, under a lowercase key unlike the other extras.
     */
    public static void openLogProgressScreen(Activity activity, LogProgressType logProgressType) {
        Intent intent = new Intent(activity, LogProgressActivity.class);
        intent.putExtra("extra_log_type", logProgressType);
        // REORDER_TO_FRONT brings an existing LogProgressActivity in this task to the front
        // instead of stacking a second one. The extras go with that reordered instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public static void openSavedInsightsScreen(Activity activity) {
        // Direct start with no extras, readiness check or transition, as in the other insights
        // launches here.
        activity.startActivity(new Intent(activity, SavedInsightsActivity.class));
    }

    public static void openArticlesScreen(Activity activity, String articleCategory) {
        Intent intent = new Intent(activity, ArticlesActivity.class);
        // The category string goes under a lowercase key that the articles screen must match.
        intent.putExtra("extra_article_category", articleCategory);
        activity.startActivity(intent);
    }

    public static void openArticleDetailScreen(Activity activity, int articleId) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        // The article id is the only extra, under a lowercase key.
        intent.putExtra("extra_article_id", articleId);
        activity.startActivity(intent);
    }

    public static void openInsightStoryScreen(Activity activity, int insightId) {
        // No extra carries the insight, so the only link to the story screen is the PiManager
        // state set here. It must be set before the start, or the screen would see whatever
        // insight was set last.
        PiManager.initCurrentPi(insightId);
        activity.startActivity(new Intent(activity, StoryViewActivity.class));
    }

    public static void openInsightStoryScreen(Activity activity, Insight insight) {
        // Caches the insight in the repository, then stores it as currentPi, and both happen
        // before the screen starts. Unlike the id overload, no lookup by id is needed.
        Repositories.getInstance().insightsRepository.insightStoryCache(insight);
        PiManager.currentPi = insight;
        activity.startActivity(new Intent(activity, StoryViewActivity.class));
    }

    public static void openInsightStoryScreenFromSavedContent(Activity activity, Insight insight) {
        // Sets currentPi without caching in the repository, and marks the launch as coming from
        // saved content with a flag.
        PiManager.currentPi = insight;
        Intent intent = new Intent(activity, StoryViewActivity.class);
        intent.putExtra("extra_is_from_saved_content", true);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- the older screens
    // Instance methods, called on the injected navigator of the screens in activities, fragments,
    // quiz and referral. Each starts its screen with the extras that screen reads.

    private static final String PARAM_SCREEN_SOURCE = "PARAM_SCREEN_SOURCE";

    /**
     * Always uses the right slide and goes straight to safeStartActivity, so it keeps the
     * readiness check without needing the null fallback.
     */
    private void startOlderScreen(Activity activity, Intent intent) {
        safeStartActivity(activity, intent, TransitionType.SLIDE_IN_RIGHT);
    }

    /**
     * An explicit intent with the source attached. A null source, as the container launches for
     * settings, about and contact pass, is stored as a null extra rather than left out.
     */
    private Intent olderScreenIntent(Context context, Class<?> screen, String source) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(PARAM_SCREEN_SOURCE, source);
        return intent;
    }

    public void showSignInScreen(Activity activity) {
        // Clears the task so sign-in becomes the only screen, and uses the bottom slide instead of
        // startOlderScreen.
        Intent intent = new Intent(activity, com.talvafen.activities.FirebaseAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showFirebaseAuthScreen(Activity activity, String imagePath, ArrayList<android.graphics.Point> points, int goal) {
        Intent intent = new Intent(activity, com.talvafen.activities.FirebaseAuthActivity.class);
        intent.putExtra("PARAM_IMAGE_PATH", imagePath);
        // android.graphics.Point is Parcelable, which is what lets the points list go in as a
        // parcelable array list.
        intent.putParcelableArrayListExtra("PARAM_POINTS", points);
        intent.putExtra("PARAM_GOAL", goal);
        startOlderScreen(activity, intent);
    }

    /**
     * Clears the task only when asked, and otherwise stacks the intro on top of the current
     * screen.
     */
    public void showIntroScreen(Activity activity, boolean shouldRemoveAllScreens) {
        Intent intent = new Intent(activity, com.talvafen.activities.IntroActivity.class);
        if (shouldRemoveAllScreens) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startOlderScreen(activity, intent);
    }

    public void showSkinAnalysisCameraScreen(Activity activity, boolean isRoot, String source) {
        // Tagged with its source and the root flag, and shown with the bottom slide instead of the
        // right slide of startOlderScreen.
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.SkinAnalysisCameraActivity.class, source);
        intent.putExtra("PARAM_IS_ROOT", isRoot);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showSkinLogCameraActivity(Activity activity, String source) {
        // No extra beyond the source, with a bottom slide.
        startActivityWithAnimation(activity, olderScreenIntent(activity,
                com.talvafen.activities.WellBeingCameraActivity.class, source), TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showActionSelectionActivity(Activity activity, String source, boolean isAnalyzing) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.ActionSelectionActivity.class, source);
        // The analyzing flag uses a key defined on ActionSelectionActivity.
        intent.putExtra(com.talvafen.activities.ActionSelectionActivity.EXTRA_IS_ANALYZING, isAnalyzing);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showSetSkincareGoalScreen(Activity activity, String source) {
        // The one-argument goal screen sends only the source. The overload below adds an image
        // path and points for the same activity.
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.activities.SetSkincareGoalActivity.class, source));
    }

    public void showSetSkincareGoalScreen(Activity activity, String imagePath, ArrayList<android.graphics.Point> points, String source) {
        // Sends the same image path and points keys as the FirebaseAuth and filter display
        // launches, so the captured image can pass between those screens with the same keys.
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.SetSkincareGoalActivity.class, source);
        intent.putExtra("PARAM_IMAGE_PATH", imagePath);
        intent.putParcelableArrayListExtra("PARAM_POINTS", points);
        startOlderScreen(activity, intent);
    }

    public void showFilterDisplayActivity(Activity activity, String imagePath, ArrayList<android.graphics.Point> points, int goal) {
        // Uses the same three extras as showFirebaseAuthScreen but no source tag.
        Intent intent = new Intent(activity, com.talvafen.activities.FilterDisplayActivity.class);
        intent.putExtra("PARAM_IMAGE_PATH", imagePath);
        intent.putParcelableArrayListExtra("PARAM_POINTS", points);
        intent.putExtra("PARAM_GOAL", goal);
        startOlderScreen(activity, intent);
    }

    public void showQuizScreen(Activity activity, String source) {
        // Starts the older quiz screen, which has a different package from the QuizActivity used
        // by the static methods.
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.quiz.QuizActivity.class, source));
    }

    public void showQuizScreenThenShowRoutineQuiz(Activity activity, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.quiz.QuizActivity.class, source);
        // The flag asks the quiz screen to continue to the routine quiz after its result, and is
        // the only difference from showQuizScreen.
        intent.putExtra("EXTRA_ROUTINE_QUIZ_AFTER_RESULT", true);
        startOlderScreen(activity, intent);
    }

    public void showRoutineQuizScreen(Activity activity, String source) {
        // Goes straight to the routine quiz, with only the source attached.
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.quiz.RoutineQuizActivity.class, source));
    }

    public void showRoutineDetailScreen(Activity activity, com.talvafen.models.RoutineRecommendation recommendation, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.RoutineDetailsActivity.class, source);
        // Serialized with a new plain Gson rather than Parser, so the details screen must parse it
        // with a compatible Gson setup.
        intent.putExtra(com.talvafen.activities.RoutineDetailsActivity.EXTRA_ROUTINE_RECOMMENDATION,
                new com.google.gson.Gson().toJson(recommendation));
        startOlderScreen(activity, intent);
    }

    public void showReportDetailsScreen(Activity activity, int reportId, String source) {
        // Delegates with both streak and referral flags off.
        showReportDetailsScreen(activity, reportId, false, false, source);
    }

    public void showReportDetailsScreen(Activity activity, int reportId, boolean isStreak, boolean isReferral, String source) {
        // The report id and both flags use keys defined on ReportDetailsActivity.
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.ReportDetailsActivity.class, source);
        intent.putExtra(com.talvafen.activities.ReportDetailsActivity.EXTRA_REPORT_ID, reportId);
        intent.putExtra(com.talvafen.activities.ReportDetailsActivity.EXTRA_IS_STREAK, isStreak);
        intent.putExtra(com.talvafen.activities.ReportDetailsActivity.EXTRA_IS_REFERRAL, isReferral);
        startOlderScreen(activity, intent);
    }

    public void showSelectReportDateScreen(Activity activity) {
        // No extras. Both date pickers use the bottom slide and no source.
        startActivityWithAnimation(activity, new Intent(activity,
                com.talvafen.activities.SelectReportDateActivity.class), TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showSelectWellBeingDateScreen(Activity activity) {
        startActivityWithAnimation(activity, new Intent(activity,
                com.talvafen.activities.SelectWellBeingDateActivity.class), TransitionType.SLIDE_IN_BOTTOM);
    }

    /**
     * Starts the older comparison screen, which has a different package from the static comparison
     * launch.
     */
    public void showSkinComparisonScreen(Activity activity, String source) {
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.activities.SkinComparisonActivity.class, source));
    }

    public void showFullscreenSelfie(Activity activity, int position, String title, String url) {
        // Wraps the single title and URL in mutable ArrayLists because putStringArrayListExtra
        // takes ArrayList. With one element, only position 0 points at an item.
        showFullscreenSelfies(activity, position, new ArrayList<>(Collections.singletonList(title)),
                new ArrayList<>(Collections.singletonList(url)));
    }

    /**
     * titles and urls are parallel lists, paired by index, and position selects the pair shown
     * first.
     */
    public void showFullscreenSelfies(Activity activity, int position, ArrayList<String> titles, ArrayList<String> urls) {
        Intent intent = new Intent(activity, com.talvafen.activities.FullscreenSelfieActivity.class);
        intent.putExtra(com.talvafen.activities.FullscreenSelfieActivity.EXTRAS_POSITION, position);
        intent.putStringArrayListExtra(com.talvafen.activities.FullscreenSelfieActivity.EXTRAS_TITLES, titles);
        intent.putStringArrayListExtra(com.talvafen.activities.FullscreenSelfieActivity.EXTRAS_URLS, urls);
        startActivityWithAnimation(activity, intent, TransitionType.SLIDE_IN_BOTTOM);
    }

    /**
     * Shares a picture of the report: its photo with the date it was taken.
     */
    public void showShareReportPopup(Activity activity, com.talvafen.models.report.ReportRealm report, android.graphics.drawable.Drawable photo, String source) {
        // Inflated with no parent, so the view exists only to be handed to the share dialog.
        android.view.View shareView = android.view.View.inflate(activity, R.layout.layout_post_share, null);
        ((android.widget.ImageView) shareView.findViewById(R.id.image_preview)).setImageDrawable(photo);
        ((android.widget.TextView) shareView.findViewById(R.id.text_title)).setText(R.string.share_report_title);
        ((android.widget.TextView) shareView.findViewById(R.id.text_description)).setText(
                org.joda.time.DateTime.parse(report.getReportData().getCreatedAt()).toString("MMM dd, yyyy"));
        // Measured by hand because a parentless view never gets a layout pass. The width is fixed
        // to the share dimension and the height is left free, so the measured height fits the
        // content.
        shareView.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(activity.getResources().getDimensionPixelSize(R.dimen.posts_share_view_width), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        // The dialog gets the measured view and the source string.
        new com.talvafen.dialogs.ShareBottomSheetDialog(activity, shareView, source).show();
    }

    public void showWellBeingProductsScreen(Activity activity, String photoUrl, String source) {
        // A report id of -1 means the call comes with no report.
        showWellBeingProductsScreen(activity, photoUrl, -1, source);
    }

    public void showWellBeingProductsScreen(Activity activity, String photoUrl, int reportId, String source) {
        // The selfie URL uses a PARAM key string, while the report id uses a constant defined on
        // the activity.
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.SaveWellBeingProductsActivity.class, source);
        intent.putExtra("PARAM_WELLBEING_SELFIE_URL", photoUrl);
        intent.putExtra(com.talvafen.activities.SaveWellBeingProductsActivity.EXTRA_REPORT_ID, reportId);
        startOlderScreen(activity, intent);
    }

    public void showSubmitWellBeingScreen(Activity activity, String photoUrl, ArrayList<Integer> newProductIds,
                                          ArrayList<Integer> oldProductIds, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.SubmitWellBeingActivity.class, source);
        intent.putExtra("PARAM_WELLBEING_SELFIE_URL", photoUrl);
        // The new and old product ids go under separate keys, so the submit screen receives the
        // two sets apart.
        intent.putIntegerArrayListExtra("PARAM_WELLBEING_PRODUCTS_NEW", newProductIds);
        intent.putIntegerArrayListExtra("PARAM_WELLBEING_PRODUCTS_OLD", oldProductIds);
        startOlderScreen(activity, intent);
    }

    public void showWellbeingDetailScreen(Activity activity, int wellBeingId, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.WellBeingDetailsActivity.class, source);
        // The wellbeing id is the only extra besides the source.
        intent.putExtra(com.talvafen.activities.WellBeingDetailsActivity.EXTRA_WELLBEING_ID, wellBeingId);
        startOlderScreen(activity, intent);
    }

    public void showSkinLogDetailScreen(Activity activity, int skinLogId, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.SkinLogDetailsActivity.class, source);
        // The skin log id uses the key defined on SkinLogDetailsActivity.
        intent.putExtra(com.talvafen.activities.SkinLogDetailsActivity.EXTRA_SKINLOG_ID, skinLogId);
        startOlderScreen(activity, intent);
    }

    public void showSkinLogHistoryScreen(Activity activity, String source) {
        // The history screen is a container screen chosen by the WELLBEING_LIST tag, not its own
        // activity.
        showContainerScreen(activity, "WELLBEING_LIST", source);
    }

    public void showMyProductsScreen(Activity activity) {
        // Passes -1 as the report id when no report is involved.
        showMyProductsScreen(activity, -1);
    }

    public void showMyProductsScreen(Activity activity, int reportId) {
        // Carries no source tag, only the report id.
        Intent intent = new Intent(activity, com.talvafen.activities.MyProductsActivity.class);
        intent.putExtra(com.talvafen.activities.MyProductsActivity.EXTRA_REPORT_ID, reportId);
        startOlderScreen(activity, intent);
    }

    public void showSaveReportProductsScreen(Activity activity, int reportId, boolean isAddNew) {
        // The report id and the add-new flag use keys defined on the activity.
        Intent intent = new Intent(activity, com.talvafen.activities.SaveReportProductsActivity.class);
        intent.putExtra(com.talvafen.activities.SaveReportProductsActivity.EXTRA_REPORT_ID, reportId);
        intent.putExtra(com.talvafen.activities.SaveReportProductsActivity.EXTRA_IS_ADD_NEW, isAddNew);
        startOlderScreen(activity, intent);
    }

    public void showUserProductDetailsScreen(Activity activity, com.talvafen.models.products.UserProduct userProduct, String source) {
        // Passes -1 as the report id for the overload below.
        showUserProductDetailsScreen(activity, userProduct, -1, source);
    }

    public void showUserProductDetailsScreen(Activity activity, com.talvafen.models.products.UserProduct userProduct, int reportId, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.UserProductDetailsActivity.class, source);
        // The product is put in directly, so its type must be Parcelable or Serializable for this
        // putExtra call to compile.
        intent.putExtra(com.talvafen.activities.UserProductDetailsActivity.EXTRA_USER_PRODUCT, userProduct);
        intent.putExtra(com.talvafen.activities.UserProductDetailsActivity.EXTRA_REPORT_ID, reportId);
        startOlderScreen(activity, intent);
    }

    /**
     * The photo taken comes back to the caller under request code 1005.
     */
    public void showProfilePhotoScreen(Activity activity) {
        // Uses the bottom slide and the readiness check, and returns under request code 1005 as
        // the note above says.
        startActivityForResultWithAnimation(activity, new Intent(activity,
                com.talvafen.activities.ProfilePhotoActivity.class), 1005, TransitionType.SLIDE_IN_BOTTOM);
    }

    public void showEditPersonalDetailsScreen(Activity activity) {
        // Starts with no extras and no source.
        startOlderScreen(activity, new Intent(activity, com.talvafen.activities.EditPersonalDetailsActivity.class));
    }

    public void showChangePasswordScreen(Activity activity) {
        startOlderScreen(activity, new Intent(activity, com.talvafen.activities.ChangePasswordActivity.class));
    }

    public void showSettingsScreen(Activity activity) {
        // The settings, about and contact screens pass a null source, so their PARAM_SCREEN_SOURCE
        // extra is null.
        showContainerScreen(activity, "SETTINGS", null);
    }

    public void showAboutUsScreen(Activity activity) {
        showContainerScreen(activity, "ABOUT_TROVE", null);
    }

    public void showContactUsScreen(Activity activity) {
        showContainerScreen(activity, "CONTACT_US", null);
    }

    public void showReferFriendsScreen(Activity activity, String source) {
        // Refer friends is the only container launch here that passes through a real source.
        showContainerScreen(activity, "REFER_FRIEND", source);
    }

    /**
     * One activity serves several screens, told apart only by the TAG string. No tag is checked
     * here, so an unknown tag is launched all the same.
     */
    private void showContainerScreen(Activity activity, String tag, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.ContainerActivity.class, source);
        intent.putExtra("TAG", tag);
        startOlderScreen(activity, intent);
    }

    public void goToGooglePlay(Context context) {
        // The instance alias forwards to the static Play Store method and keeps its fallback
        // behavior.
        openPlayStoreAppLandingPage(context);
    }

    public void openDeviceSettings(Context context) {
        // Forwards to the static App Info launch.
        showApplicationSettings(context);
    }

    public void showNotificationDetailsScreen(Activity activity, com.talvafen.models.Notification notification, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.NotificationDetailsActivity.class, source);
        // The notification is wrapped with Parceler, so the details screen must unwrap it with
        // Parcels.unwrap.
        intent.putExtra(com.talvafen.activities.NotificationDetailsActivity.EXTRA_NOTIFICATION, org.parceler.Parcels.wrap(notification));
        startOlderScreen(activity, intent);
    }

    public void showSurveyDetailScreen(Activity activity, int surveyId) {
        // Passes -1 as the notification id when the survey is not opened from a notification.
        showSurveyDetailScreen(activity, surveyId, -1);
    }

    public void showSurveyDetailScreen(Activity activity, Integer surveyId, int notificationId) {
        Intent intent = new Intent(activity, com.talvafen.activities.SurveyDetailsActivity.class);
        // intValue unboxes surveyId, so a null surveyId throws NullPointerException here before
        // anything starts.
        intent.putExtra(com.talvafen.activities.SurveyDetailsActivity.EXTRA_SURVEY_ID, surveyId.intValue());
        intent.putExtra(com.talvafen.activities.SurveyDetailsActivity.EXTRA_NOTIFICATION_ID, notificationId);
        startOlderScreen(activity, intent);
    }

    public void showTrovePointsScreen(Activity activity, int selectedTab, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.TrovePointsActivity.class, source);
        // The selected tab is passed as a raw int, and no range is checked here.
        intent.putExtra(com.talvafen.activities.TrovePointsActivity.EXTRA_SELECTED_TAB, selectedTab);
        startOlderScreen(activity, intent);
    }

    public void showRewardsRedemptionScreen(Activity activity, com.talvafen.models.RewardType rewardType, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.RewardsRedemptionActivity.class, source);
        // The reward type is sent as an ordinal of RewardType.
        intent.putExtra(com.talvafen.activities.RewardsRedemptionActivity.EXTRA_REWARD_TYPE, rewardType.ordinal());
        startOlderScreen(activity, intent);
    }

    public void showRewardDetailsScreen(Activity activity, com.talvafen.models.Reward reward) {
        Intent intent = new Intent(activity, com.talvafen.activities.RewardDetailsActivity.class);
        // Wrapped with Parceler, unlike showRewardProductDetailsScreen, which sends Gson JSON
        // under its own key.
        intent.putExtra(com.talvafen.activities.RewardDetailsActivity.EXTRA_REWARD, org.parceler.Parcels.wrap(reward));
        startOlderScreen(activity, intent);
    }

    public void showRewardProductDetailsScreen(Activity activity, com.talvafen.models.RewardProduct reward) {
        Intent intent = new Intent(activity, com.talvafen.activities.RewardsProductDetailsActivity.class);
        // Sent as Gson JSON, so the screen reads a string here rather than a Parcelable.
        intent.putExtra(com.talvafen.activities.RewardsProductDetailsActivity.EXTRA_REWARD, new com.google.gson.Gson().toJson(reward));
        startOlderScreen(activity, intent);
    }

    public void showInputUserDetailsScreen(Activity activity, com.talvafen.models.Reward reward) {
        Intent intent = new Intent(activity, com.talvafen.activities.InputUserDetailsActivity.class);
        // The same Parceler wrapping as the reward details launch.
        intent.putExtra(com.talvafen.activities.InputUserDetailsActivity.EXTRA_REWARD, org.parceler.Parcels.wrap(reward));
        startOlderScreen(activity, intent);
    }

    /**
     * reward is null when the address is for a streak's reward, given by its user streak id.
     */
    public void showInputAddressScreen(Activity activity, com.talvafen.models.RewardProduct reward, int userStreakId) {
        // When reward is null, no reward extra is set at all, and the streak id is still always
        // sent.
        Intent intent = new Intent(activity, com.talvafen.activities.InputAddressActivity.class);
        if (reward != null) {
            intent.putExtra(com.talvafen.activities.InputAddressActivity.EXTRA_REWARD, new com.google.gson.Gson().toJson(reward));
        }
        intent.putExtra(com.talvafen.activities.InputAddressActivity.EXTRA_USER_STREAK_ID, userStreakId);
        startOlderScreen(activity, intent);
    }

    /**
     * The tab index is sent as given.
     */
    public void showMyOrdersScreen(Activity activity, int selectedTab) {
        Intent intent = new Intent(activity, com.talvafen.activities.MyOrdersActivity.class);
        intent.putExtra(com.talvafen.activities.MyOrdersActivity.EXTRA_SELECTED_TAB, selectedTab);
        startOlderScreen(activity, intent);
    }

    /**
     * Sends the order as Gson JSON and fixes the type to PRODUCT, which is one of the three ways
     * this details screen is opened.
     */
    public void showOrderDetailsScreen(Activity activity, com.talvafen.models.RedeemedRewardProduct order) {
        Intent intent = new Intent(activity, com.talvafen.activities.OrderDetailsActivity.class);
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_ORDER, new com.google.gson.Gson().toJson(order));
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_REWARD_TYPE, com.talvafen.models.RewardType.PRODUCT.ordinal());
        startOlderScreen(activity, intent);
    }

    public void showOrderDetailsScreen(Activity activity, Integer orderId, int notificationId) {
        Intent intent = new Intent(activity, com.talvafen.activities.OrderDetailsActivity.class);
        // Unboxing a null orderId throws NullPointerException. This overload sends an id and a
        // notification id instead of JSON.
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_ORDER_ID, orderId.intValue());
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_NOTIFICATION_ID, notificationId);
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_REWARD_TYPE, com.talvafen.models.RewardType.PRODUCT.ordinal());
        startOlderScreen(activity, intent);
    }

    /**
     * The same details activity opened for a voucher: the JSON goes under EXTRA_REWARD rather than
     * EXTRA_ORDER, and the type is VOUCHER.
     */
    public void showRedeemedVoucherDetailsScreen(Activity activity, com.talvafen.models.RedeemedRewardVoucher voucher) {
        Intent intent = new Intent(activity, com.talvafen.activities.OrderDetailsActivity.class);
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_REWARD, new com.google.gson.Gson().toJson(voucher));
        intent.putExtra(com.talvafen.activities.OrderDetailsActivity.EXTRA_REWARD_TYPE, com.talvafen.models.RewardType.VOUCHER.ordinal());
        startOlderScreen(activity, intent);
    }

    public void showStreaksListScreen(Activity activity, int selectedTab, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.StreaksListActivity.class, source);
        // The tab index goes under the key defined on StreaksListActivity.
        intent.putExtra(com.talvafen.activities.StreaksListActivity.EXTRA_SELECTED_TAB, selectedTab);
        startOlderScreen(activity, intent);
    }

    public void showStreakDetailsScreen(Activity activity, com.talvafen.models.UserStreak userStreak, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.StreakDetailsActivity.class, source);
        // The two streak overloads use different keys, EXTRA_USER_STREAK and EXTRA_STREAK, so the
        // screen can tell which model it received.
        intent.putExtra(com.talvafen.activities.StreakDetailsActivity.EXTRA_USER_STREAK, org.parceler.Parcels.wrap(userStreak));
        startOlderScreen(activity, intent);
    }

    public void showStreakDetailsScreen(Activity activity, com.talvafen.models.RawStreak streak, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.StreakDetailsActivity.class, source);
        // Wraps the raw streak with Parceler under its own key.
        intent.putExtra(com.talvafen.activities.StreakDetailsActivity.EXTRA_STREAK, org.parceler.Parcels.wrap(streak));
        startOlderScreen(activity, intent);
    }

    public void showPostDetailsScreen(Activity activity, com.talvafen.models.Post post) {
        Intent intent = new Intent(activity, com.talvafen.activities.PostDetailsActivity.class);
        // The post is put in directly, so Post must be Parcelable or Serializable. The comments
        // launch below does the same.
        intent.putExtra(com.talvafen.activities.PostDetailsActivity.EXTRA_POST, post);
        startOlderScreen(activity, intent);
    }

    public void showCommentsScreen(Activity activity, com.talvafen.models.Post post) {
        Intent intent = new Intent(activity, com.talvafen.activities.CommentsActivity.class);
        intent.putExtra(com.talvafen.activities.CommentsActivity.EXTRA_POST, post);
        startOlderScreen(activity, intent);
    }

    public void showPostsForCategoryScreen(Activity activity, com.talvafen.models.products.SkinCareCategory category, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.PostsActivity.class, source);
        // PostsActivity runs in three modes chosen by which extra is present: a category, the
        // trending flag, or the picks flag.
        intent.putExtra(com.talvafen.activities.PostsActivity.EXTRA_SKIN_CARE_CATEGORY, category);
        startOlderScreen(activity, intent);
    }

    public void showTrendingPostsScreen(Activity activity, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.PostsActivity.class, source);
        // The trending flag is set with no category.
        intent.putExtra(com.talvafen.activities.PostsActivity.EXTRA_IS_TRENDING, true);
        startOlderScreen(activity, intent);
    }

    public void showTrovysPicksPostsScreen(Activity activity, String source) {
        Intent intent = olderScreenIntent(activity, com.talvafen.activities.PostsActivity.class, source);
        // The picks flag is set with no category.
        intent.putExtra(com.talvafen.activities.PostsActivity.EXTRA_IS_TROVYS_PICKS, true);
        startOlderScreen(activity, intent);
    }

    public void showSavedArticlesScreen(Activity activity, String source) {
        // Starts with only the source tag.
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.activities.SavedArticlesActivity.class, source));
    }

    /**
     * The category picked comes back to the caller under REQUEST_CODE_SKIN_CARE_TIPS_FILTER.
     */
    public void showSkinCareTipsFilterScreen(Activity activity) {
        // The request code is a constant defined on the filter activity, and the pick is sent back
        // through returnSkinCareTipsFilterResult.
        startActivityForResultWithAnimation(activity, new Intent(activity,
                com.talvafen.activities.SkinCareTipsFilterActivity.class), com.talvafen.activities.SkinCareTipsFilterActivity.REQUEST_CODE_SKIN_CARE_TIPS_FILTER, TransitionType.SLIDE_IN_BOTTOM);
    }

    public void returnSkinCareTipsFilterResult(Activity activity, com.talvafen.models.products.SkinCareCategory category) {
        // The category is stored as Serializable in a Bundle, then returnResultOK sets RESULT_OK
        // and finishes the filter screen.
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_SELECTED_SKIN_CARE_TIP", category);
        returnResultOK(activity, extras);
    }

    public void showProductDetailsScreen(Activity activity, com.talvafen.models.products.Product product) {
        Intent intent = new Intent(activity, com.talvafen.activities.ProductDetailsActivity.class);
        // The product is put in directly under the activity's key.
        intent.putExtra(com.talvafen.activities.ProductDetailsActivity.EXTRA_PRODUCT, product);
        startOlderScreen(activity, intent);
    }

    public void showBrowseProductsScreen(Activity activity, com.talvafen.models.products.ProductCategory category) {
        // The two browse launches fill different keys, a category or a type, on the same activity.
        Intent intent = new Intent(activity, com.talvafen.activities.BrowseProductsActivity.class);
        intent.putExtra(com.talvafen.activities.BrowseProductsActivity.EXTRA_PRODUCT_CATEGORY, category);
        startOlderScreen(activity, intent);
    }

    public void showBrowseProductsScreen(Activity activity, com.talvafen.models.products.ProductType type) {
        Intent intent = new Intent(activity, com.talvafen.activities.BrowseProductsActivity.class);
        // The product type is put in directly rather than as an ordinal.
        intent.putExtra(com.talvafen.activities.BrowseProductsActivity.EXTRA_PRODUCT_TYPE, type);
        startOlderScreen(activity, intent);
    }

    public void showSavedProductsScreen(Activity activity, String source) {
        // Starts with only the source tag.
        startOlderScreen(activity, olderScreenIntent(activity, com.talvafen.activities.SavedProductsActivity.class, source));
    }

    /**
     * Plays the stored video with this content id in the device's video player.
     */
    public void showVideoActivity(Activity activity, String contentId, String source) {
        // Opens a Realm instance on the calling thread, which must be closed below, and takes the
        // first stored video whose contentId matches.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        com.talvafen.models.Video video = realm.where(com.talvafen.models.Video.class).equalTo("contentId", contentId).findFirst();
        // No stored video gives null. A non-empty videoUrl is used as is, and otherwise a YouTube
        // watch URL is built from the YouTube id.
        String url = video == null ? null : !TextUtils.isEmpty(video.getVideoUrl()) ? video.getVideoUrl()
                : "https://www.youtube.com/watch?v=" + video.getYoutubeId();
        // The URL string is read out before close because Realm objects can no longer be read once
        // their instance is closed.
        realm.close();
        // With no matching video nothing opens. Otherwise ACTION_VIEW starts directly, with no
        // readiness check or transition, and an unhandled URL throws to the caller.
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
