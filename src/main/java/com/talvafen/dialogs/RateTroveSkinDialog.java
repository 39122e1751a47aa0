package com.talvafen.dialogs;

import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.config.UserConfig;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.navigation.Navigator;

/**
 * Asks the user to rate the app on Google Play. Rating now or never stores the answer in the
 * user's config, so the popup is not offered again; later leaves it to be offered another time.
 */
public class RateTroveSkinDialog extends BaseDialogFragment {

    public static final String TAG = RateTroveSkinDialog.class.getSimpleName();

    public static RateTroveSkinDialog newInstance() {
        return new RateTroveSkinDialog();
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rate_trove_skin;
    }

    @Override
    protected void onInit() {
    }

    @OnClick(R.id.button_later)
    public void onLaterClick() {
        UserConfig.getInstance().showDialogLater();
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_now)
    public void onNowClick() {
        UserConfig.getInstance().dontShowDialogLater(true);
        dismissAllowingStateLoss();
        Navigator.openPlayStoreAppLandingPage(context);
    }

    @OnClick(R.id.button_never)
    public void onNeverClick() {
        UserConfig.getInstance().dontShowDialogLater(true);
        dismissAllowingStateLoss();
    }
}
