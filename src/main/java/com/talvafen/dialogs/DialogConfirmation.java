/*
 * Presents a confirmation dialog that cannot be cancelled, with a title, a message and two
 * buttons. It builds on BaseDialogFragment, which gets the theme and layout ids from this class.
 * onInit fills the bound views from the text fields and inverseButtonsColor, using default labels
 * when a button title is empty. Each button dismisses the dialog and then calls its optional
 * listener.
 */
package com.talvafen.dialogs;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.NegativeClickListener;
import com.talvafen.dialogs.listener.PositiveClickListener;

public class DialogConfirmation extends BaseDialogFragment {

    public static final String TAG = DialogConfirmation.class.getSimpleName();

    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.button_negative) Button buttonNegative;
    @BindView(R.id.button_positive) Button buttonPositive;

    /**
     * Package-private, with no setters in this class; the values must be in place before onInit
     * reads them.
     */
    String title;
    String message;
    String buttonPositiveTitle;
    String buttonNegativeTitle;
    private PositiveClickListener positiveClickListener;
    private NegativeClickListener negativeClickListener;
    /**
     * When true, the negative button takes the primary selector with white text and the positive
     * button takes the inverse selector.
     */
    boolean inverseButtonsColor;

    public void setPositiveClickListener(final PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(final NegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirmation;
    }

    @Override
    protected void onInit() {
        // Back presses and outside touches do not close the dialog, so only the two buttons end
        // it.
        setCancelable(false);

        // TextUtils.isEmpty is true for both null and "", so an unset negative title becomes the
        // cancel string and an unset positive title becomes the continue string.
        if (TextUtils.isEmpty(buttonNegativeTitle)) {
            buttonNegativeTitle = getString(R.string.text_cancel);
        }

        if (TextUtils.isEmpty(buttonPositiveTitle)) {
            buttonPositiveTitle = getString(R.string.text_continue);
        }

        textTitle.setText(title);
        textMessage.setText(message);
        buttonNegative.setText(buttonNegativeTitle);
        buttonPositive.setText(buttonPositiveTitle);

        if (inverseButtonsColor) {
            buttonNegative.setBackgroundResource(R.drawable.dialog_button_selector);
            buttonNegative.setTextColor(getResources().getColor(R.color.white));
            buttonPositive.setBackgroundResource(R.drawable.dialog_button_selector_inverse);
            buttonPositive.setTextColor(getResources().getColor(R.color.button_white_text_color));
        }
    }

    @OnClick(R.id.button_negative)
    public void onNegativeClick() {
        // Dismisses before the callback; with no listener the tap just closes the dialog.
        dismissAllowingStateLoss();
        if (null != negativeClickListener) {
            negativeClickListener.onNegativeClick();
        }
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Same order for the positive button: dismiss first, then notify if a listener was set.
        dismissAllowingStateLoss();
        if (null != positiveClickListener) {
            positiveClickListener.onPositiveClick();
        }
    }

}
