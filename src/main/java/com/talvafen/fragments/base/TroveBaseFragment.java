package com.talvafen.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvafen.ApplicationTrove;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import javax.inject.Inject;

/**
 * Base of the fragments that build their own views: holds the helpers, the API, the settings, the
 * navigator and the Firebase session they share, all set once the fragment is attached.
 */
public abstract class TroveBaseFragment extends Fragment {

    @Inject protected Utils utils;
    @Inject protected RegExUtils regExUtils;
    @Inject protected TroveApiFacade troveApiFacade;
    @Inject protected SettingsManager settingsManager;
    @Inject protected DateUtils dateUtils;
    @Inject protected Navigator navigator;

    protected Context mContext;
    protected FirebaseAuth mFirebaseAuth;
    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Fills the shared fields; a subclass injecting itself afterwards gets its own as well.
        ApplicationTrove.getAppComponent().inject(this);
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Whether the fragment is attached and its views exist, so results arriving late may touch
     * them.
     */
    protected boolean isInUI() {
        return isAdded() && !isDetached() && getView() != null && getActivity() != null;
    }
}
