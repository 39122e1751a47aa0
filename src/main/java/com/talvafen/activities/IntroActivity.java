/*
 * Runs the three-page onboarding intro: a horizontal, snapping RecyclerView of pages drives a
 * Lottie animation, a week-calendar highlight and a skin-score badge, all from one scroll
 * listener. onCreate wires the pager first, then sizes views in setupUi and checks for a referral
 * link. Sizes that depend on measurement are set in post() runnables, because view widths are 0
 * before layout. During a swipe the listener turns the first visible page's left offset into a 0–1
 * fraction that animateCalendar and animateSkinScore interpolate with. A page that has come to
 * rest (fraction 0) starts its animation segment and analytics. The start button records that
 * onboarding was seen and hands off to the camera screen.
 */
package com.talvafen.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.IntroPageItem;
import com.talvafen.custom.ExtendedPagerSnapHelper;
import com.talvafen.custom.RecyclerCircleIndicator;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IntroActivity extends BaseActivity {

    /**
     * Background tints for the three skin-score states, one per page; animateSkinScore blends
     * between adjacent entries while swiping.
     */
    private static final int[] RGB_SKIN_SCORE_1 = {255, 137, 19};
    private static final int[] RGB_SKIN_SCORE_2 = {255, 205, 0};
    private static final int[] RGB_SKIN_SCORE_3 = {74, 153, 22};

    /**
     * Start and end frame of the Lottie segment played when each page settles, used by
     * animateTrovy and by the initial play in setupUi.
     */
    private static final int[] FRAMES_PAGE_1 = {40, 118};
    private static final int[] FRAMES_PAGE_2 = {179, 212};
    private static final int[] FRAMES_PAGE_3 = {241, 359};

    /**
     * Emoji shown beside the second and third score values, set through TroveUtils.fromHtml in
     * setupUi.
     */
    private static final String EMOJI_OKAY = "\uD83D\uDC4C";
    private static final String EMOJI_CLAP = "\uD83D\uDC4F";

    /**
     * Filled through injectDependencies and must be set before onStartClick or the referral
     * callback use them.
     */
    @Inject Navigator navigator;
    @Inject SettingsManager settingsManager;
    @Inject Utils utils;

    @BindView(R.id.recycler_pages) RecyclerView recyclerPages;
    @BindView(R.id.pager_indicator) RecyclerCircleIndicator pagerIndicator;
    @BindView(R.id.animation_trovy) LottieAnimationView animationTrovy;

    @BindView(R.id.text_week_1_title) TextView textWeek1;
    @BindView(R.id.text_week_2_title) TextView textWeek2;
    @BindView(R.id.text_week_3_title) TextView textWeek3;
    @BindView(R.id.text_week_4_title) TextView textWeek4;
    @BindView(R.id.view_week_selection) View viewWeekSelection;
    @BindView(R.id.image_week_indicator) ImageView imageWeekIndicator;

    @BindView(R.id.text_skin_score_title) TextView textSkinScoreTitle;
    @BindView(R.id.view_skin_score_background) View viewSkinScoreBackground;
    @BindView(R.id.text_skin_score_value_1) TextView textSkinScoreValue1;
    @BindView(R.id.text_skin_score_value_2) TextView textSkinScoreValue2;
    @BindView(R.id.text_skin_score_okay) TextView textSkinScoreOkay;
    @BindView(R.id.text_skin_score_value_3) TextView textSkinScoreValue3;
    @BindView(R.id.text_skin_score_clap) TextView textSkinScoreClap;
    @BindView(R.id.text_skin_score_1) TextView textSkinScore1;
    @BindView(R.id.text_skin_score_2) TextView textSkinScore2;
    @BindView(R.id.text_skin_score_3) TextView textSkinScore3;

    /**
     * Shared by the scroll listener to turn the linear scroll fraction into an eased one, so the
     * calendar and score animations speed up and slow down across a swipe.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Index of the last page that came to rest. The value -1 means none yet, so the first settled
     * callback at page 0 still counts as a change and runs that page's animation and logging.
     */
    private int currentPage = -1;
    /**
     * Measured width of the first week title, set in a post() runnable. It stays 0 until layout,
     * and every calendar margin and width is derived from it.
     */
    private int selectionWidth;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenCurrent = "INTRO";
        TroveAnalytics.logEvent("IntroActivityStart_" + screenSource);
        CleverTap.logEvent("Onboarding Started");
        setupPagesRecycler();
        setupUi();
        fetchReferralData();
    }

    @OnClick(R.id.button_get_started)
    public void onStartClick() {
        TroveAnalytics.logEvent("GetStarted_" + screenCurrent);
        TroveAnalytics.logEvent("and_onboard_start");
        CleverTap.logButtonClicked("Start Your Skincare Journey Now");
        // Marks the first run done before navigating; finish() then removes the intro, so pressing
        // back does not return here.
        settingsManager.setFirstTimeDone();
        navigator.showSkinAnalysisCameraScreen(this, true, "INTRO");
        finish();
    }

    private void setupPagesRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ExtendedPagerSnapHelper snapHelper = new ExtendedPagerSnapHelper();
        recyclerPages.setLayoutManager(layoutManager);
        // Clears any existing fling listener before the snap helper attaches to the same
        // RecyclerView.
        recyclerPages.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerPages);

        List<IntroPageItem> pageItems = new ArrayList<>();
        pageItems.add(new IntroPageItem(getString(R.string.intro_analyze_and_identify_title)));
        pageItems.add(new IntroPageItem(getString(R.string.intro_track_and_compare_title)));
        pageItems.add(new IntroPageItem(getString(R.string.intro_record_title)));
        // Three fixed pages. The switches below handle indices 0–2, so adding a page means
        // extending animateTrovy, the screen-name switch, animateCalendar and animateSkinScore.
        FlexibleAdapter adapter = new FlexibleAdapter<>(pageItems);
        recyclerPages.setAdapter(adapter);

        pagerIndicator.setRecyclerView(recyclerPages);
        recyclerPages.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the first visible page is tracked. While swiping from page n to n+1 it
                // stays n until n scrolls fully off, so the fraction runs from 0 to 1 within each
                // swipe.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position != RecyclerView.NO_POSITION) {
                    View view = layoutManager.findViewByPosition(position);
                    // Fraction of that page scrolled off the left edge. For example, a page 1000
                    // px wide with left = -250 gives 0.25, which the accelerate-decelerate curve
                    // eases to about 0.146.
                    float animationPercentage = interpolator.getInterpolation((float) (view.getLeft() * -1) / view.getWidth());
                    // handle page change
                    if (currentPage != position && animationPercentage == 0) {
                        // A page counts as reached only when it rests at exactly fraction 0, so a
                        // partial swipe that springs back does not replay the segment or
                        // analytics.
                        currentPage = position;
                        animateTrovy(position);
                        // Page 2 also logs completion, each time it is newly settled.
                        String screen = "";
                        switch (currentPage) {
                            case 0:
                                screen = "Onboarding Analysis";
                                break;
                            case 1:
                                screen = "Onboarding Track Skin";
                                break;
                            case 2:
                                screen = "Onboarding Record Habits";
                                CleverTap.logEvent("Onboarding Completed");
                                break;
                        }
                        CleverTap.logScreenOpened(screen);
                    }
                    // Runs on every scroll callback, not only on a page change, so the calendar
                    // and score follow the finger continuously.
                    animateCalendar(position, animationPercentage);
                    animateSkinScore(position, animationPercentage);
                }
            }
        });
    }

    private void setupUi() {
        // Week text
        textWeek1.setText(getString(R.string.intro_week_title_format, 1));
        textWeek2.setText(getString(R.string.intro_week_title_format, 2));
        textWeek3.setText(getString(R.string.intro_week_title_format, 3));
        textWeek4.setText(getString(R.string.intro_week_title_format, 4));

        // Week selection view
        textWeek1.setSelected(true);
        // post() defers this until after layout, when textWeek1 has its real width; the selection
        // bar is then sized to that width.
        textWeek1.post(() -> {
            selectionWidth = textWeek1.getWidth();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewWeekSelection.getLayoutParams();
            layoutParams.width = selectionWidth;
            viewWeekSelection.setLayoutParams(layoutParams);
        });
        // Queued after the runnable above, so selectionWidth is already measured. It centres the
        // indicator under the bar: a width of 120 and an indicator of 24 give leftMargin 48.
        imageWeekIndicator.post(() -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageWeekIndicator.getLayoutParams();
            layoutParams.leftMargin = (int) ((double) selectionWidth / 2 - (double) imageWeekIndicator.getWidth() / 2);
            imageWeekIndicator.setLayoutParams(layoutParams);
        });

        // Skin score
        textSkinScore1.post(() -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewSkinScoreBackground.getLayoutParams();
            layoutParams.width = getSkinScoreBackgroundWidth(textSkinScore1);
            layoutParams.height = (int) (textSkinScore1.getHeight() * 1.5);
            viewSkinScoreBackground.setLayoutParams(layoutParams);
        });

        // Text sizes scale with screen height in pixels rather than sp. A 1920 px tall screen
        // gives a 32.64 px title and 61.44 px values.
        int height = getResources().getDisplayMetrics().heightPixels;
        textSkinScoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.017f * height);
        textSkinScoreValue1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.032f * height);
        textSkinScoreValue2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.032f * height);
        textSkinScoreOkay.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * height);
        textSkinScoreValue3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.032f * height);
        textSkinScoreClap.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * height);
        textSkinScore1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.016f * height);
        textSkinScore2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.016f * height);
        textSkinScore3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.016f * height);

        textSkinScoreOkay.setText(TroveUtils.fromHtml(EMOJI_OKAY));
        textSkinScoreClap.setText(TroveUtils.fromHtml(EMOJI_CLAP));

        // Trovy animation
        animationTrovy.setMinAndMaxFrame(FRAMES_PAGE_1[0], FRAMES_PAGE_1[1]);
        animationTrovy.playAnimation();
    }

    private void fetchReferralData() {
        // Resolves any dynamic link in the launching intent. Because the listener is
        // activity-scoped, it is dropped when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        // The data is null when no dynamic link is present, and deepLink then
                        // stays null.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        // A referral id is stored only when no user is signed in.
                        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                            // getBooleanQueryParameter returns false when invitedby is missing or
                            // its value is "false" or "0", so such links store nothing. Any other
                            // value is stored as-is as the referral id.
                            if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                                String referredId = deepLink.getQueryParameter("invitedby");
                                settingsManager.setUserReferralId(referredId);
                            }
                        }
                    }
                });
    }

    /**
     * Picks the page's Lottie frame range, logs its analytics event, then plays. An index outside
     * 0–2 replays the current range without logging.
     */
    private void animateTrovy(int currentPage) {
        switch (currentPage) {
            case 0:
                animationTrovy.setMinAndMaxFrame(FRAMES_PAGE_1[0], FRAMES_PAGE_1[1]);
                TroveAnalytics.logEvent("and_onboard_analysis");
                break;
            case 1:
                animationTrovy.setMinAndMaxFrame(FRAMES_PAGE_2[0], FRAMES_PAGE_2[1]);
                TroveAnalytics.logEvent("and_onboard_track_skin");
                break;
            case 2:
                animationTrovy.setMinAndMaxFrame(FRAMES_PAGE_3[0], FRAMES_PAGE_3[1]);
                TroveAnalytics.logEvent("and_onboard_record_habits");
                break;
        }
        animationTrovy.playAnimation();
    }

    /**
     * Moves the highlight bar from week currentPage+1 toward the next week as percentage goes from
     * 0 to 1. In the first half its right edge stretches, in the second half its left edge
     * follows, so the bar never jumps.
     */
    private void animateCalendar(int currentPage, float percentage) {
        ConstraintLayout.LayoutParams selectionLayoutParams = (ConstraintLayout.LayoutParams) viewWeekSelection.getLayoutParams();
        ConstraintLayout.LayoutParams indicatorLayoutParams = (ConstraintLayout.LayoutParams) imageWeekIndicator.getLayoutParams();
        int animationMargin;
        int animationWidth;

        // Settled: the bar is exactly one width wide, offset by currentPage widths.
        if (percentage == 0) {
            animationMargin = currentPage * selectionWidth;
            animationWidth = selectionWidth;
        } else if (percentage <= 0.5f) {
            animationMargin = currentPage * selectionWidth;
            animationWidth = (int) (selectionWidth + selectionWidth * percentage / 0.5f);

            // The next week's title is selected from 0.25 onward and unselected below it, so
            // swiping back undoes it. Page 2 has no following title to toggle.
            if (percentage >= 0.25f) {
                if (currentPage == 0) {
                    textWeek2.setSelected(true);
                } else if (currentPage == 1) {
                    textWeek3.setSelected(true);
                }
            } else {
                if (currentPage == 0) {
                    textWeek2.setSelected(false);
                } else if (currentPage == 1) {
                    textWeek3.setSelected(false);
                }
            }
        } else {
            // Second half: the left edge advances by offset while the width shrinks by the same
            // amount, keeping the right edge at currentPage+2 widths. For example, width 100, page
            // 0 and 0.75 give offset 50, margin 50 and width 150.
            int offset = (int) (selectionWidth * (percentage - 0.5f) / 0.5f);
            animationMargin = currentPage * selectionWidth + offset;
            animationWidth = 2 * selectionWidth - offset;

            // The previous week's title is unselected from 0.75 onward and reselected below it, so
            // both titles are selected between 0.25 and 0.75.
            if (percentage >= 0.75f) {
                if (currentPage == 0) {
                    textWeek1.setSelected(false);
                } else if (currentPage == 1) {
                    textWeek2.setSelected(false);
                }
            } else {
                if (currentPage == 0) {
                    textWeek1.setSelected(true);
                } else if (currentPage == 1) {
                    textWeek2.setSelected(true);
                }
            }
        }

        selectionLayoutParams.leftMargin = animationMargin;
        selectionLayoutParams.width = animationWidth;
        viewWeekSelection.setLayoutParams(selectionLayoutParams);

        // Centres the indicator under the bar's current midpoint, matching its first placement in
        // setupUi.
        indicatorLayoutParams.leftMargin = (int) (animationMargin + (double) animationWidth / 2 - (double) imageWeekIndicator.getWidth() / 2);
        imageWeekIndicator.setLayoutParams(indicatorLayoutParams);
    }

    /**
     * Cross-fades the score values, labels and emoji from the settled page's state toward the next
     * one, resizing and recolouring the background in step. A fraction of 0 snaps to an exact
     * state.
     */
    private void animateSkinScore(int currentPage, float percentage) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewSkinScoreBackground.getLayoutParams();
        int[] rgb = new int[3];
        // Settled state: one score set is fully visible, and the background takes that state's
        // width and colour.
        if (percentage == 0) {
            if (currentPage == 0) {
                textSkinScoreValue1.setAlpha(1f);
                textSkinScoreValue2.setAlpha(0f);
                textSkinScoreValue3.setAlpha(0f);
                textSkinScore1.setAlpha(1f);
                textSkinScore2.setAlpha(0f);
                textSkinScoreOkay.setAlpha(0f);
                textSkinScore3.setAlpha(0f);
                textSkinScoreClap.setAlpha(0f);
                layoutParams.width = getSkinScoreBackgroundWidth(textSkinScore1);
                rgb = RGB_SKIN_SCORE_1;
            } else if (currentPage == 1) {
                textSkinScoreValue1.setAlpha(0f);
                textSkinScoreValue2.setAlpha(1f);
                textSkinScoreOkay.setAlpha(1f);
                textSkinScoreValue3.setAlpha(0f);
                textSkinScoreClap.setAlpha(0f);
                textSkinScore1.setAlpha(0f);
                textSkinScore2.setAlpha(1f);
                textSkinScore3.setAlpha(0f);
                layoutParams.width = getSkinScoreBackgroundWidth(textSkinScore2);
                rgb = RGB_SKIN_SCORE_2;
            } else if (currentPage == 2) {
                textSkinScoreValue1.setAlpha(0f);
                textSkinScoreValue2.setAlpha(0f);
                textSkinScoreOkay.setAlpha(0f);
                textSkinScoreValue3.setAlpha(1f);
                textSkinScoreClap.setAlpha(1f);
                textSkinScore1.setAlpha(0f);
                textSkinScore2.setAlpha(0f);
                textSkinScore3.setAlpha(1f);
                layoutParams.width = getSkinScoreBackgroundWidth(textSkinScore3);
                rgb = RGB_SKIN_SCORE_3;
            }
        } else {
            if (currentPage == 0) {
                // Swipe from page 0 to 1: page 0's value and label fade out while page 1's fade
                // in, together with its emoji.
                textSkinScoreValue1.setAlpha(1f - percentage);
                textSkinScoreValue2.setAlpha(percentage);
                textSkinScoreOkay.setAlpha(percentage);
                textSkinScore1.setAlpha(1f - percentage);
                textSkinScore2.setAlpha(percentage);
                // The width starts from the page 0 width (text width plus 1.5 times height) and
                // adds the text-width difference times the fraction, so score 1's height padding
                // is kept throughout.
                layoutParams.width = (int) (getSkinScoreBackgroundWidth(textSkinScore1) + (textSkinScore2.getWidth() - textSkinScore1.getWidth()) * percentage);
                rgb = new int[3];
                // Each channel is blended linearly. At 0.5, green is 137 + 68×0.5 = 171, and blue
                // is 19 − 9.5, truncated to 9.
                rgb[0] = (int) (RGB_SKIN_SCORE_1[0] + (RGB_SKIN_SCORE_2[0] - RGB_SKIN_SCORE_1[0]) * percentage);
                rgb[1] = (int) (RGB_SKIN_SCORE_1[1] + (RGB_SKIN_SCORE_2[1] - RGB_SKIN_SCORE_1[1]) * percentage);
                rgb[2] = (int) (RGB_SKIN_SCORE_1[2] + (RGB_SKIN_SCORE_2[2] - RGB_SKIN_SCORE_1[2]) * percentage);
                applySkinScoreBackgroundColor(rgb);
            } else if (currentPage == 1) {
                // Swipe from page 1 to 2: the same pattern, one state later.
                textSkinScoreValue2.setAlpha(1f - percentage);
                textSkinScoreOkay.setAlpha(1f - percentage);
                textSkinScoreValue3.setAlpha(percentage);
                textSkinScoreClap.setAlpha(percentage);
                textSkinScore2.setAlpha(1f - percentage);
                textSkinScore3.setAlpha(percentage);
                layoutParams.width = (int) (getSkinScoreBackgroundWidth(textSkinScore2) + (textSkinScore3.getWidth() - textSkinScore2.getWidth()) * percentage);
                rgb = new int[3];
                rgb[0] = (int) (RGB_SKIN_SCORE_2[0] + (RGB_SKIN_SCORE_3[0] - RGB_SKIN_SCORE_2[0]) * percentage);
                rgb[1] = (int) (RGB_SKIN_SCORE_2[1] + (RGB_SKIN_SCORE_3[1] - RGB_SKIN_SCORE_2[1]) * percentage);
                rgb[2] = (int) (RGB_SKIN_SCORE_2[2] + (RGB_SKIN_SCORE_3[2] - RGB_SKIN_SCORE_2[2]) * percentage);
                applySkinScoreBackgroundColor(rgb);
            }
        }

        // Applies the colour chosen by the settled branch, which sets none itself, and commits the
        // new width.
        applySkinScoreBackgroundColor(rgb);
        viewSkinScoreBackground.setLayoutParams(layoutParams);
    }

    /**
     * Text width plus 1.5 times its height, matching the 1.5× height set in setupUi. For example,
     * 200×40 px text gives 260; before layout both are 0, giving 0.
     */
    private int getSkinScoreBackgroundWidth(TextView scoreView) {
        return (int) (scoreView.getWidth() + scoreView.getHeight() * 1.5);
    }

    private void applySkinScoreBackgroundColor(int[] rgb) {
        // clamp rgb values to bounds (0 <= rgb <= 255)
        int red = rgb[0] < 0 ? 0 : rgb[0] > 255 ? 255 : rgb[0];
        int green = rgb[1] < 0 ? 0 : rgb[1] > 255 ? 255 : rgb[1];
        int blue = rgb[2] < 0 ? 0 : rgb[2] > 255 ? 255 : rgb[2];

        // MULTIPLY scales the background drawable's colours by the tint rather than replacing
        // them. Color.rgb is opaque, so the drawable's own alpha and shape are kept.
        viewSkinScoreBackground.getBackground().setColorFilter(new PorterDuffColorFilter(Color.rgb(red, green, blue), PorterDuff.Mode.MULTIPLY));
    }
}
