/*
 * Settings screen whose rows open other screens or log the user out. Dependencies are injected in
 * onAttach, views are bound in onCreateView and released in onDestroyView. Logout first calls the
 * server through troveApiFacade and then signs out of Firebase, whatever the server answered. Only
 * a successful Firebase sign-out clears local user data and opens the sign-in screen.
 */
package com.talvafen.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.firebase.ui.auth.AuthUI;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.alarm.impl.WeeklyAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import javax.inject.Inject;

import rx.Subscription;

public class SettingsFragment extends TroveBaseFragment {

    private final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Set only when the host is a TroveBaseActivity; with any other host it stays null and is
     * still passed to the navigator.
     */
    private TroveBaseActivity activity;

    private Unbinder unbinder;

    @Inject
    UserDao userDao;

    @Inject
    WeeklyAlarm weeklyAlarm;

    @Inject
    SkinLogAlarm skinLogAlarm;

    /**
     * Holds the pending server logout so onDestroyView can cancel it.
     */
    private Subscription subscription;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TroveBaseActivity) {
            this.activity = (TroveBaseActivity) context;
        }

        // Injection runs on attach, before any view exists, so the click handlers find their
        // dependencies already set.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Null until the first logout; unsubscribing stops the server callback from reaching a
        // view that is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Unbinding twice throws, so this relies on onCreateView binding exactly once for each
        // view.
        unbinder.unbind();
    }

    @OnClick(R.id.edit_profile_container)
    public void onEditProfile() {
        CleverTap.logScreenOpened("Edit Profile");
        navigator.showEditProfileScreen(activity);
    }

    @OnClick(R.id.about_us_container)
    public void onAboutClick() {
        navigator.showAboutUsScreen(activity);
    }

    @OnClick(R.id.contact_us_container)
    public void onContactUsClick() {
        CleverTap.logScreenOpened("Contact Us");
        navigator.showContactUsScreen(activity);
    }

    @OnClick(R.id.faq_container)
    public void onFAQClick() {
        CleverTap.logScreenOpened("FAQs");
        Utils.openWebLink(getActivity(), "http://www.vendor.example/faqs.html");
    }

    @OnClick(R.id.rate_container)
    public void onRateClick() {
        navigator.goToGooglePlay(activity);
    }

    @OnClick(R.id.logout_container)
    public void onLogoutClick() {

        // The progress shown here is hidden only in the Firebase sign-out callback.
        utils.showProgress(activity, R.string.text_logouting);

        logUserOut();
    }

    public void logUserOut() {
        // Both the success and the error handler go on to the Firebase sign-out, so a failed
        // server call still ends the local session.
        subscription = troveApiFacade.logUserOut()
            .subscribe(response -> {
                Log.e(TAG, "Logout Success");
                logoutFirebaseUser();
            }, throwable -> {
                Log.e(TAG, "Logout Failure: " + throwable.getLocalizedMessage());
                logoutFirebaseUser();
            });
    }

    public void logoutFirebaseUser() {
        // The progress is hidden on both outcomes; on failure the user stays on this screen and no
        // data is cleared.
        AuthUI.getInstance().signOut(activity)
                .addOnCompleteListener(task -> {
                    utils.hideProgress();

                    if (task.isSuccessful()) {
                        Log.d("LOGOUT_ISSUE", "SUCCESS");

                        CleverTap.logEvent("Logged Out");
                        // Stored user data is cleared before the sign-in screen opens.
                        TroveUtils.clearAllUserData(userDao, settingsManager);

                        navigator.showSignInScreen(activity);
                    } else {
                        Log.d("LOGOUT_ISSUE", "FAILURE");
                    }
                });
    }
}
