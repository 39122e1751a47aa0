/*
 * Reports whether a redemption succeeded, using a success or failure image, title and content plus
 * the item's points. isSuccess and leftPoints are package-visible fields that
 * RedeemResultDialogBuilder.injectArguments fills from the arguments bundle, and reward or
 * productReward comes from the setters. The positive button dismisses and then posts a
 * RedeemResultDialogPositiveButtonClickedEvent on the default EventBus instead of calling a
 * listener.
 */
package com.talvafen.dialogs;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.event.RedeemResultDialogPositiveButtonClickedEvent;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.utils.TroveUtils;

import org.greenrobot.eventbus.EventBus;

public class RedeemResultDialog extends BaseDialogFragment {
    public static final String TAG = RedeemResultDialog.class.getSimpleName();

    @BindView(R.id.image_result)
    ImageView imageResult;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_points)
    TextView textPoints;

    /**
     * Shown only in the success content for a Reward, not a product.
     */
    int leftPoints;
    boolean isSuccess;

    Reward reward;
    RewardProduct productReward;

    @Override
    protected void onInit() {
        int points = 0;
        // Reward is preferred; when it is null, productReward must be set.
        if (reward != null) {
            points = reward.getPoints();
        } else {
            points = productReward.getPoints();
        }

        Drawable result;
        String title, content;
        // Failure uses fixed strings that do not depend on the item or leftPoints.
        if (isSuccess) {
            result = ContextCompat.getDrawable(context, R.drawable.trove_points_redeem_success);
            // The title format resource is read without arguments.
            title = context.getString(R.string.dialog_redeem_result_success_title_format);
            content = getSuccessContent();
        } else {
            result = ContextCompat.getDrawable(context, R.drawable.trove_points_redeem_fail);
            title = context.getString(R.string.dialog_redeem_result_fail_title);
            content = context.getString(R.string.dialog_redeem_result_fail_content);
        }

        imageResult.setImageDrawable(result);
        textTitle.setText(title);
        textContent.setText(TroveUtils.fromHtml(content));
        textPoints.setText(context.getString(R.string.rewards_item_points_format, points));
    }

    /**
     * A product success names the product; otherwise leftPoints is inserted, for example 120 goes
     * into the success content format.
     */
    private String getSuccessContent() {
        if (productReward != null) {
            return context.getString(R.string.dialog_redeem_result_product_success_content_format, productReward.getName());
        } else {
            return context.getString(R.string.dialog_redeem_result_success_content_format, leftPoints);
        }
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        dismissAllowingStateLoss();

        // Subscribers receive isSuccess so they can react differently to success and failure after
        // the dialog closes.
        EventBus.getDefault().post(new RedeemResultDialogPositiveButtonClickedEvent(isSuccess));
    }


    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public void setProductReward(RewardProduct productReward) {
        this.productReward = productReward;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redeem_result;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}
