package com.talvafen.activities.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;

/**
 * Base of the screens that set their own layout and inject themselves: holds the settings, the
 * navigator and the signed-in Firebase session they share.
 */
public abstract class TroveBaseActivity extends AppCompatActivity {

    @Inject protected SettingsManager settingsManager;
    @Inject protected Navigator navigator;

    protected FirebaseAuth mFirebaseAuth;

    /**
     * Screen the user came from, read from the launching intent; screens log it with their
     * events.
     */
    protected String screenSource;

    /**
     * This screen's name, set by the subclass.
     */
    protected String screenCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the shared fields; a subclass injecting itself afterwards gets its own as well.
        ApplicationTrove.getAppComponent().inject(this);
        mFirebaseAuth = FirebaseAuth.getInstance();
        screenSource = getIntent().getStringExtra(TroveAnalytics.PARAM_SCREEN_SOURCE);
    }

    /**
     * Starts the screen sliding in from the right.
     */
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.appear_right, R.anim.hide_left);
    }
}
