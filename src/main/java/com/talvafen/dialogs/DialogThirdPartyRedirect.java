/*
 * A dialog that can't be cancelled, with a title, an HTML message and two buttons. The negative
 * button only closes it. The positive button calls the listener and leaves the dialog open. The
 * positive button is a view group holding a title text and a progress bar, and
 * toggleButtonPositiveLoading swaps them and disables the group while loading. onInit finds those
 * two children, fills in the texts with resource fallbacks for empty button titles, and can invert
 * the buttons' backgrounds and text colors.
 */
package com.talvafen.dialogs;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.custom.TextViewWithImages;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;

public class DialogThirdPartyRedirect extends BaseDialogFragment {

    public static final String TAG = DialogThirdPartyRedirect.class.getSimpleName();
    private PositiveClickListener positiveClickListener;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_message) TextViewWithImages textMessage;
    @BindView(R.id.button_negative) Button buttonNegative;
    @BindView(R.id.button_positive) View groupButtonPositive;
    /**
     * Set in onInit, so toggleButtonPositiveLoading must not be called before onInit has run.
     */
    private TextView textButtonPositiveTitle;
    private ProgressBar progressLoading;

    // Arguments
    String title;
    String message;
    String buttonNegativeTitle;
    String buttonPositiveTitle;
    boolean inverseButtonsColor;
    boolean isVectorDrawable;

    public void setPositiveClickListener(PositiveClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void toggleButtonPositiveLoading(boolean isLoading) {
        // A disabled group doesn't perform clicks, so onPositiveClick can't fire again until
        // loading is switched off.
        groupButtonPositive.setEnabled(!isLoading);
        if(isLoading) {
            textButtonPositiveTitle.setVisibility(View.GONE);
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            textButtonPositiveTitle.setVisibility(View.VISIBLE);
            progressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.button_negative)
    public void onNegativeClick() {
        // Dismisses even if the host's state was already saved, instead of throwing.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Unlike the negative button, this doesn't dismiss, so the dialog stays open after the
        // listener returns.
        if(positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_third_party_redirect;
    }

    @Override
    protected void onInit() {
        // The lookup is scoped to the positive button group, so it finds the text_title inside
        // that group.
        textButtonPositiveTitle = groupButtonPositive.findViewById(R.id.text_title);
        progressLoading = groupButtonPositive.findViewById(R.id.pb_loading);

        setCancelable(false);

        // isEmpty treats null and "" alike, so both fall back to the resource string.
        if (TextUtils.isEmpty(buttonNegativeTitle)) {
            buttonNegativeTitle = getString(R.string.third_party_redirect_button_negative_title);
        }

        if (TextUtils.isEmpty(buttonPositiveTitle)) {
            buttonPositiveTitle = getString(R.string.third_party_redirect_button_positive_title);
        }

        textMessage.setVectorDrawable(isVectorDrawable);
        textTitle.setText(title);
        // The message is parsed as HTML, so tags in it are rendered rather than shown as text.
        textMessage.setText(Html.fromHtml(message));

        buttonNegative.setText(buttonNegativeTitle);
        textButtonPositiveTitle.setText(buttonPositiveTitle);

        // When this is false, the backgrounds and text colors defined by the layout stay as they
        // are.
        if (inverseButtonsColor) {
            buttonNegative.setBackgroundResource(R.drawable.dialog_button_selector);
            buttonNegative.setTextColor(getResources().getColor(R.color.white));
            groupButtonPositive.setBackgroundResource(R.drawable.dialog_button_selector_inverse);
            textButtonPositiveTitle.setTextColor(getResources().getColor(R.color.button_white_text_color));
        }
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

}
