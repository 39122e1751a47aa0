package com.talvafen.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.google.gson.JsonArray;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.SkinAnalysisReportRepository;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.services.AuthService;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.PrefHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the screen tests of the diary, analysis, insights and feed share. */
public final class Screens {

    /** Signs a new user up and in through the user pool, then logs in on the server as the sign-in screens do. */
    public static User signIn(String email) {
        Amplify.Auth.signUp(email, "secret-pass1", AuthSignUpOptions.defaults(), r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn(email, "secret-pass1", r -> { }, e -> { throw new AssertionError(e); });
        User user = Repositories.getInstance().userRepository.login().blockingFirst();
        PrefHelpers.updateCurrentUserInfo(user);
        return user;
    }

    /** Submits a skin analysis through the app's repository and waits until the server has analysed it. */
    public static SkinAnalysisReport analysedReport() {
        SkinAnalysisRequest request = new SkinAnalysisRequest();
        request.analysisImage = SelfiePhoto.fromStoragePath("private/me/analysis/1/analysis_image.jpg");
        request.landMarksPoints = Arrays.asList(Arrays.asList(10, 20), Arrays.asList(30, 20));
        SkinAnalysisReportRepository reports = Repositories.getInstance().skinAnalysisReportRepository;
        int id = reports.submitSkinAnalysisRequest(request).blockingFirst().id;
        SkinAnalysisReport[] report = new SkinAnalysisReport[1];
        waitUntil(() -> (report[0] = reports.getSkinAnalysisReportFromNetwork(id).blockingFirst()).state == SkinAnalysisReportState.SUCCESS);
        return report[0];
    }

    /** Taps a view as a finger would; a CTAButton takes its taps on the content it inflates. */
    public static void tap(View view) {
        (view instanceof CTAButton ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows this text, once the list shows it. */
    public static void tapRow(RecyclerView list, String text) {
        waitUntil(() -> rowWith(list, text) != null);
        rowWith(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows this text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** Runs the main looper, while the background work goes on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** How many items the replacement server holds in this collection of the signed-in user. */
    public static int held(String collection) {
        JsonArray items = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray(collection);
        return items == null ? 0 : items.size();
    }

    /** Runs a database read off the main thread, where Room allows it. */
    public static <T> T offMain(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the activity started last, after letting the main looper run. */
    public static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
