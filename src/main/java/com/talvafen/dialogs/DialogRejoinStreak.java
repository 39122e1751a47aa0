/*
 * A dialog that can't be cancelled, with a title, a message and two buttons. Each button closes
 * the dialog and then calls its own listener, if one is set. The four strings come from the
 * arguments. onInit writes them into the views and falls back to string resources when a button
 * title is empty. The listeners live only in fields, not in the arguments.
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

public class DialogRejoinStreak extends BaseDialogFragment {

    public static final String TAG = DialogRejoinStreak.class.getSimpleName();
    /**
     * Null until setNegativeClickListener is called; the click handler checks for that.
     */
    private NegativeClickListener negativeClickListener;
    private PositiveClickListener positiveClickListener;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_message) TextView textMessage;
    @BindView(R.id.button_negative) Button buttonNegative;
    @BindView(R.id.button_positive) Button buttonPositive;

    // Arguments
    String title;
    String message;
    String buttonNegativeTitle;
    String buttonPositiveTitle;

    public void setPositiveClickListener(PositiveClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void setNegativeClickListener(NegativeClickListener listener) {
        this.negativeClickListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.button_negative)
    public void onNegativeClick() {
        // Dismisses without throwing even if the host's state was already saved, and only then
        // notifies the listener.
        dismissAllowingStateLoss();
        if(negativeClickListener != null) {
            negativeClickListener.onNegativeClick();
        }
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        dismissAllowingStateLoss();
        if(positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rejoin_streak;
    }

    @Override
    protected void onInit() {
        // Back presses and outside touches don't close this dialog, so the two buttons are the
        // only way out.
        setCancelable(false);

        // isEmpty covers both null and "", so a title set to "" also falls back to the resource
        // string.
        if (TextUtils.isEmpty(buttonNegativeTitle)) {
            buttonNegativeTitle = getString(R.string.text_view_streak_detail);
        }

        if (TextUtils.isEmpty(buttonPositiveTitle)) {
            buttonPositiveTitle = getString(R.string.text_rejoin_streak);
        }

        // Uses the bound views, so this must run after the view fields are set.
        textTitle.setText(title);
        textMessage.setText(message);

        buttonNegative.setText(buttonNegativeTitle);
        buttonPositive.setText(buttonPositiveTitle);
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

}
