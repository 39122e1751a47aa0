/*
 * Shows one skin analysis report, picked by an integer id from the launching intent. The screen
 * has a header card, a pager of analysis images, a list of score factors, recently used products
 * and skin issues, and up to five recommended products. The network fetch only logs its outcome;
 * drawing is driven by a LiveData observer on the stored report, which redraws each time the row
 * changes. The first report in the SUCCESS state registers one-time observers for that day's
 * questionnaire answers, the user's routines and the week of routine logs. Those observers fill
 * shared fields that updateList reads. Clicks open screens or dialogs, or post sticky events and
 * finish; a photo result becomes a path plus face landmarks handed to the app for upload.
 */
package com.talvafen.screens.analysis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.SkinIssue;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.products.domain.RecommendedProducts;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.routines.db.DBUserRoutineLog;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.eventbus.ShowRoutinesEvent;
import com.talvafen.eventbus.ShowTodayEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.detection.FaceDetectorHelper;
import com.talvafen.ui.headeritems.ProductsHeaderItem;
import com.talvafen.ui.listitems.RecentlyUsedProductHorizontalItem;
import com.talvafen.ui.listitems.SkinAnalysisRecentlyUsedProductsItem;
import com.talvafen.ui.listitems.SkinAnalysisScoreFactorsItem;
import com.talvafen.ui.listitems.SkinIssueItem;
import com.talvafen.ui.listitems.SkincareProductHorizontalItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Subscription;

public class SkinAnalysisReportActivity extends BaseActivity implements
    SkinAnalysisScoreFactorsItem.Listener,
    SkinAnalysisRecentlyUsedProductsItem.Listener,
    SkinIssueItem.Listener {

  /**
   * View pager data
   */
  public enum SkinAnalysisImageType {
    /**
     * Each constant carries the string resource id returned by getTitleResId as its title.
     */
    SPOTS(R.string.skin_issue_dark_spots_pigmentation),
    PORES(R.string.skin_issue_pores),
    FINE_LINES(R.string.skin_issue_fine_lines_wrinkles),
    TEXTURE(R.string.skin_issue_rough_texture);

    private int titleResId;

    SkinAnalysisImageType(int titleResId) {
      this.titleResId = titleResId;
    }

    public int getTitleResId() {
      return titleResId;
    }
  }

  /**
   * Key that getIntentData reads the report id from; a missing key yields 0, which onCreate treats
   * as "no report" and skips all loading.
   */
  public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
  private static final String TAG = SkinAnalysisReportActivity.class.getSimpleName();
  /**
   * ButterKnife injects these views, which is why the fields are not private; it cannot bind
   * private fields.
   */
  @BindView(R.id.skin_analysis_viewPager)
  ViewPager2 viewPager;
  @BindView(R.id.skin_analysis_tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.skin_analysis_ivAnalysisImage)
  ImageView ivAnalysisImage;
  @BindView(R.id.skin_analysis_tvAnalysisScore)
  TextView tvAnalysisScore;
  @BindView(R.id.skin_analysis_tvAnalysisScoreStatus)
  TextView tvAnalysisScoreStatus;
  @BindView(R.id.skin_analysis_tvAnalysisDate)
  TextView tvAnalysisDate;
  @BindView(R.id.skin_analysis_rvList)
  RecyclerView rvList;
  @BindView(R.id.skin_analysis_rvRecommendedProducts)
  RecyclerView rvRecommendedProducts;
  /**
   * The title and call-to-action button come from the products-header layout ids, so both lie
   * outside the recommended products RecyclerView.
   */
  @BindView(R.id.item_products_header_tvTitle)
  TextView tvRecommendedProductsTitle;
  @BindView(R.id.item_products_header_btnCTA)
  Button btnCTARecommendedProducts;

  /**
   * Latest domain model converted from the database observer; it is null until the first non-null
   * row arrives. Most update methods return early unless checkIsSuccessSkinAnalysisReport passes.
   */
  private SkinAnalysisReport skinAnalysisReport;
  private SkinAnalysisPagerAdapter pagerAdapter;
  /**
   * Skin score
   */
  private SkinAnalysisScoreStatus scoreStatus;
  /**
   * Backs rvList; updateList clears it and rebuilds it from scratch on every call.
   */
  private FlexibleAdapter<AbstractFlexibleItem> adapter;
  /**
   * RecyclerView Data
   */
  private SkinAnalysisScoreFactorsItem scoreFactorsItem;
  private SkinAnalysisRecentlyUsedProductsItem recentlyUsedProductsItem;
  /**
   * Starts empty and is replaced only by a non-empty result, so a later empty log query keeps the
   * previously shown products.
   */
  private List<UserStashProduct> recentlyUsedProducts = new ArrayList<>();
  private int reportId;
  /**
   * Whether the user has at least one routine; updateList runs only when this value actually
   * flips.
   */
  private boolean hasRoutines;
  /**
   * Guards loadLogsData so its observers are registered once, even though the report observer
   * fires on every row change.
   */
  private boolean logsObserversRegistered;
  /**
   * RxJava 1 subscription for photo processing; it is not part of compositeDisposable, so
   * safeUnsubscribe cancels it separately.
   */
  private Subscription skinAnalysisSubscription;
  /**
   * Kept so each new database emission can dispose the previous processing chain before starting
   * another.
   */
  private Disposable questionnairesDBChangedDisposable;
  private Disposable recentlyUsedProductsDisposable;
  /**
   * Completed questionnaires for the analysis day; both are reset to null on every questionnaire
   * emission.
   */
  private Questionnaire completedSkinLogQuestionnaire;
  private Questionnaire completedLifestyleLogQuestionnaire;

  /**
   * Recommended products
   */
  private FlexibleAdapter<AbstractFlexibleItem> recommendedProductsAdapter;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_skin_analysis;
  }

  @Override
  protected void getIntentData(Bundle bundle) {
    // A missing extra gives 0, which leaves the screen with empty views.
    reportId = bundle.getInt(EXTRA_REPORT_ID, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Adapters must exist before the observers below can deliver data into updateList or
    // updateRecommendedProducts.
    setupUI();

    if (reportId > 0) {
      // The observer is registered before the network call, so any stored copy draws immediately
      // and later database changes redraw the screen.
      listenToSkinAnalysisDBChanged();
      loadDataFromNetwork();
    }
  }

  private void setupUI() {
    setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
    setHeaderBarRightIcon(0, View.GONE);

    pagerAdapter = new SkinAnalysisPagerAdapter(this);
    // Set up the ViewPager with the analysis images adapter.
    viewPager.setAdapter(pagerAdapter);

    // Add dots
    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
    }).attach();

    // Starts with no items; updateList supplies every item.
    adapter = new FlexibleAdapter<>(null);
    rvList.setAdapter(adapter);

    /**
     * Add dividers
     */
    rvList.addItemDecoration(new FlexibleItemDecoration(this)
        .withDivider(R.drawable.shape_divider_padding_horizontal,
            R.layout.item_skin_analysis_score_factors,
            R.layout.item_skin_analysis_recently_used_products,
            R.layout.item_skin_issue)
        .withDrawDividerOnLastItem(true));

    /**
     * Set RecyclerView's header.
     */
    adapter.setDisplayHeadersAtStartUp(true);

    /**
     * Recommended products
     */
    recommendedProductsAdapter = new FlexibleAdapter<>(null);
    // The cast holds because updateRecommendedProducts adds only SkincareProductHorizontalItem
    // instances; returning true reports the click as handled.
    recommendedProductsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
      AbstractFlexibleItem itemAtPosition = recommendedProductsAdapter.getItem(position);

      if (null != itemAtPosition) {
        SkincareProductHorizontalItem item = (SkincareProductHorizontalItem) itemAtPosition;
        Navigator.showProductDetailScreen(this, item.getProduct().id);
      }
      return true;
    });
    rvRecommendedProducts.setAdapter(recommendedProductsAdapter);
  }

  private void loadDataFromNetwork() {
    // Success only logs; visible changes come through the database observer, and errors are logged
    // only.
    compositeDisposable.add(Repositories.getInstance().skinAnalysisReportRepository.getSkinAnalysisReportFromNetwork(reportId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(skinAnalysisReportDomainModel -> {
          Log.i(TAG, "loadDataFromNetwork > SUCCESS");
        }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));
  }

  private void listenToSkinAnalysisDBChanged() {
    LiveData<DBSkinAnalysisReport> liveDataSkinAnalysisReport = Repositories.getInstance().skinAnalysisReportRepository.getLiveDataSkinAnalysisReportById(reportId);
    // Bound to this activity's lifecycle. A null row is ignored, so the screen keeps the last
    // report it drew.
    liveDataSkinAnalysisReport.observe(this, dbSkinAnalysisReport -> {
      if (dbSkinAnalysisReport != null) {
        skinAnalysisReport = (SkinAnalysisReport) dbSkinAnalysisReport.toDomainModel();
        updateUI();
        loadLogsData();
      }
    });
  }

  private void loadLogsData() {
    // Needs the report's createdAt, so it waits for a SUCCESS report; the flag is set before
    // registering so re-entry is a no-op.
    if (!checkIsSuccessSkinAnalysisReport() || logsObserversRegistered) return;
    logsObserversRegistered = true;

    DateTime analysisDateTime = new DateTime(skinAnalysisReport.createdAt);
    // Index 0 holds the start and index 1 the end of the analysis day, both as UTC strings.
    String[] startAndEndOfDayUTCStrings = GeneralHelpers.getStartAndEndOfDateUTCStrings(analysisDateTime);
    String startOfDayUTC = startAndEndOfDayUTCStrings[0];
    String endOfDayUTC = startAndEndOfDayUTCStrings[1];

    Repositories.getInstance().questionnaireRepository.getLiveDataUserQuestionnaireAnswersInTimeRange(
        startOfDayUTC,
        endOfDayUTC).observe(this, dbUserQuestionnaireAnswers -> {
      // Removing from a CompositeDisposable also disposes, so a slower earlier fill cannot
      // overwrite results from the newer emission.
      if (questionnairesDBChangedDisposable != null) {
        compositeDisposable.remove(questionnairesDBChangedDisposable);
        questionnairesDBChangedDisposable = null;
      }
      questionnairesDBChangedDisposable = Repositories.getInstance().questionnaireRepository.fillUserQuestionnaireAnswersDetails(dbUserQuestionnaireAnswers)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(questionnaires -> {

            // Reset first so a deleted answer clears its slot; if several questionnaires share a
            // category, the last one in the list wins.
            completedSkinLogQuestionnaire = null;
            completedLifestyleLogQuestionnaire = null;
            for (Questionnaire questionnaire : questionnaires) {
              if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
                completedSkinLogQuestionnaire = questionnaire;
              } else if (questionnaire.category == QuestionnaireCategory.LIFESTYLELOG) {
                completedLifestyleLogQuestionnaire = questionnaire;
              }
            }
            updateList();
          }, throwable -> {
            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
          });
      compositeDisposable.add(questionnairesDBChangedDisposable);
    });

    Repositories.getInstance().routineRepository.getLiveDataUserRoutines().observe(this, dbUserRoutines -> {
      // A null or empty routine list counts as having no routines.
      boolean hasRoutinesValue = dbUserRoutines != null && dbUserRoutines.size() > 0;

      if (hasRoutines != hasRoutinesValue) {
        hasRoutines = hasRoutinesValue;
        updateList();
      }
    });

    // The log window runs from the start of the day one week before the analysis to 23:59:59 on
    // the analysis day. Both bounds are built in the local zone, then converted to UTC. For
    // example, an analysis at 10:00 on a Wednesday covers 00:00 the previous Wednesday through
    // 23:59:59 that Wednesday.
    DateTime now = analysisDateTime.withTime(23, 59, 59, 0);
    String nowUTC = now.withZone(DateTimeZone.UTC).toString();
    String weekAgoUTC = analysisDateTime.minusWeeks(1).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
    LiveData<List<DBUserRoutineLog>> liveDataUserRoutineLogs = Repositories.getInstance().routineRepository.getLiveDataUserRoutineLogsInTimeRange(weekAgoUTC,
        nowUTC);
    liveDataUserRoutineLogs.observe(this, dbUserRoutineLogs -> {
      // Disposes the previous extraction; the field is overwritten right below.
      if (recentlyUsedProductsDisposable != null) {
        compositeDisposable.remove(recentlyUsedProductsDisposable);
      }
      // At most five products are taken for the recently used section.
      recentlyUsedProductsDisposable = extractRecentlyUsedProductsFromRoutineLogs(dbUserRoutineLogs, 5)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(products -> {
            // An empty result leaves the old list in place, but the list is still rebuilt so
            // routine-related CTA state stays current.
            if (products != null && products.size() > 0) {
              recentlyUsedProducts = products;
            }

            updateList();
          });
      compositeDisposable.add(recentlyUsedProductsDisposable);
    });
  }

  /**
   * Compares against the device's current day. The result changes at midnight but is only re-read
   * when updateList runs.
   */
  private boolean checkIsTodaySkinAnalysis() {
    boolean isToday = false;
    if (skinAnalysisReport != null) {
      DateTime now = DateTime.now();
      DateTime analysisDateTime = new DateTime(skinAnalysisReport.createdAt);
      isToday = GeneralHelpers.isSameDay(now, analysisDateTime);
    }
    return isToday;
  }

  /**
   * Concatenates cleansers, toners, treatments, moisturizers and sunscreens in that order,
   * skipping null groups, and keeps the first five. For example, 3 cleansers and 4 toners give all
   * 3 cleansers plus 2 toners. The See All button is hidden when nothing is left.
   */
  private void updateRecommendedProducts() {
    tvRecommendedProductsTitle.setText(R.string.skin_analysis_recommended_products_title);
    recommendedProductsAdapter.clear();
    List<AbstractFlexibleItem> items = new ArrayList<>();
    if (skinAnalysisReport.recommendedProducts != null) {
      List<SkinCareProduct> recommendedProducts = new ArrayList<>();
      RecommendedProducts products = skinAnalysisReport.recommendedProducts;
      if (products.cleansers != null) {
        recommendedProducts.addAll(products.cleansers);
      }
      if (products.toners != null) {
        recommendedProducts.addAll(products.toners);
      }
      if (products.treatments != null) {
        recommendedProducts.addAll(products.treatments);
      }
      if (products.moisturizers != null) {
        recommendedProducts.addAll(products.moisturizers);
      }
      if (products.sunScreens != null) {
        recommendedProducts.addAll(products.sunScreens);
      }

      /**
       * Recommended products are limited to 5
       */
      recommendedProducts = recommendedProducts.subList(0, Math.min(recommendedProducts.size(), 5));
      // subList returns a view of the combined list, which is only read here.
      for (SkinCareProduct product : recommendedProducts) {
        SkincareProductHorizontalItem item = new SkincareProductHorizontalItem(null, product);
        items.add(item);
      }
    }

    int itemsCount = items.size();
    btnCTARecommendedProducts.setVisibility(itemsCount > 0 ? View.VISIBLE : View.GONE);
    // Inserted at position 0 into the adapter just cleared, then a full redraw is forced.
    recommendedProductsAdapter.addItems(0, items);
    recommendedProductsAdapter.notifyDataSetChanged();
  }

  /**
   * Null or empty logs give an immediate empty list. Otherwise the logs are walked on the io
   * scheduler in the order given. Each completed step contributes its stash item, or failing that
   * its product request, and collection stops at maxProducts. Duplicates are kept. For example,
   * with a limit of 5, logs holding 3 and then 4 usable steps yield 3 products from the first and
   * 2 from the second.
   */
  private Observable<List<UserStashProduct>> extractRecentlyUsedProductsFromRoutineLogs(List<DBUserRoutineLog> dbUserRoutineLogs, int maxProducts) {
    if (dbUserRoutineLogs == null || dbUserRoutineLogs.size() == 0) {
      return Observable.just(Collections.emptyList());
    }

    return Observable.just(dbUserRoutineLogs)
        .subscribeOn(Schedulers.io())
        .map(dbUserRoutineLogs1 -> {
          List<UserStashProduct> newRecentlyUsedProducts = new ArrayList<>();
          List<UserRoutineLog> userRoutineLogs = (List<UserRoutineLog>) (List) DatabaseModel.toDomainModels(dbUserRoutineLogs1);
          for (UserRoutineLog userRoutineLog : userRoutineLogs) {
            if (userRoutineLog.completedSkinCareRoutineSteps != null && userRoutineLog.completedSkinCareRoutineSteps.size() > 0) {
              for (RoutineStep step : userRoutineLog.completedSkinCareRoutineSteps) {
                UserStashProduct stashProduct = step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest;
                if (stashProduct != null) {
                  newRecentlyUsedProducts.add(stashProduct);
                }

                // Each step adds at most one product, so the count reaches the limit exactly, and
                // equality is enough to stop both loops.
                if (newRecentlyUsedProducts.size() == maxProducts) {
                  break;
                }
              }
            }

            if (newRecentlyUsedProducts.size() == maxProducts) {
              break;
            }
          }

          return newRecentlyUsedProducts;
        });
  }

  /**
   * The card must run before the pager because it sets scoreStatus, which the pager consumes.
   */
  private void updateUI() {
    if (!checkIsSuccessSkinAnalysisReport()) return;

    updateSkinAnalysisReportCard();
    updateSkinAnalysisImagesViewPager();
    updateList();
    updateRecommendedProducts();
  }

  /**
   * The score factors, recently used products and skin issue sections are each added only when
   * their condition holds, in that order.
   */
  private void updateList() {
    if (!checkIsSuccessSkinAnalysisReport()) return;

    boolean isTodaySkinAnalysis = checkIsTodaySkinAnalysis();
    adapter.clear();
    List<AbstractFlexibleItem> items = new ArrayList<>();

    // A past analysis shows score factors only when a lifestyle log exists, and then in
    // results-only mode.
    if (isTodaySkinAnalysis || completedLifestyleLogQuestionnaire != null) {
      /**
       * Score factors
       */
      scoreFactorsItem = new SkinAnalysisScoreFactorsItem(null);
      scoreFactorsItem.setSkinLog(completedSkinLogQuestionnaire);
      scoreFactorsItem.setLifestyleLog(completedLifestyleLogQuestionnaire);
      scoreFactorsItem.setShowResultsOnly(!isTodaySkinAnalysis);
      scoreFactorsItem.setListener(this);
      items.add(scoreFactorsItem);
    }

    /**
     * Recently used products
     */
    if (isTodaySkinAnalysis || (recentlyUsedProducts != null && recentlyUsedProducts.size() > 0)) {
      // The CTA asks to set up routines when there are none, or to perform routines when routines
      // exist but no products were used. Otherwise the title is null, meaning no CTA text.
      recentlyUsedProductsItem = new SkinAnalysisRecentlyUsedProductsItem(null);
      recentlyUsedProductsItem.setProducts(recentlyUsedProducts);

      int ctaButtonResId = 0;
      if (!hasRoutines) {
        ctaButtonResId = R.string.skin_analysis_setup_routines;
      } else if (recentlyUsedProducts == null || recentlyUsedProducts.size() == 0) {
        ctaButtonResId = R.string.skin_analysis_perform_routines;
      }

      recentlyUsedProductsItem.setCtaButtonTitle(ctaButtonResId > 0 ? getString(ctaButtonResId) : null);
      recentlyUsedProductsItem.setListener(this);

      items.add(recentlyUsedProductsItem);
    }

    /**
     * Skin issues
     */
    ProductsHeaderItem headerItem = new ProductsHeaderItem(getString(R.string.skin_analysis_skin_issues_title));
    if (skinAnalysisReport.mainSkinIssue != null) {
      SkinIssueItem item = new SkinIssueItem(headerItem, skinAnalysisReport.mainSkinIssue);
      item.setListener(this);
      items.add(item);
    }

    if (skinAnalysisReport.secondarySkinIssue != null) {
      SkinIssueItem item = new SkinIssueItem(headerItem, skinAnalysisReport.secondarySkinIssue);
      item.setListener(this);
      items.add(item);
    }

    adapter.addItems(0, items);
    adapter.notifyDataSetChanged();
  }

  private boolean checkIsSuccessSkinAnalysisReport() {
    // Only reports in the SUCCESS state are drawn; other states leave the views untouched.
    return skinAnalysisReport != null && skinAnalysisReport.state == SkinAnalysisReportState.SUCCESS;
  }

  private void updateSkinAnalysisReportCard() {
    // Also sets the date text; scoreStatus picks both the text color and the status badge tint.
    loadSkinAnalysisImageWithRetry();
    updateAnalysisDate(new DateTime(skinAnalysisReport.createdAt));
    scoreStatus = skinAnalysisReport.getDisplayScoreStatus();
    int color = getResources().getColor(scoreStatus.getTitleColorResId());
    tvAnalysisScore.setText(String.valueOf(skinAnalysisReport.score));
    tvAnalysisScore.setTextColor(color);

    tvAnalysisScoreStatus.setText(scoreStatus.getTitleResId());
    tvAnalysisScoreStatus.setTextColor(color);
    UIHelpers.setBackgroundTintColor(tvAnalysisScoreStatus, scoreStatus.getBgColorResId());
  }

  private void loadSkinAnalysisImageWithRetry() {
    SelfiePhoto image = skinAnalysisReport.images != null ? skinAnalysisReport.images.colorCorrectedImage : null;
    Resources resources = getResources();
    // Half of the big image dimension minus the stroke width. For example, 100 and 4 give 48,
    // truncated to int for the loader.
    float ivSize = (resources.getDimension(R.dimen.image_skin_analysis_big_size)
        - resources.getDimension(R.dimen.stroke_width)) / 2;
    UIHelpers.loadPhotoIntoViewWithRetry(image, ivAnalysisImage, (int) ivSize);
  }

  private void updateAnalysisDate(DateTime analysisDateTime) {
    // Compares start-of-day values: the same day shows "Today, dd MMM yyyy", the previous day
    // shows "Yesterday, …", and anything else shows the weekday name.
    DateTime now = DateTime.now().withTimeAtStartOfDay();
    DateTime today = analysisDateTime.withTimeAtStartOfDay();
    if (today.isEqual(now)) {
      tvAnalysisDate.setText(String.format("%s, %s", getString(R.string.text_today), today.toString("dd MMM yyyy")));
    } else if (today.isEqual(now.minusDays(1))) {
      tvAnalysisDate.setText(String.format("%s, %s", getString(R.string.yesterday), today.toString("dd MMM yyyy")));
    } else {
      tvAnalysisDate.setText(analysisDateTime.toString("EEEE, dd MMM yyyy"));
    }
  }

  private void updateSkinAnalysisImagesViewPager() {
    // Images may be null; the adapter receives them as they are.
    pagerAdapter.setSkinAnalysisReportImages(skinAnalysisReport.images);
    pagerAdapter.setScoreStatus(scoreStatus);
    pagerAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.skin_analysis_ivPrevious)
  public void onPreviousImageClick() {
    int currentItem = viewPager.getCurrentItem();
    // Clamps at the first page instead of wrapping.
    int newItem = currentItem == 0 ? currentItem : currentItem - 1;
    viewPager.setCurrentItem(newItem, true);
  }

  @OnClick(R.id.skin_analysis_ivNext)
  public void onNextImageClick() {
    int currentItem = viewPager.getCurrentItem();
    // Clamps at the last page; with no pages the current item stays unchanged.
    int newItem = currentItem < pagerAdapter.getItemCount() - 1 ? currentItem + 1 : currentItem;
    viewPager.setCurrentItem(newItem, true);
  }

  @OnClick(R.id.activityBaseToolbarBtnLeft)
  public void onBackClick() {
    finish();
  }

  @OnClick(R.id.skin_analysis_ivSkinScoreInfo)
  public void onSkinHealthScoreInfoClick() {
    UIHelpers.showBottomInformationDialog(this,
        R.drawable.ic_info,
        R.string.skin_analysis_skin_health_score_info_title,
        R.string.skin_analysis_skin_health_score_info_desc1,
        R.string.skin_analysis_skin_health_score_info_desc2,
        R.string.skin_analysis_skin_health_score_info_desc3,
        R.string.skin_analysis_skin_health_score_info_desc4);
  }

  @OnClick(R.id.item_products_header_btnCTA)
  public void onRecommendedProductsSeeAllClick() {
    // Passes the whole recommendation set, not just the five shown here.
    Navigator.showRecommendedProductsScreen(this, skinAnalysisReport.recommendedProducts);
  }

  @OnClick(R.id.skin_analysis_btnAnalyzeAgain)
  public void onAnalyzeAgainClick() {
    Navigator.showSkinAnalysisCameraScreen(this);
  }

  @OnClick(R.id.skin_analysis_tvDelete)
  public void onDeleteClick() {
    // On confirm, the report is removed on io and the loading state is hidden on success or error
    // through doOnTerminate. Success shows a dialog whose callback finishes the screen; errors are
    // only logged.
    UIHelpers.showTwoButtonsDialog(this,
        R.string.skin_analysis_delete_result_title,
        R.string.skin_analysis_delete_result_message,
        R.string.text_delete,
        view -> {
          showLoading(R.string.text_deleting);
          compositeDisposable.add(Repositories.getInstance().skinAnalysisReportRepository.removeAll(Collections.singletonList(skinAnalysisReport))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnTerminate(this::hideLoading)
              .subscribe(() -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_trash, R.string.text_deleted, dialog -> {
                finish();
              }), throwable -> {
                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
              }));
        }, R.string.text_cancel, null);
  }

  /**
   * =================================================================
   * Score factors callbacks
   * =================================================================
   */
  @Override
  public void onSkinAnalysisScoreFactorsMorningLogClick(SkinAnalysisScoreFactorsItem item) {
    // The morning log opens the SKINLOG questionnaire, and the evening log below opens
    // LIFESTYLELOG.
    Navigator.showQuestionnaireScreen(this, QuestionnaireCategory.SKINLOG, null, false);
  }

  @Override
  public void onSkinAnalysisScoreFactorsEveningLogClick(SkinAnalysisScoreFactorsItem item) {
    Navigator.showQuestionnaireScreen(this, QuestionnaireCategory.LIFESTYLELOG, null, false);
  }

  @Override
  public void onSkinAnalysisScoreFactorsInfoClick(SkinAnalysisScoreFactorsItem item) {
    UIHelpers.showBottomInformationDialog(this,
        R.drawable.ic_info,
        R.string.skin_analysis_skin_score_factors_info_title,
        R.string.skin_analysis_skin_score_factors_info_desc1,
        R.string.skin_analysis_skin_score_factors_info_desc2,
        R.string.skin_analysis_skin_score_factors_info_desc3);
  }

  /**
   * =================================================================
   * Recently used products callbacks
   * =================================================================
   */
  @Override
  public void onSkinAnalysisRecentlyUsedProductsInfoClick(SkinAnalysisRecentlyUsedProductsItem item) {
    UIHelpers.showCenterInformationDialog(this,
        R.drawable.ic_info,
        R.string.skin_analysis_recently_used_products_title,
        new int[]{R.string.skin_analysis_recently_used_products_message},
        Gravity.CENTER_HORIZONTAL,
        R.string.text_close,
        null,
        false,
        null);
  }

  @Override
  public void onSkinAnalysisRecentlyUsedProductsCTAButtonClick(SkinAnalysisRecentlyUsedProductsItem item) {
    // Posted sticky so a subscriber that registers after this screen closes still receives it.
    EventBus.getDefault().postSticky(new ShowRoutinesEvent());
    finish();
  }

  @Override
  public void onSkinAnalysisRecentlyUsedProductsSeeAllClick(SkinAnalysisRecentlyUsedProductsItem item) {
    // Passes the analysis time so the next screen can use the same date.
    Navigator.showRecentlyUsedProductsScreen(this, skinAnalysisReport.createdAt);
  }

  @Override
  public void onSkinAnalysisRecentlyUsedProductItemClick(SkinAnalysisRecentlyUsedProductsItem item, RecentlyUsedProductHorizontalItem productItem, UserStashProduct product, int position) {
    // Tapping a single product opens the same full list as See All.
    onSkinAnalysisRecentlyUsedProductsSeeAllClick(item);
  }

  /**
   * =================================================================
   * SkinIssue callbacks
   * =================================================================
   */
  @Override
  public void onSkinIssueClick(SkinIssueItem item, SkinIssue skinIssue) {
    // Shows the issue's title and long description left-aligned, with no icon and no button text.
    UIHelpers.showCenterInformationDialog(this, 0, skinIssue.getTitleResId(), new int[]{skinIssue.getLongDescResId()}, Gravity.START, 0, null, true, null);
  }

  @Override
  protected void onDestroy() {
    // Cancels the RxJava 1 photo work, which the base class's compositeDisposable does not cover.
    safeUnsubscribe();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Two result shapes are accepted. Extras carrying a photo path and landmark string win, and
    // the data Uri is ignored. Without extras, a picked image Uri is processed, and with neither
    // the method returns.
    if (requestCode == 1012) {
      if (resultCode == RESULT_OK && data != null) {
        rx.Observable<Pair<String, List<Point>>> observable;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          String photoPath = bundle.getString("RESULT_EXTRA_CAPTURED_PHOTO_PATH");
          String faceLandmarks = bundle.getString("RESULT_EXTRA_FACE_DETECTION_LANDMARKS");

          Pair<String, List<Point>> faceDetectionData = Pair.create(photoPath, Parser.getInstance().parseFaceLandMarks(faceLandmarks));
          observable = rx.Observable.just(faceDetectionData);
        } else {
          Uri selectedImage = data.getData();
          if (selectedImage != null) {
            observable = detectFaceLandMarksFromImagePicker(selectedImage);
          } else {
            return;
          }
        }

        // Cancels any earlier photo processing before starting the new one.
        safeUnsubscribe();
        skinAnalysisSubscription = observable.subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(skinAnalysisData -> {
              // Uploads only with a non-empty path and a non-null landmark list; otherwise nothing
              // happens and the screen stays open.
              if (skinAnalysisData != null && !TextUtils.isEmpty(skinAnalysisData.first) && skinAnalysisData.second != null) {
                TroveApp.getInstance().uploadSkinAnalysisPhoto(skinAnalysisData);
                EventBus.getDefault().postSticky(new ShowTodayEvent());
                finish();
              }
            }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable));
      }
    }
  }

  /**
   * Loads the picked image as a bitmap, then saves it to a file and runs face detection, zipping
   * both results. A missing detection result yields null points, which blocks the upload above.
   */
  private rx.Observable<Pair<String, List<Point>>> detectFaceLandMarksFromImagePicker(Uri selectedImage) {
    return GeneralHelpers.getBitmapFromUri(this, selectedImage)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .flatMap(bitmap -> rx.Observable.zip(GeneralHelpers.saveBitmapToFile(this, bitmap),
            FaceDetectorHelper.getFacesList(bitmap, true),
            (photoPath, faceDetectionResult) -> Pair.create(photoPath, faceDetectionResult != null ? faceDetectionResult.points : null)));
  }

  private void safeUnsubscribe() {
    // Skips a null or already-ended subscription, so calling this repeatedly is harmless.
    if (skinAnalysisSubscription != null && !skinAnalysisSubscription.isUnsubscribed()) {
      skinAnalysisSubscription.unsubscribe();
    }
  }
}
