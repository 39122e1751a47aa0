/*
 * Shows one personal insight as a timed sequence of full-screen stories, with a subscription
 * paywall on the second story of gated insights. The insight whose id is in the shared
 * PiManager.currentPi is read from local storage first; when that lookup is empty or fails it is
 * fetched from the network. Either path stores the result back into PiManager.currentPi and starts
 * StoriesProgressView, whose onNext, onPrev and onComplete callbacks move counter, set
 * PiManager.currentStory, load its image and restyle the button, product list, bookmark icon and
 * paywall. Every touch passes through a swappable GestureDetector (a vertical fling closes the
 * screen) before reaching the reverse and skip tap areas. The paywall half loads subscription
 * plans, queries billing for their product details and labels longer plans with their saving
 * against the monthly plan.
 */
package com.talvafen.screens.personal_insights;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teresaholfeld.stories.StoriesProgressView;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.InsightType;
import com.talvafen.data.models.personal_insights.insights.db.DBInsight;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.data.models.personal_insights.insights.domain.InsightProduct;
import com.talvafen.data.models.personal_insights.insights.domain.InsightRoutineStep;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightItem;
import com.talvafen.data.models.subscriptions.TroveSubscription;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.subscription.SubscriptionAdapter;
import com.talvafen.screens.subscription.SubscriptionObject;
import com.talvafen.services.ApiService;
import com.talvafen.ui.listeners.StoryTapListener;
import com.talvafen.ui.listitems.InsightProductItem;
import com.talvafen.ui.listitems.InsightRoutineProductItem;
import com.talvafen.utils.PiManager;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Period;

public class StoryViewActivity extends BaseActivity implements StoriesProgressView.StoriesListener, ProductDetailsResponseListener, StoryTapListener {
    private static final String TAG = "SubscriptionsActivity";
    /**
     * Vertical distance between the start and end of a fling beyond which SwipeDetector closes the
     * screen; a fling from y=100 to y=400 (300 > 250) closes it, one from y=100 to y=300 does not.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;

    /**
     * Keys for the launching Intent's extras; the last three are read in getIntentData.
     */
    public static final String EXTRA_INSIGHT_ID = "extra_insight_id";
    public static final String EXTRA_NOTIF_ID = "extra_notif_id";
    public static final String EXTRA_IS_DEEPLINK = "extra_is_deeplink";
    public static final String EXTRA_IS_FROM_SAVED_CONTENT = "extra_is_from_saved_content";

    private StoriesProgressView storiesProgressView;
    private RecyclerView rvProducts;
    private ImageView storyImageView;
    private LinearLayout paywallView;
    private FrameLayout progressBar;
    private RelativeLayout storyViewContainer;
    private ImageView bookmarkIv;
    /**
     * True while the current story shows a product or routine list and the timer is held paused
     * for it; updateStoryState clears it before updateInsightGenreState may set it again.
     */
    private boolean isProductShowing = false;
    /**
     * Sent as the notif_id analytics property, with null sent as an empty string.
     */
    private String notifId = null;
    /**
     * Decides how the screen is left (goToMain instead of finish) and whether a network-fetched
     * insight is saved to the database.
     */
    private boolean isFromDeeplink = false;
    /**
     * Forces the insight's bookmarked flag on load and makes getInsightVia report "bookmark".
     */
    private boolean isFromSavedContent = false;

    /**
     * Replaced rather than toggled: initGestureDetector installs SwipeDetector,
     * disableGestureDetector installs SimpleTouchDetector, which swallows flings without closing
     * the screen.
     */
    private GestureDetector gestureDetector;

    @BindView(R.id.subscriptions_rvList)
    RecyclerView rvList;

    @BindView(R.id.subscriptions_btnSubscribe)
    Button btnSubscribe;

    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * Full, unfiltered billing result, kept so updateUI can find the monthly price among all
     * returned products.
     */
    private List<ProductDetails> skuDetailsList;
    private SubscriptionAdapter adapter;
    private Button storyBtn;


    /**
     * Missing keys fall back to false and null, so a plain launch behaves as opened from home.
     */
    @Override
    protected void getIntentData(Bundle extras) {
        isFromDeeplink = extras.getBoolean(EXTRA_IS_DEEPLINK, false);
        notifId = extras.getString(EXTRA_NOTIF_ID, null);
        isFromSavedContent = extras.getBoolean(EXTRA_IS_FROM_SAVED_CONTENT, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The swipe-to-close detector is in place before any touch can reach dispatchTouchEvent.
        initGestureDetector();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storyViewContainer = findViewById(R.id.storyViewContainer);
        paywallView = findViewById(R.id.paywallView);
        storyImageView = findViewById(R.id.storyImageView);
        storiesProgressView = findViewById(R.id.stories);
        rvProducts = findViewById(R.id.rv_products);
        progressBar = findViewById(R.id.progress_bar);

        ImageView closeIv = findViewById(R.id.ivCloseStoryView);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinish();
            }
        });

        bookmarkIv = findViewById(R.id.ivBookmark);
        bookmarkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStoryBookmark();
            }
        });

        storyBtn = findViewById(R.id.storyCtaBtn);

        // bind the view for reverse
        reverse = findViewById(R.id.reverse);
        reverse.setOnClickListener(reverseClickListener);
        reverse.setOnTouchListener(onTouchListener);

        // bind the view for skip
        skip = findViewById(R.id.skip);
        skip.setOnClickListener(skipClickListener);
        skip.setOnTouchListener(onTouchListener);

        // setup story
        loadInsightData();

        initPaywallView();
    }

    /**
     * Returning true from onFling makes the detector report a fling's last event as consumed, so
     * dispatchTouchEvent drops it without closing the screen.
     */
    private class SimpleTouchDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }

    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The null checks guard the case where the fling has no recorded start event; only
            // vertical travel is measured, so a long sideways fling does not close.
            if (e1 != null && e2 != null && Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                onFinish();
                return true;
            }
            return false;
        }
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new SwipeDetector());
    }

    private void disableGestureDetector() {
        gestureDetector = new GestureDetector(this, new SimpleTouchDetector());
    }

    /**
     * Expects PiManager.currentPi to already hold the insight id. The local lookup either emits
     * the stored insight, completes empty or fails; empty and failure both fall through to
     * fetchInsightFromNetwork, and only a found insight starts the stories here.
     */
    private void loadInsightData() {
        compositeDisposable.add(Repositories.getInstance().insightsRepository.getInsightById(PiManager.currentPi.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> fetchInsightFromNetwork())
                .doOnError(e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    fetchInsightFromNetwork();
                })
                .doOnSuccess(insight -> {
                    // Set before conversion so the domain model, and with it the bookmark icon,
                    // shows the insight as saved.
                    if (isFromSavedContent) {
                        insight.isBookmarkedByUser = true;
                    }
                    PiManager.currentPi = insight.toDomainModel();
                    loadInsightStory();
                })
                .subscribe());
    }

    /**
     * Runs the network lookup on the io scheduler and converts the result inside flatMap, still
     * off the main thread, so the blocking database save there does not stall the UI. Success
     * replaces PiManager.currentPi and starts the stories, after preloading the first story image
     * when it has one; failure shows a toast and leaves the screen.
     */
    private void fetchInsightFromNetwork() {
        showLoading(0);

        compositeDisposable.add(Repositories.getInstance().insightsRepository.getNetworkInsightById(PiManager.currentPi.id)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<NetworkInsightItem, ObservableSource<Insight>>() {
                    @Override
                    public ObservableSource<Insight> apply(NetworkInsightItem networkInsightItem) throws Exception {
                        DBInsight insight = networkInsightItem.toDatabaseModel();
                        if (isFromDeeplink) {
                            // Non-sticky insights opened from a deeplink are appended after the
                            // ones already stored for their genre: with 4 stored insights of that
                            // genre the new one gets index 5.
                            if (!networkInsightItem.genre.equals("sticky")) {
                                int lastIndex = Repositories.getInstance().insightsRepository.getInsightsCountByGenre(networkInsightItem.genre);
                                networkInsightItem.index = lastIndex + 1;
                            }

                            // blockingAwait makes the save finish before the insight is emitted,
                            // so a failed save ends the stream in the error handler below.
                            Repositories.getInstance().insightsRepository.saveNetworkInsightToDb(networkInsightItem)
                                    .blockingAwait();
                        }

                        if (isFromSavedContent) {
                            insight.isBookmarkedByUser = true;
                        }

                        return Observable.just(insight.toDomainModel());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .doOnError(e -> {
                    hideLoading();
                    showToast("Insight not found!");
                    if (isFromDeeplink) {
                        goToMain();
                    } else {
                        finish();
                    }
                })
                .subscribe(insight -> {
                    PiManager.currentPi = insight;
                    // load image for insight
                    if (insight != null && insight.stories.count > 0 && !"null".equals(insight.stories.data.get(0).getImageReference())) {
                        GlideApp.with(this)
                                .load(insight.stories.data.get(0).getImageReference())
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // cache insight images
                                        Repositories.getInstance().insightsRepository.cacheInsightImages(insight);
                                        hideLoading();
                                        storyImageView.setImageDrawable(resource);
                                        loadInsightStory();
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        loadInsightStory();
                                    }
                                });
                    } else if (insight != null && insight.stories.count > 0) {
                        hideLoading();
                        loadInsightStory();
                    }
                }));
    }

    /**
     * Both load paths end here, so the visible event is logged once per loaded insight, just
     * before the timer starts.
     */
    private void loadInsightStory() {
        visibleLogEvent();
        startStories();
    }

    /**
     * Flips the flag first and updates the icon at once, without waiting for storage. Bookmarking
     * writes a new record; un-bookmarking first looks up the stored bookmark row for this insight
     * and then deletes it by that row's id.
     */
    private void onStoryBookmark() {
        PiManager.currentPi.isBookmarkedByUser = !PiManager.currentPi.isBookmarkedByUser;
        if (PiManager.currentPi.isBookmarkedByUser) { // just bookmarked
            compositeDisposable.add(Repositories.getInstance().insightsRepository.bookmarkInsight(PiManager.currentPi.id, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            integer -> Log.i(TAG, "Bookmarked insight SUCCESS, insightId = " + PiManager.currentPi.id),
                            e -> Log.e(TAG, e.getLocalizedMessage(), e)));
        } else {
            compositeDisposable.add(Repositories.getInstance().insightsRepository.getBookmarkedInsightById(PiManager.currentPi.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        }
                    })
                    .doOnSuccess(new Consumer<DBInsightBookmark>() {
                        @Override
                        public void accept(DBInsightBookmark insightBookmark) throws Exception {
                            compositeDisposable.add(Repositories.getInstance().insightsRepository.unBookmarkInsight(insightBookmark.id, PiManager.currentPi.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            () -> Log.i(TAG, "UnBookmarked insight SUCCESS, insightId = " + PiManager.currentPi.id),
                                            e -> Log.e(TAG, e.getLocalizedMessage(), e)));
                        }
                    }).subscribe(insightBookmark -> { }, throwable -> { }));
        }

        updateStateBookmark();
    }

    /**
     * Each story runs for 10 seconds and playback starts at index 0. Expects at least one story,
     * since data.get(0) is read right after starting.
     */
    private void startStories() {
        storiesProgressView.setStoriesCount(PiManager.currentPi.stories.count);    // <- set stories
        storiesProgressView.setStoryDuration(10000L); // <- set a story duration
        storiesProgressView.setStoriesListener(this); // <- set listener
        counter = 0;
        storiesProgressView.startStories(counter); // <- start progress

        // load story image
        PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
        loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());
    }

    /**
     * Called whenever the current story changes. When no paywall applies, enableStoryView runs
     * updateInsightGenreState a second time after resuming, so a product or routine story ends up
     * paused again.
     */
    private void updateStoryState() {
        // update default state and cta button
        isProductShowing = false;
        updateInsightGenreState();
        updateStateBookmark();

        needToShowPaywall();
    }

    /**
     * Restores swipe-to-close first, then styles the screen by story type: general stories show
     * "Read full article" only when they have an article; product and routine stories with a
     * non-empty list show it, pause the timer so it can be browsed, and stop a vertical fling from
     * closing the screen. Routine stories also get a "Duplicate Routine" button. Any other type
     * hides the button.
     */
    private void updateInsightGenreState() {
        initGestureDetector();

        if (PiManager.currentStory.getStoryType() == InsightType.GENERAL) {
            storyBtn.setVisibility(View.INVISIBLE);
            if (!PiManager.currentStory.isArticleNullOrEmpty()) {
                storyBtn.setVisibility(View.VISIBLE);
                resetStoryBtn();
            }
        } else if (PiManager.currentStory.getStoryType() == InsightType.RECOMMENDED_PRODUCTS) {
            storyBtn.setVisibility(View.INVISIBLE);
            // A product story whose list is missing or empty is treated like a plain story: the
            // timer keeps running and the button stays hidden.
            if (PiManager.currentStory.products != null && PiManager.currentStory.products.data != null && !PiManager.currentStory.products.data.isEmpty()) {
                disableGestureDetector();
                rvProducts.setVisibility(View.VISIBLE);
                loadProductsView();
                isProductShowing = true;
                pauseStory();
            }
        } else if (PiManager.currentStory.getStoryType() == InsightType.RECOMMENDED_ROUTINE) {
            if (PiManager.currentStory.routine != null && PiManager.currentStory.routine.steps != null && PiManager.currentStory.routine.steps.data != null && !PiManager.currentStory.routine.steps.data.isEmpty()) {
                disableGestureDetector();
                rvProducts.setVisibility(View.VISIBLE);
                isProductShowing = true;
                pauseStory();
                loadRoutineProductsView();
                storyBtn.setVisibility(View.VISIBLE);
                storyBtn.setText("Duplicate Routine");
                // Replaces the article handler set by resetStoryBtn; a later general story puts it
                // back.
                storyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.showRoutineScreen(StoryViewActivity.this, PiManager.currentStory.routine.toUserRoutine(), true);
                        if (isFromDeeplink) {
                            goToMain();
                        } else {
                            finish();
                        }
                    }
                });
            }
        } else {
            storyBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a fresh FlexibleAdapter each time, one item per product with the activity passed as
     * the third argument, replacing whatever list the previous story showed.
     */
    private void loadProductsView() {
        List listItem = new ArrayList<>();
        for (InsightProduct product : PiManager.currentStory.products.data) {
            listItem.add(new InsightProductItem(null, product, this));
        }
        FlexibleAdapter adapter = new FlexibleAdapter(listItem);
        rvProducts.setAdapter(adapter);
    }

    /**
     * Same as loadProductsView, with one item per routine step.
     */
    private void loadRoutineProductsView() {
        List listItem = new ArrayList<>();
        for (InsightRoutineStep step : PiManager.currentStory.routine.steps.data) {
            listItem.add(new InsightRoutineProductItem(null, step, this));
        }

        FlexibleAdapter adapter = new FlexibleAdapter(listItem);
        rvProducts.setAdapter(adapter);
    }

    private void needToShowPaywall() {
        // Moving back to story 0 or on to story 2 lands in enableStoryView, which hides the
        // paywall again.
        if (counter == 1 && PiManager.currentPi.isShowPaywall()) { // paywall is shown on the second story
            // present paywall
            showPaywall();
        } else {
            enableStoryView();
        }
    }

    /**
     * The timer stays paused and flings stay swallowed until enableStoryView runs, for example
     * after a successful purchase dialog is dismissed.
     */
    private void showPaywall() {
        disableGestureDetector();
        pauseStory();
        paywallView.setVisibility(View.VISIBLE);
        storyImageView.setVisibility(View.GONE);
        rvProducts.setVisibility(View.GONE);
        storyBtn.setVisibility(View.GONE);
        bookmarkIv.setVisibility(View.GONE);
    }

    /**
     * Undoes showPaywall. Its resume and any pause from updateInsightGenreState are both posted
     * with the same 1 ms delay, so they run in call order and the later pause wins.
     */
    private void enableStoryView() {
        paywallView.setVisibility(View.GONE);
        storyImageView.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
        bookmarkIv.setVisibility(View.VISIBLE);
        resumeStory();
        updateInsightGenreState();
    }

    /**
     * Posted to the main looper instead of called directly, so it runs after any resume posted
     * earlier in the same pass.
     */
    private void pauseStory() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            storiesProgressView.pause();
            Log.i(TAG, "on pause");
        }, 1);
    }

    private void resumeStory() {
        // Leaving a paused state also restores swipe-to-close.
        initGestureDetector();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            storiesProgressView.resume();
            Log.i(TAG, "on resume");
        }, 1);
    }

    /**
     * Index of the current story in PiManager.currentPi.stories.data; also reported as the
     * position when the screen is dismissed.
     */
    private int counter = 0;

    @Override
    public void onNext() {
        // With 3 stories, counter 2 becomes 3, which fails the check, so nothing is loaded and
        // counter stays one past the last index.
        if (++counter < PiManager.currentPi.stories.count) {
            PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
            updateStoryState();
            loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());
        }
    }

    @Override
    public void onPrev() {
        // On the first story there is nothing to go back to, so counter stays 0.
        if (counter - 1 < 0) return;
        //get the previous visible story
        --counter;
        // Guards a counter left past the end by onNext: from 3 it drops to 2, a valid index for 3
        // stories.
        if (counter < PiManager.currentPi.stories.data.size()) {
            PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
            updateStoryState();
            loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());
        }
    }

    /**
     * Shows the story image in one of two ways. A "null" link gets a solid fill-colour drawable
     * and the story state is applied at once. A real link is loaded asynchronously and the state
     * is applied only from the Glide callbacks. fillColor must be a colour string Color.parseColor
     * accepts; otherwise it throws.
     */
    private void loadStoryImage(Object link, String fillColor) {
        Log.d(TAG, "init load story image");
        if ("null".equals(link)) {
            Log.d(TAG, "start loading color drawable story image");
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(fillColor));
            Drawable drawable = new ScaleDrawable(colorDrawable, 0, getResources().getDimensionPixelSize(R.dimen.story_width), 2.1311003E09F).getDrawable();
            GlideApp.with(this)
                    .load(drawable)
                    .transform(new FitCenter(), new RoundedCorners(32))
                    .defaultPlaceholder(this)
                    .into(storyImageView);
            adjustStoryViewContainerHeight();
            updateStoryState();
        } else {
            // start load story image
            Log.d(TAG, "start load story image glide");
            // While a remote image loads, taps cannot move on and the timer is paused.
            // postStoryLoad undoes both, and it runs from each Glide callback, a failed load
            // included.
            disableControl();
            pauseStory();
            progressBar.setVisibility(View.VISIBLE);
            // The image area shows the story's fill colour while the remote image loads.
            storyImageView.setBackgroundColor(Color.parseColor(fillColor));
            GlideApp.with(this)
                    .load(link)
                    .transform(new FitCenter(), new RoundedCorners(32))
                    .dontAnimate()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Log.d(TAG, "glide success story image height: " + resource.getIntrinsicHeight() + " width: " + resource.getIntrinsicWidth());
                            progressBar.setVisibility(View.GONE);
                            storyImageView.setImageDrawable(resource);
                            postStoryLoad();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            Log.d(TAG, "glide failed story image");
                            progressBar.setVisibility(View.GONE);
                            storyImageView.setImageDrawable(placeholder);
                            postStoryLoad();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onLoadCleared(errorDrawable);
                        }
                    });
        }
    }


    /**
     * Order matters: controls come back only after the timer resumes, and updateStoryState runs
     * last so a product list or paywall can pause the timer again afterwards.
     */
    private void postStoryLoad() {
        adjustStoryViewContainerHeight();
        resumeStory();
        enableControl();
        updateStoryState();
    }

    /**
     * Copies the image view's size from its last layout pass onto the container; before the first
     * layout pass both values are 0.
     */
    private void adjustStoryViewContainerHeight() {
        ViewGroup.LayoutParams params = storyViewContainer.getLayoutParams();
        params.height = storyImageView.getHeight();
        params.width = storyImageView.getWidth();
        Log.i("STORY_VIEW", "height: " + storyImageView.getHeight());
        Log.i("STORY_VIEW", "width " + storyImageView.getWidth());

        storyViewContainer.setLayoutParams(params);
        storyViewContainer.requestLayout();
    }

    private void updateStateBookmark() {
        // The icon reflects isBookmarked(), checked after every story change and after each
        // toggle.
        if (PiManager.currentPi.isBookmarked()) {
            bookmarkIv.setImageResource(R.drawable.ic_bookmarked);
        } else {
            bookmarkIv.setImageResource(R.drawable.ic_bookmark_2);
        }
    }

    @Override
    public void onComplete() {
        // when all stories complete, the insight is marked as read in storage
        PiManager.currentPi.isRead = true; // insight is read

        // The shared insight is reset and the screen is left only after markRead succeeds; on
        // failure the error is only logged and the screen stays open on the finished story.
        compositeDisposable.add(Repositories.getInstance().insightsRepository.markRead(PiManager.currentPi.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            PiManager.reset();
                            if (isFromDeeplink) {
                                goToMain();
                            } else {
                                finish();
                            }
                        },
                        e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }


    // Controls

    private View reverse;
    /**
     * Invisible tap areas over the story: reverse goes back, skip goes forward. Both take the
     * click listener and the long-press touch listener, and disableControl removes both from each.
     */
    private View skip;
    View.OnClickListener reverseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            storiesProgressView.reverse();
        }
    };

    View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both branches skip; the flag is cleared first when a list is showing.
            if (isProductShowing) {
                isProductShowing = false;
                storiesProgressView.skip();
            } else {
                storiesProgressView.skip();
            }
        }
    };

    /**
     * Reattaches exactly the listeners set in onCreate.
     */
    private void enableControl() {
        reverse.setOnTouchListener(onTouchListener);
        reverse.setOnClickListener(reverseClickListener);
        skip.setOnTouchListener(onTouchListener);
        skip.setOnClickListener(skipClickListener);
    }

    /**
     * With no listeners, taps and performClick on these views do nothing while a remote image
     * loads.
     */
    private void disableControl() {
        reverse.setOnTouchListener(null);
        reverse.setOnClickListener(null);
        skip.setOnTouchListener(null);
        skip.setOnClickListener(null);
    }

    /**
     * Time of the last ACTION_DOWN on a tap area, compared against on ACTION_UP.
     */
    long pressTime = 0L;
    long limit = 500L; // long press threshold: 500ms

    /**
     * Holding a tap area pauses the timer. A press held longer than the limit consumes ACTION_UP,
     * so the click does not fire: down at 1000 ms and up at 1700 ms (700 > 500) only pauses and
     * resumes; up at 1300 ms (300) lets the click skip or reverse.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    // Returning false keeps the press flowing to the view, so a short tap can
                    // still become a click.
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();

                    return limit < now - pressTime;
            }
            return false;
        }
    };

    /**
     * Restores the article label and handler after a routine story replaced both.
     */
    private void resetStoryBtn() {
        storyBtn.setText("Read full article");
        setupStoryBtnArticleClickHandler();
    }

    private void setupStoryBtnArticleClickHandler() {
        storyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openArticlesScreen(StoryViewActivity.this, PiManager.currentStory.articleCategory);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Very important !
        storiesProgressView.destroy();
        super.onDestroy();
    }

    /*------------------ Paywall ------------------*/

    private ArrayList<String> skus = new ArrayList<>();

    /**
     * Builds an empty list first so the paywall has an adapter before the plans arrive.
     */
    private void initPaywallView() {
        setupUI();
        loadData();
    }

    private void setupUI() {
        adapter = new SubscriptionAdapter(this, new ArrayList<>());

        rvList.setAdapter(adapter);
    }

    /**
     * On success the plans go to getProductsDetails; the loading view is hidden whether the
     * request succeeds or fails.
     */
    private void loadData() {
        compositeDisposable.add(ApiService.getSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loadingView.setVisibility(View.GONE))
                .subscribe(this::getProductsDetails, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * With no plans it returns early, leaving the empty list. Otherwise the plan ids, in plan
     * order, become skus, which updateUI later uses to order the billing results.
     */
    private void getProductsDetails(List<TroveSubscription> subscriptionPlans) {
        if (subscriptionPlans == null || subscriptionPlans.size() == 0) {
            return;
        }
        skus = new ArrayList<>();
        for (TroveSubscription subscription : subscriptionPlans) {
            skus.add(subscription.productId);
        }
        TroveApp.getInstance().getIAPService().querySkuDetails(skus, this);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        skuDetailsList = list;
        updateUI(list);
    }

    /**
     * Rebuilds the paywall list in the order of skus. Ids billing did not return are dropped, and
     * the first matching detail is taken per id. The first offer's first pricing phase supplies
     * the period and price.
     */
    private void updateUI(List<ProductDetails> skuDetails) {
        List<ProductDetails> newSkuDetails = new ArrayList<>();
        for (String sku : skus) {
            for (ProductDetails skuDetail : skuDetails) {
                if (sku.equals(skuDetail.getProductId())) {
                    newSkuDetails.add(skuDetail);
                    break;
                }
            }
        }

        ArrayList<SubscriptionObject> subscriptionObjects = new ArrayList<>();
        if (newSkuDetails.size() > 0) {
            long monthlyPriceMicros = getMonthlyPriceAmountMicros(skuDetailsList);
            for (ProductDetails productDetails : newSkuDetails) {
                SubscriptionObject object = new SubscriptionObject(productDetails);
                Period period = Period.parse(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
                // Converts the ISO-8601 billing period to months: "P1Y" gives 12, "P3M" gives 3,
                // and "P1M" gives 1, which gets no saving label.
                int months = period.getYears();
                months *= 12;

                months += period.getMonths();

                if (months > 1) {
                    long priceMicros = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                    // Example: monthly 9,990,000 micros and yearly 59,990,000 give a parent price
                    // of 119,880,000 and a saving of 59,890,000, i.e. 49.95%, truncated to 49.
                    // With no monthly plan the monthly price is 0, the saving is negative and no
                    // label is set.
                    long parentPriceMicros = months * monthlyPriceMicros;
                    long saving = parentPriceMicros - priceMicros;
                    if (saving > 0) {
                        int per = (int) (((double) saving / parentPriceMicros) * 100);
                        object.setSaving(getString(R.string.save_percent, per));
                    }
                }
                subscriptionObjects.add(object);
            }
        }

        // Replaces the adapter from setupUI; onSubscribeClick reads the selection from this new
        // one.
        adapter = new SubscriptionAdapter(this, subscriptionObjects);
        adapter.notifyDataSetChanged();
        rvList.setAdapter(adapter);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Searches the full billing list for the first product whose period has a month part of 1,
     * such as "P1M", and returns its price in micros, or 0 when there is none.
     */
    private long getMonthlyPriceAmountMicros(List<ProductDetails> skuDetailsList) {
        for (ProductDetails skuDetail : skuDetailsList) {
            Period period = Period.parse(skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
            if (period.getMonths() == 1) {
                return skuDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            }
        }

        return 0;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registering here also delivers a sticky PremiumSubscriptionEvent posted while the screen
        // was not registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        // The shared insight state is cleared whenever the screen stops, not only when it
        // finishes.
        PiManager.reset();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        if (event.visible)
            showLoading(event.messageResId);
        else
            hideLoading();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPremiumSubscriptionEvent(PremiumSubscriptionEvent event) {
        // Removing the sticky event at once means it is handled a single time and not redelivered
        // on the next registration.
        EventBus.getDefault().removeStickyEvent(PremiumSubscriptionEvent.class);
        if (event.isSuccess) {
            // Only after the success dialog is dismissed are the paywall hidden and the story
            // resumed; on failure the paywall stays up.
            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.purchase_success, dialogInterface -> {
                enableStoryView();
            });
        } else {
            UIHelpers.showUnknownErrorDialog(this, null);
        }
    }

    @OnClick(R.id.subscriptions_btnSubscribe)
    public void onSubscribeClick() {
        // Does nothing until billing details are loaded and a plan with product details is
        // selected.
        if (adapter.getSkuDetailsList() != null && adapter.getSkuDetailsList().size() > 0 && adapter.getSelectedItem() != null && adapter.getSelectedItem().skuDetails != null) {
            TroveApp.getInstance().getIAPService().purchase(this, adapter.getSelectedItem().skuDetails);
        }
    }

    /**
     * Resumes the timer paused for the list, hides the list on the next main-looper pass, then
     * goes back through the reverse tap area's click listener, which does nothing while controls
     * are disabled.
     */
    @Override
    public void onTapBackward() {
        storiesProgressView.resume();
        hideProductsView();
        reverse.performClick();
    }

    private void hideProductsView() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rvProducts.setVisibility(View.GONE);
            }
        }, 1);
    }

    @Override
    public void onTapForward() {
        // Same as onTapBackward, moving forward through the skip tap area.
        storiesProgressView.resume();
        hideProductsView();
        skip.performClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Every touch reaches the gesture detector before any view; an event it consumes, such as
        // the end of a fling, never reaches the tap areas or the product list.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches no child handled are fed to the detector as well; without one they are simply
        // consumed.
        if (gestureDetector == null) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Logs the dismissal with the current story index, then leaves the same way as every other
     * exit path.
     */
    private void onFinish() {
        Analytics.logEvent("Insight", "action_completed", Analytics.newPropertyBuilder()
                .setProperty("action", "insight_dismissed")
                .setProperty("insight_id", String.valueOf(PiManager.currentPi.id))
                .setProperty("position", String.valueOf(counter))
                .setProperty("via", getInsightVia())
                .build());

        if (isFromDeeplink) {
            goToMain();
        } else {
            finish();
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen's task and starts MainActivity as its new
        // root, which matters when the screen was opened from a deeplink with nothing beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    private void visibleLogEvent() {
        Analytics.logEvent("Insight", "visible_view", Analytics.newPropertyBuilder()
                .setProperty("view_name", "insight")
                .setProperty("insight_id", String.valueOf(PiManager.currentPi.id))
                .setProperty("via", getInsightVia())
                .setProperty("notif_id", getNotifId())
                .build());
    }

    private String getInsightVia() {
        // Saved content overrides the entry point: deeplink plus saved content gives "bookmark",
        // deeplink alone "notif", neither "home".
        String via = isFromDeeplink ? "notif" : "home";
        return isFromSavedContent ? "bookmark" : via;
    }

    private String getNotifId() {
        return notifId == null ? "" : notifId;
    }

}
