/*
 * Shows a series of quiz pages in a ViewPager2 with one CTA button and, for the onboarding quiz, a
 * skip link. newInstance packs the button title, the submission type and the quiz list as JSON
 * into arguments, and getArgumentsData restores them. setupUI builds the pager and, when there is
 * more than one page, a row of tab indicators. Each page change updates the indicators, the skip
 * link and the button title, and is reported to the host through Interactor, which also receives
 * submit and skip clicks.
 */
package com.talvafen.screens.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.base.Parser;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.listitems.TabIndicatorItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class QuizzesFragment extends BaseFragment {

  private static final String ARG_CTA_BUTTON_TITLE = "ARG_CTA_BUTTON_TITLE";
  public static final String ARG_QUIZ_SUBMISSION = "ARG_QUIZ_SUBMISSION";
  private static final String ARG_QUIZ_DATA = "ARG_QUIZ_DATA";

  @BindView(R.id.fragment_quizzes_viewPager) ViewPager2 viewPager;
  @BindView(R.id.fragment_quizzes_rvTabs) RecyclerView rvTabs;
  @BindView(R.id.fragment_quizzes_btnCTA) CTAButton btnCTA;
  @BindView(R.id.fragment_quizzes_tvSkip) TextView tvSkip;

  private String ctaButtonTitle;
  private QuizActivity.SubmissionType submissionType;
  private List<QuizDataHolder> quizData;
  private QuizPagerAdapter pagerAdapter;
  private FlexibleAdapter<AbstractFlexibleItem> tabsAdapter;

  /**
   * The enum is stored by ordinal and the list as JSON text, so getArgumentsData must decode them
   * with the same Parser and the same enum order; a null submissionType throws here.
   */
  public static QuizzesFragment newInstance(String ctaButtonTitle, QuizActivity.SubmissionType submissionType,
      List<QuizDataHolder> quizData) {
    Bundle args = new Bundle();
    args.putString(ARG_CTA_BUTTON_TITLE, ctaButtonTitle);
    args.putInt(ARG_QUIZ_SUBMISSION, submissionType.ordinal());
    args.putString(ARG_QUIZ_DATA, Parser.getInstance().toJson(quizData));
    QuizzesFragment fragment = new QuizzesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getArgumentsData(Bundle args) {
    this.ctaButtonTitle = args.getString(ARG_CTA_BUTTON_TITLE, null);
    // A missing entry falls back to ordinal 0, the first SubmissionType constant.
    this.submissionType = QuizActivity.SubmissionType.values()[args.getInt(ARG_QUIZ_SUBMISSION, 0)];
    String quizDataJson = args.getString(ARG_QUIZ_DATA, null);
    // Without quiz JSON, quizData stays null and setupUI builds no pager or tabs.
    if (quizDataJson != null) {
      this.quizData = Parser.getInstance().parseQuizDataList(quizDataJson);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupUI();
  }

  private void setupUI() {
    btnCTA.setTitle(ctaButtonTitle);
    // Only the onboarding quiz offers skipping; for other types the link is hidden and the page
    // callback keeps it hidden.
    if (submissionType == QuizActivity.SubmissionType.ONBOARDING_QUIZ) {
      tvSkip.setText(R.string.skip_onboarding);
    } else {
      tvSkip.setVisibility(View.GONE);
    }

    if (quizData != null && quizData.size() != 0) {
      pagerAdapter = new QuizPagerAdapter(getBaseActivity(), submissionType, quizData);
      viewPager.setAdapter(pagerAdapter);
      // Swiping is off, so pages change only through onCTAButtonClick or scrollToPage.
      viewPager.setUserInputEnabled(false);
      // A limit equal to the page count keeps every page's view alive instead of recreating it
      // when it scrolls away.
      viewPager.setOffscreenPageLimit(quizData.size());

      if (quizData.size() > 1) {
        int totalTabs = quizData.size();
        // Onboarding gets one more indicator than there are pages: 3 quizzes give 4 tabs while
        // pages run from 0 to 2. The span count equals the tab count, so all tabs fit in one row.
        if (submissionType == QuizActivity.SubmissionType.ONBOARDING_QUIZ) {
          totalTabs = totalTabs + 1;
        }
        // With several pages the button starts as next, which replaces the title passed in.
        btnCTA.setTitle(R.string.text_next);
        rvTabs.setVisibility(View.VISIBLE);
        ((GridLayoutManager) rvTabs.getLayoutManager()).setSpanCount(totalTabs);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (int i = 0; i < totalTabs; i++) {
          items.add(new TabIndicatorItem(null, i));
        }
        tabsAdapter = new FlexibleAdapter<>(items);
        // multi-selection mode
        tabsAdapter.setMode(2);
        // The first indicator starts filled to match page 0.
        tabsAdapter.addSelection(0);
        rvTabs.setAdapter(tabsAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
          @Override public void onPageSelected(int position) {
            boolean showSkip = position != 0
                    && submissionType == QuizActivity.SubmissionType.ONBOARDING_QUIZ;
            tvSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);

            // The selection count minus one is taken as the last filled tab. This holds while
            // pages change one step at a time. With tabs {0,1} selected the value is 1: moving to
            // page 2 fills tab 2, and moving back to page 0 empties tab 1.
            int currentlySelectedPosition = tabsAdapter.getSelectedItemCount() - 1;
            if (currentlySelectedPosition < position) {
              ((TabIndicatorItem) tabsAdapter.getItem(position)).animateScale(true);
              tabsAdapter.addSelection(position);
            } else if (currentlySelectedPosition > position) {
              ((TabIndicatorItem) tabsAdapter.getItem(currentlySelectedPosition)).animateScale(false);
              tabsAdapter.removeSelection(currentlySelectedPosition);
            }
            // Only the last page of the skin type quiz relabels the button; with 3 pages that is
            // position 2.
            if (position >= pagerAdapter.getItemCount() - 1
                    && submissionType == QuizActivity.SubmissionType.SKIN_TYPE_QUIZ) {
              btnCTA.setTitle(R.string.see_my_skin_type);
            } else {
              btnCTA.setTitle(R.string.text_next);
            }
            if (interactor instanceof Interactor) {
              ((Interactor) interactor).onQuizPageSelected(position);
            }
          }
        });
      } else {
        rvTabs.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * When tabs exist, a change of page here also runs the page callback registered in setupUI.
   */
  public void scrollToPage(int page) {
    viewPager.setCurrentItem(page);
  }

  public int getCurrentPageIndex() {
    return viewPager.getCurrentItem();
  }

  public void setCTAButtonEnabled(boolean enabled) {
    btnCTA.setEnabled(enabled);
  }

  @OnClick(R.id.fragment_quizzes_btnCTA)
  public void onCTAButtonClick() {
    int currentlySelectedPosition = viewPager.getCurrentItem();
    // Moves forward one page until the last page. On the last page, or when there is no pager
    // because the quiz data is empty or missing, it asks the host to submit. With 3 pages, clicks
    // on pages 0 and 1 advance and a click on page 2 submits.
    if (pagerAdapter != null && currentlySelectedPosition < pagerAdapter.getItemCount() - 1) {
      viewPager.setCurrentItem(currentlySelectedPosition + 1);
    } else if (interactor instanceof Interactor) {
      ((Interactor) interactor).onQuizzesSubmitButtonClick();
    }
  }

  @OnClick(R.id.fragment_quizzes_tvSkip)
  public void onSkipClick() {
    if (interactor instanceof Interactor) {
      ((Interactor) interactor).onQuizzesSkipButtonClick();
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_quizzes;
  }

  /**
   * Each callback fires only when interactor implements this interface; otherwise clicks and page
   * changes go unreported.
   */
  public interface Interactor extends FragmentInteractor {
    void onQuizzesSubmitButtonClick();
    void onQuizPageSelected(int position);
    void onQuizzesSkipButtonClick();
  }
}
