/*
 * Shows a loading screen with a transparent theme that back presses and outside touches cannot
 * dismiss, so the caller must dismiss it.
 */
package com.talvafen.dialogs;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;

public class DialogFullscreenLoading extends BaseDialogFragment {

    @Override
    protected void onInit() {
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fullscreen_loading;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
