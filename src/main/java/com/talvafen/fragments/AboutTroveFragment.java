/*
 * Shows the About screen. It inflates its layout, fills a label with the installed version name
 * and code, and wires two buttons that open the terms and privacy pages while logging analytics
 * events. Screen-view tracking happens in onResume, so it repeats each time the screen returns to
 * the foreground.
 */
package com.talvafen.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvafen.R;
import com.talvafen.fragments.base.TroveBaseFragment;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.Utils;

import java.util.Locale;

public class AboutTroveFragment extends TroveBaseFragment {

    public static AboutTroveFragment newInstance() {
        return new AboutTroveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_trove, container, false);

        TroveAnalytics.logEvent("Activity_AboutTroveStart", new Bundle());

        TextView versionCode = (TextView) rootView.findViewById(R.id.versionCode);

        // The version name and code come from the package manager entry for this app's own
        // package. If the lookup fails, version stays null and the code falls back to 0, so the
        // label reads "null (0)".
        String version = null;
        int verCode;
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pInfo.versionName;
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verCode = 0;
        }
        // Formats as the name, then the code in parentheses, for example "2.3.1 (57)".
        versionCode.setText(String.format(Locale.getDefault(), "%s (%d)", version, verCode));

        rootView.findViewById(R.id.term_of_use).setOnClickListener((v ->
        {
            Utils.openWebLink(getActivity(), "http://www.app-site.example/terms_of_use.html");
            TroveAnalytics.logEvent("AboutTemsOfUseButtonPress");
        }));
        rootView.findViewById(R.id.privacy_policy).setOnClickListener((v ->
        {
            Utils.openWebLink(getActivity(), "http://www.app-site.example/privacy_policy.html");
            TroveAnalytics.logEvent("AboutPrivacyPolicyButtonPress");
        }));

        return rootView;
    }

    @Override
    public void onResume() {
        // Reports the screen with the class's simple name as both the screen name and the class
        // name.
        super.onResume();
        TroveAnalytics.setCurrentScreen(getActivity(), this.getClass().getSimpleName(), this.getClass().getSimpleName());
        CleverTap.logScreenOpened("About TroveSkin");
    }
}
