/*
 * Shows the photo named by the launching intent, cropped by FaceCrop, and sends the same image
 * path, points and goal on to the sign-in screen when the user taps next. If no usable path
 * arrives, it goes to sign-in at once. The screen-opened event is logged in both cases.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.custom.glide.FaceCrop;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;

import java.util.ArrayList;

import javax.inject.Inject;

public class FilterDisplayActivity extends BaseActivity {

    @BindView(R.id.iv_photo_today)
    ImageView ivPhotoToday;

    @Inject
    Navigator navigator;
    private String imagePath = null;
    private ArrayList<Point> points = null;
    /**
     * -1 means no goal was passed; FirebaseAuthActivity sends a goal update only when the value
     * differs from -1.
     */
    private int goal = -1;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("PARAM_IMAGE_PATH");
            points = intent.getParcelableArrayListExtra("PARAM_POINTS");
            goal = intent.getIntExtra("PARAM_GOAL", -1);
        }
        // With a null or empty path there is nothing to show, so navigation starts at once; this
        // activity is not finished here.
        if(imagePath == null || imagePath.isEmpty()) {
            navigator.showFirebaseAuthScreen(this, imagePath, points, goal);
        }
        else {
            GlideApp.with(this).load(imagePath).transform(new FaceCrop()).into(ivPhotoToday);
        }
        CleverTap.logScreenOpened("Onboarding 30Days");
    }

    @OnClick(R.id.btn_next)
    public void onNextButtonClick() {
        CleverTap.logButtonClicked("Ok Got It");
        TroveAnalytics.logEvent("and_onboard_30days_ok");
        // The three values go on unchanged, so the sign-in screen can pass them through to
        // MainActivity.
        navigator.showFirebaseAuthScreen(this, imagePath, points, goal);
    }

}
