/*
 * Shows an insight's stories full-screen in a bottom sheet, with a subscription paywall that can
 * replace the story view. Creating the view binds the layout, fetches the current insight (falling
 * back to the one already in PiManager), starts the progress bar and loads each story's image as
 * the StoriesProgressView moves through onNext and onPrev. Shared state lives in PiManager
 * (currentPi, currentStory) and in counter, which must stay in step with the progress view's story
 * index. Alongside this, plans are fetched from ApiService, their SKU details are queried from
 * billing and the results are rendered by SubscriptionAdapter. Purchase results come back through
 * EventBus while the sheet is started.
 */
package com.talvafen.ui.bottomsheet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.teresaholfeld.stories.StoriesProgressView;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.InsightType;
import com.talvafen.data.models.subscriptions.TroveSubscription;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.subscription.SubscriptionsActivity;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PiManager;
import com.talvafen.utils.UIHelpers;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Period;

public class StoryViewBottomSheet extends BottomSheetDialogFragment implements StoriesProgressView.StoriesListener, SkuDetailsResponseListener{
    private static final String TAG = SubscriptionsActivity.class.getSimpleName();
    private View view;
    BaseActivity mainActivity;
    private StoriesProgressView storiesProgressView;
    private ImageView image;
    private RelativeLayout storyView;
    private Button storyBtn;
    /**
     * Index of the story on screen: onNext raises it, onPrev lowers it and startStories resets it
     * to 0. needToShowPaywall reads it, so it must match the progress view.
     */
    private int counter = 0;
    private LinearLayout paywallView;
    /**
     * Billing details from the last query, in billing's order; onSubscribeClick indexes it with
     * the adapter's selected position.
     */
    private List<SkuDetails> skuDetailsList;
    @BindView(R.id.subscriptions_btnSubscribe)
    Button btnSubscribe;
    @BindView(R.id.subscriptions_rvList)
    RecyclerView rvList;
    @BindView(R.id.loading_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading_view)
    View loadingView;
    protected CompositeDisposable compositeDisposable;
    private List<TroveSubscription> subscriptionPlans;
    private SubscriptionAdapter adapter;
    private ImageView bookmarkIv;
    private RecyclerView rvProducts;
    /**
     * True while a products story has paused playback; the skip handler uses it to move on without
     * the paywall check.
     */
    private boolean isProductShowing = false;

    /**
     * Public no-argument constructor, which the framework needs to recreate the sheet. The
     * recreated sheet has no activity to show loading on.
     */
    public StoryViewBottomSheet() {
        this(null);
    }

    /**
     * mainActivity may be null (see the no-arg constructor); only onShowLoadingEvent uses it, and
     * it checks for null first.
     */
    public StoryViewBottomSheet(BaseActivity mainActivity) {
        this.mainActivity = mainActivity;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        // Cancels every subscription added so far, so repository, API and bookmark callbacks stop
        // once the view is gone.
        if (compositeDisposable != null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheet = super.onCreateDialog(savedInstanceState);
        // Sizing runs when the dialog is shown, so the design_bottom_sheet container looked up in
        // setupFullHeight is part of the dialog by then.
        bottomSheet.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                setupFullHeight(bottomSheetDialog);
            }
        });

        return bottomSheet;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // Sets the sheet to the full window height and expands it, so it opens at full size
        // instead of at the collapsed peek height.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        // If the sheet has no layout params, the height is left alone and the null params are
        // passed back unchanged.
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Assumes the fragment's context is an Activity; the result is the default display's height in
     * pixels.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_story_view, container, false);
        // Binds the @BindView fields (subscribe button, plan list, loading views) before initViews
        // and setupUI use rvList.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private View findViewById(int id) {
        return view.findViewById(id);
    }

    private void initViews() {

        storyView = (RelativeLayout) findViewById(R.id.storyViewContainer);
        paywallView = (LinearLayout) findViewById(R.id.paywallView);
        image = (ImageView) findViewById(R.id.storyImageView);
        storiesProgressView = (StoriesProgressView) findViewById(R.id.stories);
        rvProducts = (RecyclerView) findViewById(R.id.rv_products);

        ImageView ivCloseStoryView = (ImageView) findViewById(R.id.ivCloseStoryView);
        ivCloseStoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        bookmarkIv = (ImageView) findViewById(R.id.ivBookmark);
        bookmarkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStoryBookmark();
            }
        });

        storyBtn = (Button) findViewById(R.id.storyCtaBtn);

        View reverse = findViewById(R.id.reverse);
        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storiesProgressView.reverse();
                // Re-runs the paywall check after going back, using counter as it stands once
                // reverse() returns.
                needToShowPaywall();
            }
        });
        // A shared touch listener: holding pauses the stories, and a hold over 500 ms keeps the
        // tap action from firing.
        reverse.setOnTouchListener(onTouchListener);

        View skip = findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a products story has paused playback, skipping clears the flag and moves
                // on without the paywall check here.
                if (isProductShowing) {
                    isProductShowing = false;
                    storiesProgressView.skip();
                } else {
                    storiesProgressView.skip();
                    needToShowPaywall();
                }
            }
        });
        skip.setOnTouchListener(onTouchListener);

        // Stories start only after the insight load below finishes; the paywall setup runs
        // independently of it.
        loadInsightData();
        initPaywallView();
    }

    /**
     * Refreshes PiManager.currentPi from the repository by id, so PiManager.currentPi must be set
     * before the sheet opens. On error it logs and continues with the insight already held, so the
     * stories play either way.
     */
    private void loadInsightData() {
        //update PiManager info
        compositeDisposable.add(Repositories.getInstance().insightsRepository.getInsightById(PiManager.currentPi.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(dbInsight -> {
                    //update pi manager
                    PiManager.currentPi = dbInsight.toDomainModel();
                    loadInsightStory();
                }, error -> {
                    Log.e(TAG, error.getLocalizedMessage(), error);
                    //continue with local insight story
                    loadInsightStory();
                }));
    }

    /**
     * startStories must run first because it sets PiManager.currentStory, which updateState reads.
     */
    private void loadInsightStory() {
        startStories();
        updateState();
    }


    private void onStoryBookmark() {

        // The flag flips locally at once; the repository calls below only log their outcome.
        PiManager.currentPi.isBookmarkedByUser = !PiManager.currentPi.isBookmarkedByUser;

        if (PiManager.currentPi.isBookmarkedByUser) {
            //bookmark insight
            compositeDisposable.add(Repositories.getInstance().insightsRepository.bookmarkInsight(PiManager.currentPi.id, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> Log.i(TAG, "Bookmarked insight SUCCESS, insightId = " + PiManager.currentPi.id),
                            e -> Log.e(TAG, e.getLocalizedMessage(), e)));

        } else {
            //un bookmark insight
            compositeDisposable.add(Repositories.getInstance().insightsRepository.getBookmarkedInsightById(PiManager.currentPi.id)
                    .flatMapCompletable(insightBookmark -> {
                        // Unbookmarking needs the stored bookmark's own id, so the bookmark is
                        // looked up first. The removal runs as its own subscription, and the outer
                        // chain completes at once.
                        compositeDisposable.add(Repositories.getInstance().insightsRepository.unBookmarkInsight(insightBookmark.id, PiManager.currentPi.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> Log.i(TAG, "UnBookmarked insight SUCCESS, insightId = " + PiManager.currentPi.id),
                                        e -> Log.e(TAG, e.getLocalizedMessage(), e)));

                        return Completable.complete();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {}, e -> Log.e(TAG, e.getLocalizedMessage(), e)));

        }

        // Runs right after the toggle, not after the repository call, so the icon changes
        // immediately.
        updateStateBookmark();

    }

    private void startStories() {
        // Each story runs 10 s (10000 ms). The count comes from stories.count, while stories.data
        // holds the story objects that counter indexes.
        storiesProgressView.setStoriesCount(PiManager.currentPi.stories.count);
        storiesProgressView.setStoryDuration(10000L);
        storiesProgressView.setStoriesListener(this);

        // Restarts at the first story so that counter matches the progress view.
        counter = 0;
        storiesProgressView.startStories(counter);

        PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
        loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());

    }

    private void updateState() {
        // Products from the previous story are hidden and the flag is cleared before the new
        // story's type decides them again.
        rvProducts.setVisibility(View.GONE);
        isProductShowing = false;
        updateInsightGenreState();
        updateStateBookmark();
        needToShowPaywall();
    }

    private void updateInsightGenreState() {
        // GENERAL shows the article button only when the story has an article.
        // RECOMMENDED_PRODUCTS shows the product list and pauses playback. RECOMMENDED_ROUTINE
        // shows the list plus a button that opens the routine screen. Any other type hides the
        // button.
        if (PiManager.currentStory.getStoryType() == InsightType.GENERAL) {
            storyBtn.setVisibility(View.INVISIBLE);
            if (!PiManager.currentStory.isArticleNullOrEmpty()) {
                storyBtn.setVisibility(View.VISIBLE);
                resetStoryBtn();
            }

        } else if (PiManager.currentStory.getStoryType() == InsightType.RECOMMENDED_PRODUCTS) {

            storyBtn.setVisibility(View.INVISIBLE);

            if (PiManager.currentStory.products != null && PiManager.currentStory.products.data != null && !PiManager.currentStory.products.data.isEmpty()) {
                rvProducts.setVisibility(View.VISIBLE);
                loadProductsView();
                isProductShowing = true;
                pauseStory();
            }

        } else if (PiManager.currentStory.getStoryType() == InsightType.RECOMMENDED_ROUTINE) {

            if (PiManager.currentStory.routine != null && PiManager.currentStory.routine.steps != null
                    && PiManager.currentStory.routine.steps.data != null && !PiManager.currentStory.routine.steps.data.isEmpty()) {
                rvProducts.setVisibility(View.VISIBLE);
                loadRoutineProductsView();
                storyBtn.setVisibility(View.VISIBLE);
                storyBtn.setText("Duplicate Routine");
                storyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.showRoutineScreen(getActivity(), PiManager.currentStory.routine.toUserRoutine(), true);
                    }
                });
            }
        } else {
            //hide btn
            storyBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void loadProductsView() {

    }

    private void loadRoutineProductsView() {

    }

    /**
     * The paywall appears only on the second story (counter 1) and only when the insight asks for
     * it; every other case shows the story view.
     */
    private void needToShowPaywall() {
        if (counter == 1 && PiManager.currentPi.isShowPaywall())
            showPaywall();
        else
            enableStoryView();
    }

    /**
     * Pauses playback and swaps the story view for the paywall. enableStoryView swaps back, and
     * after a successful purchase resumeStory restarts playback.
     */
    private void showPaywall() {
        pauseStory();
        paywallView.setVisibility(View.VISIBLE);
        storyView.setVisibility(View.GONE);
    }

    private void enableStoryView() {
        paywallView.setVisibility(View.GONE);
        storyView.setVisibility(View.VISIBLE);
    }

    private void pauseStory() {
        // Posted through a Handler with a 1 ms delay, so the pause runs after the current call
        // stack returns rather than inside it.
        new Handler().postDelayed(() -> storiesProgressView.pause(), 1);
    }

    private void resumeStory() {
        new Handler().postDelayed(() -> storiesProgressView.resume(), 1);
    }

    /**
     * Called by the progress view as it moves on. counter is incremented even past the last story:
     * with count 3 and counter 2 it becomes 3, which is not below 3, so nothing is loaded.
     */
    @Override
    public void onNext() {
        rvProducts.setVisibility(View.GONE);
        if (++counter < PiManager.currentPi.stories.count) {
            PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
            loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());
            updateState();
        }
    }

    @Override
    public void onPrev() {
        rvProducts.setVisibility(View.GONE);
        // At the first story (counter 0), going back does nothing, so counter never drops below 0.
        if ((counter - 1) < 0) return;
        if (--counter < PiManager.currentPi.stories.data.size()) {
            PiManager.currentStory = PiManager.currentPi.stories.data.get(counter);
            loadStoryImage(PiManager.currentStory.getImageReference(), PiManager.currentStory.getFillColor());
            updateState();
        }
    }

    /**
     * fillColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException.
     */
    private void loadStoryImage(Object url, String fillColor) {
        image.setBackgroundColor(Color.parseColor(fillColor));
        GlideApp.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .defaultPlaceholderWithFallbackImage(getContext(), R.drawable.shape_transparent)
                .into(image);

        // Glide loads asynchronously, so these are the image view's current dimensions, not
        // necessarily those of the new image.
        ViewGroup.LayoutParams params = storyView.getLayoutParams();
        params.height = image.getHeight();
        params.width = image.getWidth();
        storyView.setLayoutParams(params);
        storyView.requestLayout();
    }

    private void updateStateBookmark() {
        if (PiManager.currentPi.isBookmarked()) {
            bookmarkIv.setImageResource(R.drawable.ic_bookmarked);
        } else {
            bookmarkIv.setImageResource(R.drawable.ic_bookmark_2);
        }
    }

    @Override
    public void onComplete() {
        // The read flag is set locally at once. PiManager resets and the sheet closes only after
        // markRead succeeds; on failure the error is logged and the sheet stays open.
        PiManager.currentPi.isRead = true;
        compositeDisposable.add(Repositories.getInstance().insightsRepository.markRead(PiManager.currentPi.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            PiManager.reset();
                            dismiss();
                        }
                        , error -> Log.e(TAG, error.getLocalizedMessage(), error)));
    }

    /**
     * Restores the article label and click handler, since storyBtn is reused across stories and a
     * routine story may have changed both.
     */
    private void resetStoryBtn() {
        storyBtn.setText("Read full article");
        setupStoryBtnArticleClickHandler();
    }

    private void setupStoryBtnArticleClickHandler() {
        storyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openArticlesScreen(getActivity(), "");
            }
        });
    }

    @Override
    public void onDestroy() {
        storiesProgressView.destroy();
        super.onDestroy();
    }

    /**
     * PAY WALL VIEW:
     */
    private void initPaywallView() {
        // An empty adapter is installed first so the list has one before the plans and billing
        // details arrive.
        setupUI();
        loadData();
    }

    private void setupUI() {
        adapter = new SubscriptionAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
    }

    private void loadData() {
        // Results are handled on the main thread. The chain continues in getProductsDetails and
        // then, through the billing callback, in onSkuDetailsResponse.
        compositeDisposable.add(ApiService.getSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> getProductsDetails(list),
                        error -> Log.e(TAG, error.getLocalizedMessage(), error)));
    }

    private void getProductsDetails(List<TroveSubscription> plans) {
        // Plans are stored even when empty; with none, no billing query is made and the list keeps
        // its empty adapter.
        this.subscriptionPlans = plans;
        if (plans == null || plans.size() == 0) {
            return;
        }

        List<String> skuList = new ArrayList<>();
        for (TroveSubscription plan : plans) {
            skuList.add(plan.productId);
        }

        // SKU ids follow plan order, and billing answers through this fragment's
        // onSkuDetailsResponse.
        TroveApp.getInstance().getIAPService().querySkuDetails(skuList, this);
    }

    /**
     * billingResult is not inspected; a null or empty list gives an empty plan list.
     */
    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
        updateUI(skuDetailsList);
    }

    private void updateUI(List<SkuDetails> skuDetailsList) {
        ArrayList<SubscriptionObject> subscriptionObjects = new ArrayList<>();
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            // If no SKU has a period of exactly one month, the base is 0. totalPrice is then 0,
            // saving is negative and no saving text is set.
            long minPriceAmountMicros = getMonthlyPriceAmountMicros(this.skuDetailsList);
            for (SkuDetails skuDetail : skuDetailsList) {
                SubscriptionObject subObject = new SubscriptionObject(skuDetail);
                Period period = Period.parse(skuDetail.getSubscriptionPeriod());
                int yearCount = period.getYears();
                int monthCount = period.getMonths();
                if (yearCount > 0) {
                    // Years are folded into months, so P1Y gives 12.
                    monthCount += (yearCount * 12);
                }
                // Only plans longer than a month get a saving. Example: monthly at 9990000 micros
                // and a P1Y plan at 59990000 give totalPrice 119880000 and saving 59890000. The
                // ratio 0.4995… × 100 truncates to 49 percent.
                if (monthCount > 1) {
                    long priceAmountMicros = skuDetail.getPriceAmountMicros();
                    long totalPrice = monthCount * minPriceAmountMicros;
                    long saving = totalPrice - priceAmountMicros;
                    if (saving > 0) {
                        String savePercent = getString(R.string.save_percent, (int) (((double) saving / totalPrice) * 100));
                        subObject.setSaving(savePercent);
                    }
                }
                subscriptionObjects.add(subObject);
            }
        }
        // A new adapter replaces the old one, so the selection resets to the first row.
        adapter = new SubscriptionAdapter(subscriptionObjects);
        adapter.notifyDataSetChanged();
        rvList.setAdapter(adapter);
    }

    /**
     * Returns the price of the first SKU whose period has exactly one month, or 0 if there is
     * none; years are not counted, so P1Y does not match.
     */
    private long getMonthlyPriceAmountMicros(List<SkuDetails> skuDetailsList) {
        long priceAmountMicros = 0;
        for (SkuDetails skuDetail : skuDetailsList) {
            Period period = Period.parse(skuDetail.getSubscriptionPeriod());
            int monthCount = period.getMonths();
            if (monthCount == 1) {
                return skuDetail.getPriceAmountMicros();
            }
        }
        return priceAmountMicros;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started. A sticky purchase event posted in the meantime is
        // delivered when registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Also calls PiManager.reset(), as onComplete does after a successful markRead.
        PiManager.reset();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        if (event.visible) {
            // mainActivity is null after the no-arg constructor, and loading events are then
            // ignored.
            if (mainActivity != null)
                mainActivity.showLoading(event.messageResId);
        } else {
            if (mainActivity != null)
                mainActivity.hideLoading();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPremiumSubscriptionEvent(PremiumSubscriptionEvent event) {
        // Removing the sticky event keeps it from being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(PremiumSubscriptionEvent.class);
        if (event.isSuccess) {
            UIHelpers.showNoButtonDialog(getContext(), R.drawable.ic_valid, R.string.purchase_success,
                    dialog -> {
                        enableStoryView();
                        resumeStory();
                    });
        } else {
            UIHelpers.showUnknownErrorDialog(getContext(), null);
        }
    }

    @OnClick(R.id.subscriptions_btnSubscribe)
    public void onSubscribeClick() {
        // The selected position indexes skuDetailsList directly, because updateUI adds one row per
        // SKU in the same order.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            int selectedPos = adapter.getSelectedPositions();
            if (selectedPos != -1) {
                SkuDetails skuDetails = skuDetailsList.get(selectedPos);
                TroveApp.getInstance().getIAPService().purchase(getActivity(), skuDetails);
            }
        }
    }

    /**
     * Renders the plan rows and tracks one selected row by position, starting at 0. Tapping a row
     * selects it and rebinds every row, so only that row shows the selected background and check.
     */
    class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {
        private ArrayList<SubscriptionObject> mSkuDetails;
        private int selectedPos = 0;
        /**
         * Greedy: removes everything from the first '(' to the last ')'. "Premium (App)" becomes
         * "Premium " and trim gives "Premium".
         */
        private static final String REGEX_SKU_TITLE_TO_REMOVE = "\\(.*\\)";

        public SubscriptionAdapter(ArrayList<SubscriptionObject> skuDetailsList) {
            this.mSkuDetails = skuDetailsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_subscription_plan, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final SubscriptionObject info = mSkuDetails.get(position);
            SkuDetails skuDetails = mSkuDetails.get(position).skuDetails;
            String title = skuDetails.getTitle().replaceAll(REGEX_SKU_TITLE_TO_REMOVE, "").trim();
            String desc = skuDetails.getPrice();

            // For a trial plan, the price is split into letters and digits, and the last two
            // digits are treated as cents. "USD 59.99" gives currency "USD", digits "5999" and
            // pureNum "59"; 59 / 12 is 4 by integer division, shown as "USD 4.00/month". The text
            // treats the price as yearly.
            if (info.isTrialEnable()) {
                title = holder.itemView.getContext().getString(R.string.text_free_trial);
                String currency = skuDetails.getPrice().replaceAll("[^A-Za-z]+", "");
                String price = skuDetails.getPrice().replaceAll("[^\\d]", "").trim();
                String pureNum = price.substring(0, price.length() - 2);
                desc = "Then " + skuDetails.getPrice() + "/year (only " + currency + " " + Integer.parseInt(pureNum) / 12 + ".00/month)";
            }
            holder.tvTitle.setText(title);
            holder.tvDesc.setText(desc);

            if (TextUtils.isEmpty(info.saving)) {
                holder.tvSaving.setVisibility(View.GONE);
            } else {
                holder.tvSaving.setVisibility(View.VISIBLE);
                holder.tvSaving.setText(info.saving);
            }
            if (selectedPos == position) {
                holder.itemPlanView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.paywall_shape_bg_btn_selected));
                holder.ivCheckView.setImageResource(R.drawable.ic_checked_circle_purple);
            } else {
                holder.itemPlanView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.paywall_shape_bg_btn_unselected));
                holder.ivCheckView.setImageResource(R.drawable.ic_uncheck_circle_stroke);
            }

            holder.itemPlanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time; notifyDataSetChanged rebinds all
                    // rows to move the highlight.
                    selectedPos = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSkuDetails.size();
        }

        public int getSelectedPositions() {
            return selectedPos;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.itemViewPlan)
            RelativeLayout itemPlanView;
            @BindView(R.id.item_subscription_plan_tvTitle)
            TextView tvTitle;
            @BindView(R.id.item_subscription_check_iv)
            ImageView ivCheckView;
            @BindView(R.id.item_subscription_plan_tvDesc)
            TextView tvDesc;
            @BindView(R.id.item_subscription_plan_tvSaving)
            TextView tvSaving;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Pairs a billing SKU with optional saving text. saving stays null when updateUI finds no
     * saving, and the row then hides it.
     */
    class SubscriptionObject {
        private SkuDetails skuDetails;
        private String saving;

        public SubscriptionObject(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public void setSaving(String saving) {
            this.saving = saving;
        }

        public boolean isTrialEnable() {
            // A plan counts as a trial when billing reports a non-empty free-trial period.
            return skuDetails.getFreeTrialPeriod() != null && !skuDetails.getFreeTrialPeriod().isEmpty();
        }
    }

    /**
     * On ACTION_DOWN it records the time, pauses and returns false so the press reaches the view.
     * On ACTION_UP it resumes and returns true when the press lasted over limit (500 ms).
     * Returning true consumes the release, so a long hold only pauses and does not fire the skip
     * or reverse click.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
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
     * pressTime is the time of the last ACTION_DOWN in ms; limit is the hold length past which a
     * release no longer counts as a tap.
     */
    long pressTime = 0L;
    long limit = 500L;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
