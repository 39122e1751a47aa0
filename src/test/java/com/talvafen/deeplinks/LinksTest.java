/*
 * Checks that incoming links reach their screens once a user is signed in. Each link is built as
 * the system delivers it, resolved through the package manager to the activity whose intent filter
 * takes it, and the intent opened for it is compared with the expected screen and extras.
 * Custom-scheme links go through DeepLinkHandlerActivity; Dynamic Links made with the app's own
 * share helpers go through DynamicLinkHandlerActivity or, for posts, through MainActivity. The
 * user pool and backend are reset after each test.
 */
package com.talvafen.deeplinks;

import static com.talvafen.base.AppTest.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.base.AppTest;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.screens.products.detail.ProductDetailActivity;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.routines.RoutineActivity;
import com.talvafen.screens.selfie.SelfieLogActivity;
import com.talvafen.services.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

/** Custom-scheme links and Firebase Dynamic Links, among them the app's own profile share, open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aCustomSchemeLinkOpensItsCategory() {
        AppTest.signIn();
        Intent link = view("troveskin://open/selfie_log");
        // A category path selects its screen; a bare open link with no path goes to MainActivity.
        assertEquals(SelfieLogActivity.class.getName(), opened(DeepLinkHandlerActivity.class, link).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), opened(DeepLinkHandlerActivity.class, view("troveskin://open")).getComponent().getClassName());

        // The evening log link leads to the questionnaire screen, and building that screen from
        // the opened intent must show the evening log title, so the link decides which log is
        // shown.
        Intent log = opened(DeepLinkHandlerActivity.class, view("troveskin://open/evening_log"));
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class, log).setup().get();
        assertEquals(questionnaire.getString(R.string.daily_evening_log), ((TextView) questionnaire.findViewById(R.id.header_bar_tvTitle)).getText().toString());

        // A routine is saved first so that the link can name an id that exists.
        UserRoutine routine = Repositories.getInstance().routineRepository
                .saveAll(Collections.singletonList(UserRoutine.createTemplate(RuntimeEnvironment.getApplication(), TimeOfDay.MORNING))).blockingFirst().get(0);
        // Query parameters become extras: EXTRA_ROUTINE_ID arrives as an int and must equal the
        // saved routine's id.
        Intent opened = opened(DeepLinkHandlerActivity.class, view("troveskin://open/routine_details?EXTRA_ROUTINE_ID=" + routine.id + "&EXTRA_EDITABLE=true"));
        assertEquals(RoutineActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) routine.id, opened.getIntExtra(RoutineActivity.EXTRA_ROUTINE_ID, -1));
    }

    @Test
    public void aSharedProductLinkOpensTheProduct() {
        AppTest.signIn();
        // The short link is the one the app's share action makes for product 3.
        Uri shared = DeepLinkHelpers.generatePostShareProductDetailShortDynamicLink("Look", "3").second.getResult().getShortLink();
        Intent opened = opened(DynamicLinkHandlerActivity.class, view(shared.toString()));
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The product id goes into the link as the string "3" and must arrive as the int extra 3.
        assertEquals(3, opened.getIntExtra("EXTRA_SKIN_CARE_PRODUCT_ID", 0));
    }

    @Test
    public void aSharedPostLinkOpensThePostFromTheMainScreen() {
        AppTest.signIn();
        Uri shared = DeepLinkHelpers.generatePostShareShortDynamicLink("Look", "p42").second.getResult().getShortLink();
        // Post links are taken by MainActivity, and the comment screen it starts is read only
        // after AppTest.settle returns.
        Activity main = Robolectric.buildActivity(MainActivity.class, view(shared.toString())).setup().get();
        AppTest.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p42", opened.getStringExtra("EXTRA_POST_ID"));
    }

    @Test
    public void aSharedProfileLinkOpensThatProfile() throws Exception {
        // The first signed-in user is the one whose profile is shared; the username is set so that
        // the profile screen can be checked for it.
        User star = AppTest.signIn();
        UpdateUserProfileRequest name = new UpdateUserProfileRequest();
        name.username = "star.glow";
        ApiService.updateUserProfile(name).blockingFirst();
        FeedUser user = new FeedUser();
        // The feed user carries the server-side social id, read from the backend's record for this
        // user, together with the app's user id.
        user._id = Backend.start().snapshot(star.cognitoId).get("socialId").getAsString();
        user.tsId = star.id;
        AppTest.signIn();

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileDetailScreen(host, user);
        UserProfileDetailActivity profile = profile(shadowOf(host).getNextStartedActivity());
        // The header's right button shares the profile; the share text is read from the intent
        // wrapped in the started chooser.
        profile.findViewById(R.id.header_bar_ivRightButton).performClick();
        AppTest.settle();
        String shared = shadowOf(profile).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);

        // The link is the text after the last newline; with no newline, lastIndexOf gives -1 and
        // the whole text is used.
        Intent opened = opened(DynamicLinkHandlerActivity.class, view(shared.substring(shared.lastIndexOf('\n') + 1)));
        assertEquals(UserProfileDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The profile opened from the link must again show @star.glow, which shows that the link
        // carries the right user.
        profile(opened);
    }

    /** Opens a profile screen and waits until it shows the shared user's profile from the server. */
    private static UserProfileDetailActivity profile(Intent intent) throws Exception {
        // Builds the profile screen from the intent and returns only once its list shows the
        // shared user's name.
        UserProfileDetailActivity profile = Robolectric.buildActivity(UserProfileDetailActivity.class, intent).setup().get();
        RecyclerView list = profile.findViewById(R.id.user_profile_detail_activities_rvList);
        // The first row must exist, contain a username view and show @star.glow; the null check
        // covers a first row that has no username view.
        AppTest.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_profile_detail_tvUsername) != null
                && "@star.glow".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.user_profile_detail_tvUsername)).getText()));
        return profile;
    }

    /** A link as the system hands it over: to the activity whose intent filter takes it. */
    private static Intent view(String uri) {
        // CATEGORY_BROWSABLE makes the intent match only filters that accept links opened from a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no filter takes the link, and the next line then
        // throws.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the class makes the intent explicit, so building an activity from it reaches the
        // same handler the system would choose.
        return intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }
}
