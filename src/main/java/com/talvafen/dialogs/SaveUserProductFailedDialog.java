/*
 * Shows the dialog for a failed product save, choosing its text and image from isNoInternetError:
 * one pair for a missing connection and a general pair otherwise. The builder's injectArguments
 * sets the flag from the fragment arguments, and onInit reads it to fill the bound views. Cancel
 * only dismisses the dialog. Try again first notifies the optional listener and then dismisses.
 */
package com.talvafen.dialogs;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;

public class SaveUserProductFailedDialog extends BaseDialogFragment {

    public static final String TAG = "SaveUserProductFailedDialog";

    @BindView(R.id.image_save_failed)
    ImageView imageSaveFailed;
    @BindView(R.id.text_description)
    TextView textDescription;

    /**
     * Package-private so the builder's injectArguments can write it; if it is never set it stays
     * false, which selects the general error text and image.
     */
    boolean isNoInternetError;

    /**
     * Optional; while it is null, try again behaves exactly like cancel.
     */
    private OnTryAgainClickListener onTryAgainClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_user_product_failed;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected void onInit() {
        // true selects the no-internet string and false selects the common error string; the image
        // choice below follows the same flag.
        @StringRes int descriptionResId = isNoInternetError ? R.string.dialog_save_user_product_no_internet_error : R.string.dialog_save_user_product_common_error;
        textDescription.setText(descriptionResId);

        @DrawableRes int imageResId = isNoInternetError ? R.drawable.user_products_save_failed : R.drawable.placeholder_general_error;
        // Uses the context inherited from the base dialog to load the chosen drawable.
        imageSaveFailed.setImageDrawable(ContextCompat.getDrawable(context, imageResId));
    }

    @OnClick(R.id.button_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_try_again)
    public void onTryAgainClick() {
        // The callback runs before dismissal, so the listener is notified while the dialog is
        // still showing.
        if (onTryAgainClickListener != null) {
            onTryAgainClickListener.onTryAgainClicked();
        }
        // The dialog dismisses whether or not a listener was set.
        dismissAllowingStateLoss();
    }

    public interface OnTryAgainClickListener {

        void onTryAgainClicked();
    }

    public void setOnTryAgainClickListener(OnTryAgainClickListener onTryAgainClickListener) {
        this.onTryAgainClickListener = onTryAgainClickListener;
    }
}
