/*
 * Shows a message dialog with one OK button, an optional notice image and title, a bottom divider
 * and an optional "don't show again" checkbox. The package-private fields hold the configuration,
 * and onInit applies them to the bound views. Pressing OK dismisses the dialog and notifies at
 * most one of two listeners: the plain listener if set, otherwise the checkbox listener with the
 * checkbox state.
 */
package com.talvafen.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.dialogs.listener.PositiveClickWithCheckboxListener;

public class DialogOk extends BaseDialogFragment {

    public static final String TAG = "DialogOk";

    @BindView(R.id.image_notice) ImageView imageNotice;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.view_bottom_divider) View viewBottomDivider;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.button_ok) Button buttonOk;
    @BindView(R.id.checkbox_dont_show_again) CheckBox checkboxDontShowAgain;

    /**
     * Only values above zero show an image; otherwise the image view keeps the visibility it has
     * in the layout.
     */
    int imageNoticeResId;
    String title;
    String message;
    String buttonOkTitle;
    /**
     * On by default; false hides the divider under the message entirely.
     */
    boolean showBottomDivider = true;
    boolean cancelable;
    boolean dontShowAgainCheckboxEnabled = false;

    private PositiveClickListener positiveClickListener;
    private PositiveClickWithCheckboxListener positiveClickWithCheckboxListener;

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setPositiveClickWithCheckboxListener(PositiveClickWithCheckboxListener positiveClickWithCheckboxListener) {
        this.positiveClickWithCheckboxListener = positiveClickWithCheckboxListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onInit() {
        // With cancelable false the dialog can be closed only through the OK button.
        setCancelable(cancelable);

        if (imageNoticeResId > 0) {
            imageNotice.setVisibility(View.VISIBLE);
            imageNotice.setImageResource(imageNoticeResId);
        }

        // A null or empty title hides the title view, so the message stands alone.
        if (TextUtils.isEmpty(this.title)) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
            textTitle.setText(title);
        }

        textMessage.setText(message);
        viewBottomDivider.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

        // The fallback is also written back into the field, so later reads see the default OK
        // text.
        if (TextUtils.isEmpty(buttonOkTitle)) {
            buttonOkTitle = getString(R.string.text_ok);
        }
        buttonOk.setText(buttonOkTitle);

        if (dontShowAgainCheckboxEnabled) {
            checkboxDontShowAgain.setVisibility(View.VISIBLE);
        } else {
            checkboxDontShowAgain.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_ok) public void onPositiveClick() {
        // dismissAllowingStateLoss does not throw when the click arrives after the fragment's
        // state has been saved; the listener runs after dismissal.
        dismissAllowingStateLoss();
        // If both listeners are set, only the plain one is called and the checkbox state is not
        // reported.
        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        } else if (positiveClickWithCheckboxListener != null) {
            positiveClickWithCheckboxListener.onPositiveClick(checkboxDontShowAgain.isChecked());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ok;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
