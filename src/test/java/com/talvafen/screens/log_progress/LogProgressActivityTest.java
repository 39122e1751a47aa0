/*
 * Opens LogProgressActivity through Navigator from a plain host activity and checks that the
 * screen finishes on its own: once after the morning insights reach the local repository, and once
 * when there is no network. The intent Navigator starts is read back from the host and passed to
 * Robolectric, so the screen receives exactly the extras Navigator built.
 */
package com.talvafen.screens.log_progress;

import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talvafen.data.Repositories;
import com.talvafen.data.models.log_progress.domain.LogProgressType;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogProgressActivityTest {
    @Test
    public void morningLogFetchesAndCachesTheMorningInsightsThenCloses() {
        Screens.signIn("morning@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.openLogProgressScreen(host, LogProgressType.MORNING_LOG);
        Intent intent = started(host);

        ActivityController<LogProgressActivity> screen = Robolectric.buildActivity(LogProgressActivity.class, intent).setup();

        // The cache is checked before the finish, so the screen must have stored the morning
        // insights and not merely closed.
        waitUntil(() -> insights("morning_log") > 0);
        waitUntil(() -> screen.get().isFinishing());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void offlineTheScreenClosesInsteadOfWaitingForTheInsights() {
        Screens.signIn("evening@example.com");
        // Both the default-network flag and the active network info are cleared, so the screen's
        // connectivity checks see no network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.openLogProgressScreen(host, LogProgressType.EVENING_LOG);
        Intent intent = started(host);

        ActivityController<LogProgressActivity> screen = Robolectric.buildActivity(LogProgressActivity.class, intent).setup();

        // No insights are awaited here; the screen has to finish without them.
        waitUntil(() -> screen.get().isFinishing());
        assertTrue(screen.get().isFinishing());
    }

    /**
     * The count is read off the main thread, and offMain hands its value back.
     */
    private static int insights(String genre) {
        return offMain(() -> Repositories.getInstance().insightsRepository.getInsightsCountByGenre(genre));
    }
}
