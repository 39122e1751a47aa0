/*
 * Shows one onboarding page. The factory stores the page's enum ordinal in the fragment arguments,
 * and getArgumentsData turns it back into an OnboardingPage. onViewCreated then applies that
 * page's background and foreground images, image padding and blur-circle visibility. The enum
 * order must not change between storing and reading, because only the ordinal is kept.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;

public class OnboardingFragment extends BaseFragment {
    private static final String ARG_ONBOARDING_PAGE = "ARG_ONBOARDING_PAGE";

    @BindView(R.id.fragment_onboarding_ivBg)
    ImageView ivBg;
    @BindView(R.id.fragment_onboarding_ivImage)
    ImageView ivImage;
    @BindView(R.id.fragment_onboarding_ivBlurCircle)
    ImageView ivBlurCircle;
    @BindView(R.id.guideline)
    View guideline;

    private OnboardingActivity.OnboardingPage page;

    public static OnboardingFragment newInstance(OnboardingActivity.OnboardingPage page) {
        Bundle arguments = new Bundle();
        // Only the ordinal goes into the Bundle, so the argument is a plain int that survives
        // fragment recreation.
        arguments.putInt(ARG_ONBOARDING_PAGE, page.ordinal());
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding;
    }

    @Override
    protected void getArgumentsData(Bundle arguments) {
        // Falls back to the first constant when the key is missing; any stored value must be a
        // valid index into values().
        page = OnboardingActivity.OnboardingPage.values()[arguments.getInt(ARG_ONBOARDING_PAGE, 0)];
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        // A failure to load either image is only logged, and the padding and visibility steps
        // below still run.
        try {
            ivBg.setImageResource(page.getBgResId());
            ivImage.setImageResource(page.getImageResId());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }

        // The fifth page uses a different image padding
        if (page.ordinal() == 4) {
            ivImage.setPadding(dpToPx(0), dpToPx(16), dpToPx(0), dpToPx(16));
        } else {
            ivImage.setPadding(dpToPx(20), dpToPx(15), dpToPx(20), dpToPx(16));
        }

        if (page.isShowBlurCircle()) {
            guideline.setVisibility(View.VISIBLE);
            ivBlurCircle.setVisibility(View.VISIBLE);
        } else {
            guideline.setVisibility(View.GONE);
            ivBlurCircle.setVisibility(View.GONE);
        }
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Multiplies by the screen density and adds 0.5 so the cast rounds to nearest: at density
        // 1.5, 15 dp is 22.5 + 0.5 = 23 px.
        return (int) ((float) dp * density + 0.5f);
    }
}
