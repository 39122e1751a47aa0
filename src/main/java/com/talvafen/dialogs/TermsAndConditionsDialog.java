/*
 * Shows a fixed terms-and-conditions layout with no arguments or state: onInit does nothing and
 * the okay button only dismisses.
 */
package com.talvafen.dialogs;

import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;

public class TermsAndConditionsDialog extends BaseDialogFragment {
    public static final String TAG = TermsAndConditionsDialog.class.getSimpleName();

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_terms_and_conditions;
    }

    @Override
    protected void onInit() {
    }

    @OnClick(R.id.button_okay)
    public void onPositiveClick() {
        // No listener is called, so dismissal is the only effect of the tap.
        dismissAllowingStateLoss();
    }
}
