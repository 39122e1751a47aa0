package com.talvafen.activities.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talvafen.dialogs.DialogFullscreenLoading;
import com.talvafen.reporting.TroveAnalytics;

/**
 * Base of the screens that declare their layout and their injection: dependencies are injected
 * first, then the layout is set and its views are bound, so a subclass's onCreate finds both ready.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG_FULLSCREEN_LOADING = "DialogFullscreenLoading";

    /**
     * Screen the user came from, read from the launching intent; screens log it with their
     * events.
     */
    protected String screenSource;

    /**
     * This screen's name, set by the subclass.
     */
    protected String screenCurrent;

    private DialogFullscreenLoading fullscreenLoading;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void injectDependencies();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        screenSource = getIntent().getStringExtra(TroveAnalytics.PARAM_SCREEN_SOURCE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    /**
     * Shows a loading screen over this one that cannot be dismissed, or removes it.
     */
    public void toggleFullscreenLoading(boolean show) {
        if (show && fullscreenLoading == null) {
            fullscreenLoading = new DialogFullscreenLoading();
            fullscreenLoading.show(getSupportFragmentManager(), TAG_FULLSCREEN_LOADING);
        } else if (!show && fullscreenLoading != null) {
            fullscreenLoading.dismissAllowingStateLoss();
            fullscreenLoading = null;
        }
    }

    /**
     * Opens this app's page in the system settings, where a permission that was refused for good
     * can be granted.
     */
    public void openDeviceSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
