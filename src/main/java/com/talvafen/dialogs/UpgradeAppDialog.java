/*
 * Asks the user to upgrade the app. The negative button just dismisses, and the positive one
 * dismisses and then sends the user to Google Play through the injected Navigator. navigator is
 * filled from the application component in injectDependencies, which must run before a positive
 * click, because that is where it is used.
 */
package com.talvafen.dialogs;

import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.navigation.Navigator;

import javax.inject.Inject;

public class UpgradeAppDialog extends BaseDialogFragment {

    public static final String TAG = UpgradeAppDialog.class.getSimpleName();
    /**
     * Package-private so UpgradeAppDialog_MembersInjector can assign it.
     */
    @Inject
    Navigator navigator;

    public static UpgradeAppDialog newInstance() {
        // No arguments are set on the new instance.
        return new UpgradeAppDialog();
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upgrade_app;
    }

    @Override
    protected void onInit() {
        // Do nothing.
    }

    @OnClick(R.id.button_negative)
    public void onNegativeClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        dismissAllowingStateLoss();

        // Navigation runs after dismissal is requested, and it uses context.
        navigator.goToGooglePlay(context);
    }
}
