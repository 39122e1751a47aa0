/*
 * Asks the user to confirm redeeming either a Reward or a RewardProduct, showing the item name,
 * its points cost and an image. The caller sets one of the two models through its setter before
 * onInit runs. onInit reads whichever one is set, loads the product's first image with Glide and
 * hides the progress bar when loading ends. The negative button only dismisses, while the positive
 * button dismisses and then calls the optional PositiveClickListener.
 */
package com.talvafen.dialogs;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.utils.TroveUtils;

public class RedeemConfirmationDialog extends BaseDialogFragment {
    public static final String TAG = RedeemConfirmationDialog.class.getSimpleName();

    @BindView(R.id.image_product)
    ImageView imageProduct;
    @BindView(R.id.text_content1)
    TextView textContent;
    @BindView(R.id.text_points)
    TextView textPoints;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    private PositiveClickListener positiveClickListener;

    /**
     * Reward takes priority in onInit; productReward is read only when reward is null.
     */
    Reward reward;
    RewardProduct productReward;

    @Override
    protected void onInit() {
        // These defaults are overwritten by either branch below; imageUrl stays null on the Reward
        // path.
        String name = "";
        int points = 0;
        String imageUrl = null;

        // Only the Reward path can succeed with just its own model; otherwise productReward must
        // be set and hold at least one image URL.
        if (reward != null) {
            name = reward.getName();
            points = reward.getPoints();
        } else {
            name = productReward.getName();
            points = productReward.getPoints();
            // Only the first URL is shown, so further images are ignored.
            imageUrl = productReward.getImageUrls().get(0);
        }

        // The name is inserted into the format string and the result is passed through fromHtml,
        // so markup in the resource is rendered.
        String content = context.getString(R.string.dialog_redeem_confirmation_content1_format, name);
        textContent.setText(TroveUtils.fromHtml(content));

        // The points are formatted through a shared rewards string, for example 250 is inserted as
        // the points argument.
        textPoints.setText(context.getString(R.string.rewards_item_points_format, points));

        // A null or empty URL skips loading, which always happens on the Reward path because
        // imageUrl remains null there.
        if (!TextUtils.isEmpty(imageUrl)) {
            // On failure Glide shows the no-image placeholder, and centerInside scales the image
            // down to fit without cropping.
            GlideApp.with(context).load(imageUrl)
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                    .centerInside()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Both callbacks hide the progress bar, and returning false lets Glide
                            // go on to show the error drawable or the loaded image.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageProduct);
        } else {
            // No network load happens here, so a fixed success image is shown instead.
            imageProduct.setImageResource(R.drawable.image_success);
        }
    }

    @OnClick(R.id.button_negative)
    public void onNegativeClick() {
        // Only dismisses and does not notify any listener.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Dismisses before the callback, so the listener runs with the dialog already closing.
        dismissAllowingStateLoss();

        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }


    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    /**
     * Used when reward is left null; onInit then takes its name, points and first image URL.
     */
    public void setProductReward(RewardProduct productReward) {
        this.productReward = productReward;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem_confirmation;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
