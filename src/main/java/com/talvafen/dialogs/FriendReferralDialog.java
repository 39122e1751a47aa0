/*
 * An empty dialog fragment: onInit does nothing, and the layout id and theme id both return 0.
 */
package com.talvafen.dialogs;

import com.talvafen.dialogs.base.BaseDialogFragment;

public class FriendReferralDialog extends BaseDialogFragment {

    public static final String TAG = FriendReferralDialog.class.getSimpleName();

    public FriendReferralDialog() { }

    @Override
    protected void onInit() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getThemeResId() {
        return 0;
    }
}
