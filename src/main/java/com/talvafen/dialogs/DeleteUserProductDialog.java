/*
 * Asks the user to confirm deleting a product and notifies a listener when they do. newInstance
 * stores the product and an isGlobal flag in the fragment arguments and the listener in a field;
 * onAttach falls back to the parent fragment or the host as listener. onCreateDialog binds the
 * layout, reads the arguments, starts loading a scaled product photo behind a spinner, and shows
 * the description only when isGlobal is true. Delete calls the listener before closing, while
 * cancel only closes.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.products.UserProduct;
import com.talvafen.utils.AliyunUtils;

public class DeleteUserProductDialog extends AppCompatDialogFragment {

    public static final String TAG = DeleteUserProductDialog.class.getSimpleName();

    private static final String ARG_USER_PRODUCT = "ARG_USER_PRODUCT";
    /**
     * Read back with a default of false, so a missing flag hides the description text.
     */
    private static final String ARG_IS_GLOBAL = "ARG_IS_GLOBAL";

    private UserProduct userProduct;
    private boolean isGlobal;

    @BindView(R.id.image_photo) ImageView imagePhoto;
    @BindView(R.id.progress_photo) ProgressBar progressPhoto;
    @BindView(R.id.text_description) TextView textDescription;

    private Context context;
    /**
     * Set either by newInstance or by onAttach. It is not part of the arguments, so it is lost
     * when the fragment is re-created.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClicked();
    }

    public static DeleteUserProductDialog newInstance(UserProduct userProduct, boolean isGlobal, OnDeleteClickListener onDeleteClickListener) {
        Bundle args = new Bundle();
        DeleteUserProductDialog fragment = new DeleteUserProductDialog();
        fragment.onDeleteClickListener = onDeleteClickListener;
        args.putParcelable(ARG_USER_PRODUCT, userProduct);
        args.putBoolean(ARG_IS_GLOBAL, isGlobal);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A listener passed to newInstance takes priority; otherwise the parent fragment is tried
        // before the host context, and with neither the delete button only dismisses.
        if (onDeleteClickListener == null) {
            if (getParentFragment() instanceof OnDeleteClickListener) {
                onDeleteClickListener = (OnDeleteClickListener) getParentFragment();
            } else if (context instanceof OnDeleteClickListener) {
                onDeleteClickListener = (OnDeleteClickListener) context;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TroveSkin_Dialog_Transparent);
        View dialogView = View.inflate(context, R.layout.dialog_delete_user_product, null);
        ButterKnife.bind(this, dialogView);

        // Must run before loadPhoto, which dereferences userProduct.
        getArgumentsData();
        loadPhoto();
        // GONE rather than INVISIBLE, so the description takes no space for non-global products.
        textDescription.setVisibility(isGlobal ? View.VISIBLE : View.GONE);

        builder.setView(dialogView);
        builder.setCancelable(true);
        return builder.create();
    }

    @OnClick(R.id.button_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_delete)
    public void onDeleteClick() {
        // The listener is called before the dismiss request; with a null listener the click only
        // closes the dialog.
        if (onDeleteClickListener != null) {
            onDeleteClickListener.onDeleteClicked();
        }
        dismissAllowingStateLoss();
    }

    // Private methods.

    private void getArgumentsData() {
        // With no arguments the fields keep their defaults: userProduct stays null and isGlobal
        // stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userProduct = bundle.getParcelable(ARG_USER_PRODUCT);
            isGlobal = bundle.getBoolean(ARG_IS_GLOBAL, false);
        }
    }

    private void loadPhoto() {
        // The spinner stays up until Glide reports success or failure, and both callbacks hide it.
        progressPhoto.setVisibility(View.VISIBLE);

        // The original photo URL and the percentage 30 go to the scale-down helper, and Glide
        // loads the URL it returns.
        String scaledPhotoUrl = AliyunUtils.getScaleDownByPercentageUrl(userProduct.getPhotoUrl(), 30);
        GlideApp.with(this)
                .load(scaledPhotoUrl)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressPhoto.setVisibility(View.GONE);
                        // Returning false leaves Glide to put the error drawable on the image view
                        // as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressPhoto.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable on imagePhoto itself.
                        return false;
                    }
                })
                .into(imagePhoto);
    }
}
