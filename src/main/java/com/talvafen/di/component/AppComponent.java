/*
 * Declares the application's root Dagger component, from which Dagger generates an implementation
 * that builds the object graph out of the six modules listed below. Two provision methods hand out
 * the graph's Context and Application. Every other method is a members-injection method: it fills
 * the @Inject fields and methods of an instance the caller already has and creates nothing.
 * Because the component is @Singleton, each @Singleton binding exists once per component instance,
 * so objects are shared between the injected classes only when they all go through the same
 * instance.
 */
package com.talvafen.di.component;

import android.app.Application;
import android.content.Context;

import com.talvafen.ApplicationTrove;
import com.talvafen.activities.ActionSelectionActivity;
import com.talvafen.activities.Activity_Facebook;
import com.talvafen.activities.Activity_SkinReport_V2;
import com.talvafen.activities.BrowseProductsActivity;
import com.talvafen.activities.ChangePasswordActivity;
import com.talvafen.activities.CommentsActivity;
import com.talvafen.activities.ContainerActivity;
import com.talvafen.activities.EditPersonalDetailsActivity;
import com.talvafen.activities.EditProfileActivity;
import com.talvafen.activities.FilterDisplayActivity;
import com.talvafen.activities.FirebaseAuthActivity;
import com.talvafen.activities.FullscreenSelfieActivity;
import com.talvafen.activities.InputAddressActivity;
import com.talvafen.activities.InputUserDetailsActivity;
import com.talvafen.activities.IntroActivity;
import com.talvafen.activities.MainActivity;
import com.talvafen.activities.MyOrdersActivity;
import com.talvafen.activities.NotificationDetailsActivity;
import com.talvafen.activities.NotificationsActivity;
import com.talvafen.activities.OrderDetailsActivity;
import com.talvafen.activities.PostDetailsActivity;
import com.talvafen.activities.PostsActivity;
import com.talvafen.activities.ProductDetailsActivity;
import com.talvafen.activities.ProfilePhotoActivity;
import com.talvafen.activities.ReportDetailsActivity;
import com.talvafen.activities.RewardDetailsActivity;
import com.talvafen.activities.RewardsProductDetailsActivity;
import com.talvafen.activities.RewardsRedemptionActivity;
import com.talvafen.activities.RoutineDetailsActivity;
import com.talvafen.activities.SaveReportProductsActivity;
import com.talvafen.activities.SaveWellBeingProductsActivity;
import com.talvafen.activities.SavedArticlesActivity;
import com.talvafen.activities.SavedProductsActivity;
import com.talvafen.activities.SelectReportDateActivity;
import com.talvafen.activities.SelectWellBeingDateActivity;
import com.talvafen.activities.SetSkincareGoalActivity;
import com.talvafen.activities.SkinAnalysisCameraActivity;
import com.talvafen.activities.SkinComparisonActivity;
import com.talvafen.activities.SkinLogDetailsActivity;
import com.talvafen.activities.StreakDetailsActivity;
import com.talvafen.activities.StreaksListActivity;
import com.talvafen.activities.SubmitWellBeingActivity;
import com.talvafen.activities.SurveyDetailsActivity;
import com.talvafen.activities.TrovePointsActivity;
import com.talvafen.activities.UserProductCameraActivity;
import com.talvafen.activities.UserProductDetailsActivity;
import com.talvafen.activities.WellBeingCameraActivity;
import com.talvafen.activities.WellBeingDetailsActivity;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.SkinReportsAdapter;
import com.talvafen.di.module.AlarmModule;
import com.talvafen.di.module.ApiModule;
import com.talvafen.di.module.ApplicationModule;
import com.talvafen.di.module.DaoModule;
import com.talvafen.di.module.FacadeModule;
import com.talvafen.di.module.RepositoryModule;
import com.talvafen.dialogs.ShareBottomSheetDialog;
import com.talvafen.dialogs.UpgradeAppDialog;
import com.talvafen.fragments.BrowseProductsFragment;
import com.talvafen.fragments.ContactUsFragment;
import com.talvafen.fragments.RedeemedRewardsFragment;
import com.talvafen.fragments.SettingsFragment;
import com.talvafen.fragments.avatar.ProfilePhotoCameraFragment;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.fragments.diary.DiaryHistoryFragment;
import com.talvafen.fragments.diary.DiaryWellBeingFragment;
import com.talvafen.fragments.diary.LogFragment;
import com.talvafen.fragments.discover.CommunityContainerFragment;
import com.talvafen.fragments.discover.CommunityFragment;
import com.talvafen.fragments.discover.FeedFragment;
import com.talvafen.fragments.discover.ProductsFragment;
import com.talvafen.fragments.discover.RoutineFragment;
import com.talvafen.fragments.discover.UpdateEmailFragment;
import com.talvafen.fragments.main.DiscoverFragment;
import com.talvafen.fragments.main.DoctorReviewFragment;
import com.talvafen.fragments.main.HomeFragment;
import com.talvafen.fragments.main.ProfileFragment;
import com.talvafen.fragments.main.ReportsDataFragment;
import com.talvafen.fragments.main.SkinDiaryFragment;
import com.talvafen.fragments.points.TrovePointsChallengesFragment;
import com.talvafen.fragments.points.TrovePointsHistoryFragment;
import com.talvafen.fragments.points.TrovePointsRewardsFragment;
import com.talvafen.fragments.streak.StreaksListFragment;
import com.talvafen.network.InterceptorError;
import com.talvafen.network.facade.impl.TroveApiFacadeImpl;
import com.talvafen.push.TroveSkinPushNotifications;
import com.talvafen.push.TroveSkinPushTokenIDService;
import com.talvafen.quiz.QuizActivity;
import com.talvafen.quiz.RoutineQuizActivity;
import com.talvafen.quiz.fragments.QuizResultFragment;
import com.talvafen.quiz.fragments.RoutineQuestion3Fragment;
import com.talvafen.receiver.BootCompleteReceiver;
import com.talvafen.receiver.SkinLogAlarmReceiver;
import com.talvafen.receiver.WeeklyAlarmReceiver;
import com.talvafen.referral.fragments.ReferFriendsFragment;
import com.talvafen.utils.Utils;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {ApiModule.class, ApplicationModule.class, DaoModule.class, AlarmModule.class, FacadeModule.class, RepositoryModule.class})
@Singleton
public interface AppComponent {

    // Provision method. The graph must hold an unqualified Context binding, and whether each call
    // returns the same object depends on that binding's scope.
    Context getContext();

    // Same rule as getContext: it needs an unqualified Application binding in the graph.
    Application getApplication();

    // Android creates the application object itself, so its @Inject members are filled only by
    // this call.
    void inject(ApplicationTrove troveApplication);

    // Activity
    void inject(ActionSelectionActivity actionSelectionActivity);

    // Members injection is chosen by the parameter's declared type. An instance passed as a
    // supertype gets only that supertype's members, so each concrete class that declares its own
    // @Inject fields needs its own overload.
    void inject(Activity_Facebook activity_facebook);

    void inject(Activity_SkinReport_V2 activity_skinReport_v2);

    void inject(BrowseProductsActivity browseProductsActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(CommentsActivity commentsActivity);

    void inject(ContainerActivity containerActivity);

    void inject(EditPersonalDetailsActivity editPersonalDetailsActivity);

    void inject(EditProfileActivity editProfileActivity);

    void inject(FilterDisplayActivity filterDisplayActivity);

    void inject(FirebaseAuthActivity firebaseAuthActivity);

    void inject(FullscreenSelfieActivity fullscreenSelfieActivity);

    void inject(InputAddressActivity inputAddressActivity);

    void inject(InputUserDetailsActivity inputUserDetailsActivity);

    void inject(IntroActivity introActivity);

    // Java picks the overload from the argument's static type. A call whose argument is typed
    // TroveBaseActivity uses the base overload even when the object is a MainActivity, and leaves
    // the subclass fields unset.
    void inject(MainActivity mainActivity);

    void inject(MyOrdersActivity myOrdersActivity);

    void inject(NotificationDetailsActivity notificationDetailsActivity);

    void inject(NotificationsActivity notificationsActivity);

    void inject(OrderDetailsActivity orderDetailsActivity);

    void inject(PostDetailsActivity postDetailsActivity);

    void inject(PostsActivity postsActivity);

    // A @Singleton binding injected into several of these classes is the same object in all of
    // them, as long as one component instance serves every call.
    void inject(ProductDetailsActivity productDetailsActivity);

    void inject(ProfilePhotoActivity profilePhotoActivity);

    void inject(ReportDetailsActivity reportDetailsActivity);

    void inject(RewardDetailsActivity rewardDetailsActivity);

    void inject(RewardsProductDetailsActivity rewardsProductDetailsActivity);

    void inject(RewardsRedemptionActivity rewardsRedemptionActivity);

    void inject(RoutineDetailsActivity routineDetailsActivity);

    void inject(SaveReportProductsActivity saveReportProductsActivity);

    void inject(SaveWellBeingProductsActivity saveWellBeingProductsActivity);

    void inject(SavedArticlesActivity savedArticlesActivity);

    void inject(SavedProductsActivity savedProductsActivity);

    void inject(SelectReportDateActivity selectReportDateActivity);

    void inject(SelectWellBeingDateActivity selectWellBeingDateActivity);

    void inject(SetSkincareGoalActivity setSkincareGoalActivity);

    void inject(SkinAnalysisCameraActivity skinAnalysisCameraActivity);

    void inject(SkinComparisonActivity skinComparisonActivity);

    void inject(SkinLogDetailsActivity skinLogDetailsActivity);

    void inject(StreakDetailsActivity streakDetailsActivity);

    void inject(StreaksListActivity streaksListActivity);

    void inject(SubmitWellBeingActivity submitWellBeingActivity);

    void inject(SurveyDetailsActivity surveyDetailsActivity);

    void inject(TrovePointsActivity trovePointsActivity);

    void inject(UserProductCameraActivity userProductCameraActivity);

    void inject(UserProductDetailsActivity userProductDetailsActivity);

    void inject(WellBeingCameraActivity wellBeingCameraActivity);

    // Activities are created by Android, so until their overload is called their @Inject fields
    // keep their default null values.
    void inject(WellBeingDetailsActivity wellBeingDetailsActivity);

    // Base activity
    void inject(TroveBaseActivity troveBaseActivity);

    // Adapters
    void inject(SkinReportsAdapter skinReportsAdapter);

    // Dialogs
    void inject(ShareBottomSheetDialog shareBottomSheetDialog);

    // Members injection works on any object the caller has already built, such as a dialog or an
    // adapter. Only non-private @Inject fields and methods are filled, because Dagger rejects
    // private injected fields at compile time.
    void inject(UpgradeAppDialog upgradeAppDialog);

    // Fragments
    void inject(BrowseProductsFragment browseProductsFragment);

    // Each fragment instance needs its own call. Injecting one instance does nothing for a new
    // instance of the same class.
    void inject(ContactUsFragment contactUsFragment);

    void inject(RedeemedRewardsFragment redeemedRewardsFragment);

    void inject(SettingsFragment settingsFragment);

    // USER AVATAR
    void inject(ProfilePhotoCameraFragment profilePhotoCameraFragment);

    // Base fragment
    void inject(TroveBaseFragment troveBaseFragment);

    // DIARY TAB
    void inject(DiaryHistoryFragment diaryHistoryFragment);

    // A newly added class with @Inject fields needs an overload here with its exact type. Without
    // one, its fields stay null wherever no other overload covers them.
    void inject(DiaryWellBeingFragment diaryWellBeingFragment);

    void inject(LogFragment logFragment);

    // DISCOVER TAB
    void inject(CommunityContainerFragment communityContainerFragment);

    void inject(CommunityFragment communityFragment);

    void inject(FeedFragment feedFragment);

    void inject(ProductsFragment productsFragment);

    void inject(RoutineFragment routineFragment);

    void inject(UpdateEmailFragment updateEmailFragment);

    // MAIN
    void inject(DiscoverFragment discoverFragment);

    void inject(DoctorReviewFragment doctorReviewFragment);

    void inject(HomeFragment homeFragment);

    void inject(ProfileFragment profileFragment);

    void inject(ReportsDataFragment reportsDataFragment);

    void inject(SkinDiaryFragment skinDiaryFragment);

    // TROVE POINTS
    void inject(TrovePointsChallengesFragment trovePointsChallengesFragment);

    // Injected fields are usable only after this call returns, so it has to come before any code
    // that reads them.
    void inject(TrovePointsHistoryFragment trovePointsHistoryFragment);

    void inject(TrovePointsRewardsFragment trovePointsRewardsFragment);

    // STREAKS
    void inject(StreaksListFragment streaksListFragment);

    // API
    void inject(InterceptorError interceptorError);

    // This method fills members of an instance created elsewhere. Declaring it does not make
    // Dagger construct the class.
    void inject(TroveApiFacadeImpl troveServiceFacade);

    // PUSH
    void inject(TroveSkinPushNotifications troveSkinPushNotifications);

    // Services are created by Android, like activities, so this call is their only path to
    // injected members.
    void inject(TroveSkinPushTokenIDService troveSkinPushTokenIDService);

    // QUIZ
    void inject(QuizActivity quizActivity);
    // Dagger allows a members-injection method only one parameter and a return type of void or
    // that parameter's type. These overloads follow the void form.
    void inject(RoutineQuizActivity routineQuizActivity);
    // Fragments here follow the same rule as the others: one call per instance, with the exact
    // declared type.
    void inject(QuizResultFragment quizResultFragment);
    void inject(RoutineQuestion3Fragment routineQuestion3Fragment);

    // BOOT RECEIVER
    void inject(BootCompleteReceiver bootCompleteReceiver);

    // SKIN LOG RECEIVER
    void inject(SkinLogAlarmReceiver skinLogAlarmReceiver);

    // WEEKLY RECEIVER
    void inject(WeeklyAlarmReceiver weeklyAlarmReceiver);

    // REFER FRIENDS
    void inject(ReferFriendsFragment referFriendsFragment);

    // UTILS
    void inject(Utils utils);

}
