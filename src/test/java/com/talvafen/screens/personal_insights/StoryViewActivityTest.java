/*
 * Exercises the insight story viewer in four cases: bookmarking a story and meeting the paywall on
 * the second story, skipping a story whose image file is gone, showing a server story that carries
 * only a fill colour, and restoring the story bottom sheet after its host activity is recreated.
 * Each test signs in its own user. The screens are opened through Navigator intents and checked by
 * waitUntil polling rather than fixed delays.
 */
package com.talvafen.screens.personal_insights;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.talvafen.R;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.personal_insights.insights.InsightsApiDataSource;
import com.talvafen.data.models.personal_insights.insights.InsightsDBDataSource;
import com.talvafen.data.models.personal_insights.insights.InsightsRepository;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightItem;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.ui.bottomsheet.StoryViewBottomSheet;
import com.talvafen.utils.PiManager;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StoryViewActivityTest {

    @Test
    public void aBookmarkedStoryIsSavedAndAnUnpaidUserMeetsThePaywallOnTheSecondStory() throws Exception {
        Screens.signIn("stories@example.com");
        // Fetching the "evening_log" insights up front puts insight 2 in the local store before
        // the viewer opens it.
        Repositories.getInstance().insightsRepository.fetchInsights("evening_log").blockingAwait();
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.openInsightStoryScreen(host, 2);
        StoryViewActivity story = Robolectric.buildActivity(StoryViewActivity.class, started(host)).setup().get();
        View paywall = story.findViewById(R.id.paywallView);
        // Waiting for the paywall to be gone means the first story is showing before it is
        // bookmarked.
        waitUntil(() -> paywall.getVisibility() == View.GONE);

        tap(story.findViewById(R.id.ivBookmark));
        waitUntil(() -> held("insightBookmarks") == 1);
        tap(story.findViewById(R.id.skip));
        // Skipping to the second story is expected to bring up the paywall for this unpaid user.
        waitUntil(() -> paywall.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStoryWhoseImageFailsToLoadCanStillBeSkipped() throws Exception {
        Screens.signIn("missing-image@example.com");
        Glide.tearDown();   // no image cached by an earlier test
        // The assertTrue on delete fails the test if the cached image was not there, so the test
        // cannot pass without really removing the file.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "amplify-s3/public/insights/morning-1.jpg").delete());
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.openInsightStoryScreen(host, 1);
        StoryViewActivity story = Robolectric.buildActivity(StoryViewActivity.class, started(host)).setup().get();

        // The progress bar going away marks the end of the failed load. At that point the skip
        // control must still have its click listener.
        waitUntil(() -> story.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(story.findViewById(R.id.skip).hasOnClickListeners());
    }

    @Test
    public void aServerInsightWhoseFirstStoryIsAFillColourIsShown() throws Exception {
        Screens.signIn("fill-colour@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Waits until a last sync time has been stored, so that the clearing below runs after that
        // sync has written its time.
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));
        Repositories.getInstance().insightsRepository.removeAllInsights().subscribeOn(Schedulers.io()).blockingAwait();   // so the viewer asks the server
        // The server's first story of insight 2 comes with its fill colour only, no image.
        Repositories.getInstance().insightsRepository = new InsightsRepository(new InsightsApiDataSource() {
            @Override
            public Observable<NetworkInsightItem> getInsightById(int id) {
                return super.getInsightById(id).doOnNext(insight -> insight.stories.stories.get(0).bg.image = null);
            }
        }, new InsightsDBDataSource(AppDatabase.getInstance().insightsDao()));
        // Only the first story's image is removed. A drawable appearing on the image view shows
        // that something was drawn in its place.
        Navigator.openInsightStoryScreen(host, 2);
        StoryViewActivity story = Robolectric.buildActivity(StoryViewActivity.class, started(host)).setup().get();
        ImageView image = story.findViewById(R.id.storyImageView);
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void theStorySheetComesBackAfterATurnOfTheScreen() throws Exception {
        Screens.signIn("sheet@example.com");
        Repositories.getInstance().insightsRepository.fetchInsights("evening_log").blockingAwait();
        // Insight 2 is made PiManager's current one before the sheet is created with a null
        // argument.
        PiManager.initCurrentPi(2);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new StoryViewBottomSheet(null).show(host.get().getSupportFragmentManager(), "story");
        waitUntil(() -> host.get().getSupportFragmentManager().findFragmentByTag("story") != null);

        // recreate tears down and rebuilds the activity, so the sheet must come back through the
        // fragment manager. The instanceof check also fails when no fragment is found.
        host.recreate();
        waitUntil(() -> host.get().getSupportFragmentManager().findFragmentByTag("story") instanceof StoryViewBottomSheet);
    }
}
