/*
 * Walks a new user through a five-page pager whose texts come from the OnboardingPage enum. A
 * page-change callback and a direct call for page 0 keep the title, subtitle and Next button style
 * in step with the current page. Next moves one page forward; on the last page it records that
 * onboarding was viewed and opens the quiz screen. A tab layout mirrors the pager position.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.PrefHelpers;

public class OnboardingActivity extends AppCompatActivity {

    @BindView(R.id.onboarding_ivBackground)
    ImageView ivBackground;
    @BindView(R.id.onboarding_viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.onboarding_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.onboarding_tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.onboarding_tvPageSubtitle)
    TextView tvPageSubtitle;
    @BindView(R.id.onboarding_btnNext)
    CTAButton btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        setupUI();

        // Logged on every creation of the screen, before any page is viewed.
        Analytics.logEvent("Onboarding",
                "action_completed");
    }

    private void setupUI() {
        btnNext.updateBg(R.drawable.shape_cta_button_background_orange_light);
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateUIOnPageSelected(position);
            }
        });
        // The tab configurator sets nothing, so tabs get no text or icon and only follow the pager
        // position.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                }).attach();

        // Page 0's texts and button are set directly here.
        updateUIOnPageSelected(0);
    }

    private void updateUIOnPageSelected(int position) {
        // Indexes the enum by pager position, so the adapter may not report more pages than there
        // are constants, or this lookup throws.
        OnboardingPage onboardingPage = OnboardingPage.values()[position];
        tvPageTitle.setText(onboardingPage.getTitleResId());
        tvPageSubtitle.setText(onboardingPage.getSubtitleResId());

        // With five pages, positions 0 to 3 get the light orange background, Next and an orange
        // tint; position 4 gets the onboard background, Start and a white tint.
        if (position < viewPager.getAdapter().getItemCount() - 1) {
            btnNext.setButtonBackground(R.drawable.shape_cta_button_background_orange_light);
            btnNext.setTitle(R.string.text_next);
            btnNext.setTintColorResId(R.color.onboard_color_orange);
        } else {
            btnNext.setButtonBackground(R.drawable.shape_cta_button_background_orange_onboard);
            btnNext.setTitle("Start");
            btnNext.setTintColorResId(R.color.white);
        }
    }

    @OnClick(R.id.onboarding_btnNext)
    public void onNextClick() {
        int currentItem = viewPager.getCurrentItem();
        // Moving to position plus one fires onPageSelected, which restyles the button. On the last
        // position the flag is saved before the quiz screen opens.
        if (currentItem < viewPager.getAdapter().getItemCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        } else {
            PrefHelpers.setOnboardingViewed(true);
            Navigator.showOnboardingQuizScreen(this);
        }
    }

    /**
     * Constant order is page order. This activity reads only the title and subtitle ids, and
     * showBlurCircle is false for all five constants.
     */
    public enum OnboardingPage {
        PAGE_1(R.drawable.onboard_image_1, R.string.onboarding_page_title_1, R.string.onboarding_page_subtitle_1, false, R.drawable.onboard_bg_1),
        PAGE_2(R.drawable.onboard_image_2, R.string.onboarding_page_title_2, R.string.onboarding_page_subtitle_2, false, R.drawable.onboard_bg_2),
        PAGE_3(R.drawable.onboard_image_3, R.string.onboarding_page_title_3, R.string.onboarding_page_subtitle_3, false, R.drawable.onboard_bg_3),
        PAGE_4(R.drawable.onboard_image_4, R.string.onboarding_page_title_4, R.string.onboarding_page_subtitle_4, false, R.drawable.onboard_bg_4),
        PAGE_5(R.drawable.onboard_image_5, R.string.onboarding_page_title_5, R.string.onboarding_page_subtitle_5, false, R.drawable.onboard_bg_5);


        private int imageResId;
        private int titleResId;
        private int subtitleResId;
        private boolean showBlurCircle;
        private int bgResId;

        OnboardingPage(int imageResId, int titleResId, int subtitleResId, boolean showBlurCircle, int bgResId) {
            this.imageResId = imageResId;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.showBlurCircle = showBlurCircle;
            this.bgResId = bgResId;
        }

        public int getBgResId() {
            return bgResId;
        }

        public int getImageResId() {
            return imageResId;
        }

        public int getSubtitleResId() {
            return subtitleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public boolean isShowBlurCircle() {
            return showBlurCircle;
        }
    }
}
