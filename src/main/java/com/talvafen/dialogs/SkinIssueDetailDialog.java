/*
 * Shows one SkinIssue's name and long description in a transparent-themed dialog with a close
 * button. getLayoutId and getThemeResId supply the layout and style to BaseDialogFragment, and
 * onInit puts the issue's text resources into the bound views.
 */
package com.talvafen.dialogs;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.models.SkinIssue;

public class SkinIssueDetailDialog extends BaseDialogFragment {

    public static final String TAG = "SkinIssueDetailDialog";

    @BindView(R.id.text_skin_issue)
    TextView textSkinIssue;

    @BindView(R.id.text_description)
    TextView textDescription;

    /**
     * Assigned by SkinIssueDetailDialogBuilder.injectArguments from the "skinIssue" argument.
     * onInit dereferences it, so it must be set by then.
     */
    SkinIssue skinIssue;

    @Override
    protected void onInit() {
        textSkinIssue.setText(skinIssue.getNameResId());
        textDescription.setText(skinIssue.getLongDescResId());
    }

    @OnClick(R.id.button_close)
    public void onCloseClick() {
        // Allowing state loss lets the close button dismiss the dialog even after the host's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_skin_issue_details;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

}
