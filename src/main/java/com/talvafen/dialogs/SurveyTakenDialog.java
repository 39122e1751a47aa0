/*
 * Shows the reward a user got for a finished survey. It picks one of two layouts by reward type,
 * loads the reward image with Glide, fills in a title and an optional message, and labels the
 * positive button. survey must be set before getLayoutId and onInit run, because both read its
 * reward type. The reward type is parsed from the survey's string in three places (layout, title
 * and image shape) with the same call. The positive button dismisses the dialog and then calls an
 * optional listener.
 */
package com.talvafen.dialogs;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.base.glide.GlideRequest;
import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.models.Survey;
import com.talvafen.models.SurveyRewardType;

public class SurveyTakenDialog extends BaseDialogFragment {
    public static final String TAG = SurveyTakenDialog.class.getSimpleName();
    /**
     * Package-private so SurveyTakenDialogBuilder.injectArguments can set it.
     */
    Survey survey;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.pb_reward)
    ProgressBar pbReward;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_positive)
    TextView buttonPositive;
    /**
     * Filled from the builder's optional argument; when it is null or empty, onInit falls back to
     * a string resource.
     */
    String positiveButtonTitle;
    private PositiveClickListener positiveClickListener;

    @Override
    protected int getLayoutId() {
        SurveyRewardType rewardType = SurveyRewardType.ofName(survey.getRewardType());
        // POINTS gets its own layout, and every other type uses the default one.
        return rewardType == SurveyRewardType.POINTS ? R.layout.dialog_survey_taken_points : R.layout.dialog_survey_taken;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected void onInit() {
        // The fallback is written back into the field, so later reads see the resolved title.
        if (TextUtils.isEmpty(positiveButtonTitle)) {
            positiveButtonTitle = getString(R.string.dialog_survey_taken_positive_button_title);
        }
        buttonPositive.setText(positiveButtonTitle);

        loadProductPhoto();

        SurveyRewardType rewardType = SurveyRewardType.ofName(survey.getRewardType());
        String html;
        // Only POINTS builds HTML, adding the point count under the title. For example, title
        // "Thanks" and 50 points render as "Thanks", two line breaks, then "50 points" large and
        // colored. PRODUCT and FREE set the title as plain text, and any value with no case leaves
        // tvTitle as the layout has it.
        switch (rewardType) {
            case POINTS:
                html = survey.getRewardTitle() + "<br><br> <big><font color=#E6A70A>" + survey.getRewardPoints() + " points</font></big>";
                tvTitle.setText(Html.fromHtml(html));
                break;
            case PRODUCT:
                tvTitle.setText(survey.getRewardTitle());
                break;
            case FREE:
                tvTitle.setText(survey.getRewardTitle());
                break;
        }

        String rewardDescription = survey.getRewardDescription();
        // A null or empty description hides the message view instead of leaving a blank gap.
        if (TextUtils.isEmpty(rewardDescription)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(rewardDescription);
        }
    }

    @OnClick(R.id.btn_positive)
    public void onPositiveClick() {
        dismissAllowingStateLoss();

        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    private void loadProductPhoto() {
        String imageUrl = survey.getRewardImageUrl();

        // The image and the spinner are shown together, and both listener callbacks hide the
        // spinner, so it goes away whether the load succeeds or fails.
        if (!TextUtils.isEmpty(imageUrl)) {
            ivReward.setVisibility(View.VISIBLE);
            pbReward.setVisibility(View.VISIBLE);

            SurveyRewardType rewardType = SurveyRewardType.ofName(survey.getRewardType());

            GlideRequest<Drawable> request = GlideApp.with(this)
                    .load(imageUrl)
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                    .centerCrop();

            // POINTS rewards get a circular crop on top of the request, and the request returned
            // by transform is the one kept.
            if (rewardType == SurveyRewardType.POINTS) {
                request = request.transform(new CircleCrop());
            }

            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    pbReward.setVisibility(View.GONE);
                    // Returning false lets Glide carry on and put the error drawable into
                    // ivReward.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    pbReward.setVisibility(View.GONE);
                    // Returning false here lets Glide set the loaded image into ivReward.
                    return false;
                }
            })
                    .into(ivReward);
        } else {
            // With no URL the image is hidden, and the spinner is left as the layout has it.
            ivReward.setVisibility(View.GONE);
        }
    }
}
