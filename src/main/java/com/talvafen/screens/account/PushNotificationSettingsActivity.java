package com.talvafen.screens.account;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.PrefHelpers;

/**
 * Push notification settings: whether the app may show notifications at all (a system setting,
 * changed in the app's settings page) and whether the user gets the feed update pushes.
 */
public class PushNotificationSettingsActivity extends BaseActivity {

    @BindView(R.id.push_notification_settings_swApp)
    SwitchCompat swApp;

    @BindView(R.id.push_notification_settings_swFeedUpdates)
    SwitchCompat swFeedUpdates;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_notification_settings;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderBarTitle(getString(R.string.push_notification_settings_title));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, as the user may come back from the system settings page.
        swApp.setChecked(NotificationManagerCompat.from(this).areNotificationsEnabled());
        swFeedUpdates.setChecked(PrefHelpers.isSubscribedToFeedUpdateTopic());
    }

    @OnClick(R.id.push_notification_settings_swApp)
    public void onAppNotificationsClick() {
        // Only the system can change this one; the switch keeps showing the real state.
        swApp.setChecked(!swApp.isChecked());
        Navigator.showApplicationSettings(this);
    }

    @OnClick(R.id.push_notification_settings_swFeedUpdates)
    public void onFeedUpdatesClick() {
        if (swFeedUpdates.isChecked()) {
            TroveApp.getInstance().subscribeToTopicsIfNeeded();
        } else {
            TroveApp.getInstance().unsubscribeFromTopics();
        }
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }
}
