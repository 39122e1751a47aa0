/*
 * Collects a well-being log, with one choice each for feeling, sleep, period and skin plus
 * free-text notes, and submits it with a selfie and two product id lists taken from the launching
 * intent. onCreate reads the intent extras and builds four option grids. Each grid's click handler
 * toggles a selection and then re-checks whether submit may be enabled. On submit, the answers
 * become a WellBeing, and the photo is uploaded to Firebase Storage unless it is already a web
 * URL. The repository then saves the entry, the user is refreshed from the API, and a result
 * dialog opens. All Rx work is held in one CompositeSubscription that is released in onDestroy.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.items.wellbeing.WellBeingFeelingOptionItem;
import com.talvafen.adapters.items.wellbeing.WellBeingOptionAdapter;
import com.talvafen.adapters.items.wellbeing.WellBeingOptionItem;
import com.talvafen.adapters.items.wellbeing.WellBeingPeriodOptionItem;
import com.talvafen.adapters.items.wellbeing.WellBeingSkinOptionItem;
import com.talvafen.adapters.items.wellbeing.WellBeingSleepOptionItem;
import com.talvafen.alarm.impl.SkinLogAlarm;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.UploadingWellBeingDialog;
import com.talvafen.dialogs.WellBeingResultDialog;
import com.talvafen.event.ChallengesUpdatedEvent;
import com.talvafen.event.SkinLogDoneEvent;
import com.talvafen.event.StreakTaskCompletedEvent;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.User;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.models.wellbeing.WellBeingData;
import com.talvafen.models.wellbeing.WellBeingFeeling;
import com.talvafen.models.wellbeing.WellBeingPeriod;
import com.talvafen.models.wellbeing.WellBeingSkin;
import com.talvafen.models.wellbeing.WellBeingSleep;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.WellBeingRepository;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.Utils;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitWellBeingActivity extends TroveBaseActivity {

    private final static String TAG = "SubmitWellBeingActivity";

    /**
     * Injected fields are null until the component's inject call in onCreate, so nothing may read
     * them before that line.
     */
    @Inject
    SkinLogAlarm skinLogAlarmAlgorithm;
    @Inject
    WellBeingRepository wellBeingRepository;
    @Inject
    EventBus eventBus;
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    UserDao userDao;

    @BindView(R.id.layout_root)
    ViewGroup layoutRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_text_notes)
    EditText notesTextInput;
    @BindView(R.id.recycler_options_feeling)
    RecyclerView recyclerOptionsFeeling;
    @BindView(R.id.recycler_options_sleep)
    RecyclerView recyclerOptionsSleep;
    @BindView(R.id.recycler_options_period)
    RecyclerView recyclerOptionsPeriod;
    @BindView(R.id.period_group)
    Group periodGroup;
    @BindView(R.id.recycler_options_skin)
    RecyclerView recyclerOptionsSkin;
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    /**
     * One adapter per question. Each is assigned in its setup method and read later by
     * updateSubmitButtonState and getWellBeingBasedOnAnswers.
     */
    private WellBeingOptionAdapter<WellBeingFeelingOptionItem> feelingOptionsAdapter;
    private WellBeingOptionAdapter<WellBeingSleepOptionItem> sleepOptionsAdapter;
    private WellBeingOptionAdapter<WellBeingPeriodOptionItem> periodOptionsAdapter;
    private WellBeingOptionAdapter<WellBeingSkinOptionItem> skinOptionsAdapter;
    /**
     * Holds the submit pipeline's subscription so onDestroy can cancel it along with any upload
     * still in progress.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Selfie location from the intent. saveWellBeing sends a string matching Patterns.WEB_URL as
     * it is and treats anything else as a local file path to upload.
     */
    private String photoUrl = null;
    /**
     * Product id lists from the intent. getIntegerArrayListExtra returns null when an extra is
     * absent and that null replaces these empty defaults, so getWellBeingBasedOnAnswers
     * null-checks both lists.
     */
    private List<Integer> idsOld = new ArrayList<>();
    private List<Integer> idsNew = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the injected fields, including the userDao read in
        // setupPeriodOptionsRecycler below.
        ApplicationTrove.getAppComponent().inject(this);
        setContentView(R.layout.activity_submit_well_being);
        // Binding must follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);
        screenCurrent = "WELLBEING";

        // A "PUSH" bundle is present only when the screen is opened from a notification, and then
        // its "source" replaces screenSource for the entry event below.
        Bundle bundleExtra = getIntent().getBundleExtra("PUSH");
        if (bundleExtra != null) {
            screenSource = bundleExtra.getString("source");
            TroveAnalytics.logPushNotificationOpen(bundleExtra, "SKIN_LOG");
        }

        String source = screenSource;

        TroveAnalytics.logEvent("SkinLogEntry_" + source);
        if (getIntent() != null) {
            photoUrl = getIntent().getStringExtra("PARAM_WELLBEING_SELFIE_URL");
            idsNew = getIntent().getIntegerArrayListExtra("PARAM_WELLBEING_PRODUCTS_NEW");
            idsOld = getIntent().getIntegerArrayListExtra("PARAM_WELLBEING_PRODUCTS_OLD");
        }

        setupToolbar();
        setupFeelingOptionsRecycler();
        setupSleepOptionsRecycler();
        setupPeriodOptionsRecycler();
        setupSkinOptionsRecycler();

        notesTextInput.setHint(R.string.submit_skin_log_hint_notes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription == null) {
            return;
        }
        subscription.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow, enabled in setupToolbar, arrives as android.R.id.home and is
        // handled like Back.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The button is enabled only once every required group has a selection, which
     * getWellBeingBasedOnAnswers relies on when it reads the first selected position of each
     * adapter.
     */
    @OnClick(R.id.button_submit)
    public void onSubmitClick() {
        TroveAnalytics.logEvent("and_dsl_wellbeing_submit");
        // skipped is false here. It goes to the repository and is reported as "Has Taken Wellbeing
        // Quiz" = true.
        saveWellBeing(getWellBeingBasedOnAnswers(), false);
    }

    /**
     * With a signed-in Firebase user, shows the upload dialog, fetches the ID token, stores it if
     * it changed, then subscribes to the upload, save and refresh chain. Without a user it opens
     * the sign-in screen and uploads nothing.
     */
    private void saveWellBeing(WellBeing wellbeing, boolean skipped) {

        FirebaseUser user = mFirebaseAuth.getCurrentUser();

        if (user != null) {
            // The same flag decides whether createWellBeingObservable uploads the file, and how
            // the upload dialog presents the photo.
            boolean isRemote = Patterns.WEB_URL.matcher(photoUrl).matches();

            showUploadDialog(isRemote);

            // getIdToken(false) may return a cached token. Passing this activity ties the listener
            // to the activity, so the callback is dropped if the activity stops first.
            user.getIdToken(false).addOnCompleteListener(this, task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String newToken = task.getResult().getToken();

                    // Settings are written only when the token differs from the stored one.
                    if (!settingsManager.getUserToken().equals(newToken)) {
                        settingsManager.setUserToken(newToken);
                        settingsManager.save();
                    }
                    // After the entry is saved, refreshUser fetches the user and userDao stores
                    // it. The map then discards that user, so the stream still emits the WellBeing
                    // returned by the repository.
                    Observable<WellBeing> wellBeingObservable = createWellBeingObservable(wellbeing, skipped, isRemote)
                            .flatMap(r -> troveApiFacade.refreshUser()
                                    .doOnNext(user1 -> userDao.saveUser(user1))
                                    .map(user1 -> r));

                    // On success the upload dialog is closed before the result dialog is shown.
                    subscription.add(wellBeingObservable.subscribe(data -> {
                                hideUploadDialog();
                                showWellBeingResultDialog(data);
                                TroveAnalytics.logEvent("and_dsl_wellbeing_submit_success");

                                // Log CleverTap event
                                EventProperty eventProperty = new EventProperty()
                                        .put("Has Taken Wellbeing Quiz", !skipped);
                                // The returned data stores each answer as an enum ordinal, so
                                // values()[ordinal] recovers the constant; for example, sleep 2
                                // becomes WellBeingSleep.values()[2], whose name resource is then
                                // resolved to a string.
                                WellBeingData wellBeingData = data.getWellBeingData();
                                if (wellBeingData != null) {
                                    String feelingName = Utils.getEnglishStringResource(this, WellBeingFeeling.values()[wellBeingData.getFeeling()].getNameResId());
                                    String skinName = Utils.getEnglishStringResource(this, WellBeingSkin.values()[wellBeingData.getSkin()].getNameResId());
                                    String sleepName = Utils.getEnglishStringResource(this, WellBeingSleep.values()[wellBeingData.getSleep()].getNameResId());
                                    String periodName = Utils.getEnglishStringResource(this, WellBeingPeriod.values()[wellBeingData.getPeriod()].getNameResId());
                                    eventProperty
                                            .put("Feeling", feelingName)
                                            .put("Skin", skinName)
                                            .put("Sleep", sleepName)
                                            .put("Period", periodName);
                                }

                                CleverTap.logEvent("Skin Log Submitted", eventProperty.build());
                                // Sticky posts stay on the bus, so subscribers that register later
                                // still receive the latest event of each type.
                                eventBus.postSticky(new ChallengesUpdatedEvent());
                                eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
                                eventBus.postSticky(new TrovePointsUpdatedEvent());
                                eventBus.postSticky(new StreakTaskCompletedEvent(StreakTaskAction.TAKE_WELL_BEING_LOG.getTaskCode()));
                            },
                            (Throwable throwable) -> {
                                TroveAnalytics.logEvent("and_dsl_wellbeing_submit_failure");
                                hideUploadDialog();
                                showError();
                            }
                    ));
                } else {
                    showError();
                }
            });
        } else {
            navigator.showSignInScreen(this);
        }
    }

    /**
     * Builds a chain that emits the image URL, then the entry with that URL set, then the
     * repository's saved result. Nothing runs until saveWellBeing subscribes.
     */
    private Observable<WellBeing> createWellBeingObservable(WellBeing wellBeing,
                                                            final boolean skipped,
                                                            boolean isRemote) {
        Observable<String> imgUrlRx;
        if (isRemote) {
            imgUrlRx = Observable.just(photoUrl);
        } else {
            // For a local path, the file is uploaded under a name unique to this user and moment.
            Uri file = Uri.fromFile(new File(photoUrl));
            StorageReference rootRef = FirebaseStorage.getInstance().getReference();
            String uid = mFirebaseAuth.getUid();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String extension = MimeTypeMap.getFileExtensionFromUrl(photoUrl);
            // The name joins the Firebase uid, a hyphen, the current epoch milliseconds, a dot and
            // the extension taken from the path, for example "uid-<millis>.jpg".
            String fileName = uid + "-" + timestamp + "." + extension;

            StorageReference photoRef = rootRef.child("skn-logs/prod/" + fileName);

            // The download URL is requested only after the upload emits its snapshot.
            // subscribeOn(Schedulers.io()) starts the upload from an io thread.
            imgUrlRx = upload(photoRef, file)
                    .flatMap(taskSnapshot -> getUrl(photoRef))
                    .subscribeOn(Schedulers.io());
        }

        // setImageUrl changes the WellBeing that was passed in, and that same object is then
        // handed to the repository.
        return imgUrlRx.map(s -> {
            wellBeing.setImageUrl(s);
            Log.e(TAG, "URL RECEIVED, MOVING ON with wellbeing:" + wellBeing.getImageUrl());
            return wellBeing;
        }).flatMap(wellBeing1 -> {
                    Log.e(TAG, "SAVING WELLBEING TO SERVER NOW");
                    return wellBeingRepository.saveWellBeing(wellBeing1, skipped);
                }
        ).compose(RxUtils.applySchedulers());
    }

    /**
     * Wraps the Task-based getDownloadUrl in an Observable that emits one URL string and
     * completes. unsafeCreate adds no unsubscription checks of its own, so the failure path tests
     * isUnsubscribed before emitting an error.
     */
    private Observable<String> getUrl(StorageReference ref) {
        return Observable.unsafeCreate(subscriber -> ref.getDownloadUrl()
                .addOnSuccessListener(uri -> {
                    subscriber.onNext(uri.toString());
                    subscriber.onCompleted();
                })
                .addOnFailureListener(e -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }));
    }

    /**
     * Wraps putFile in the same way and emits the final snapshot once. Progress goes to the upload
     * dialog as a whole percent: 512 of 2048 bytes gives 25.0, which is cast to 25. The dialog is
     * created in saveWellBeing before this chain is built.
     */
    private Observable<UploadTask.TaskSnapshot> upload(StorageReference ref, Uri file) {
        return Observable.unsafeCreate(subscriber -> ref.putFile(file)
                .addOnProgressListener(taskSnapshot -> {
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    uploadingWellBeingDialog.updateProgressValue((int) progress);
                })
                .addOnSuccessListener(taskSnapshot -> {
                    CleverTap.logEvent("Skin Log Image Uploaded");
                    subscriber.onNext(taskSnapshot);
                    subscriber.onCompleted();
                })
                .addOnFailureListener(e -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }));
    }

    /**
     * Hides the title and shows an up arrow, which onOptionsItemSelected turns into Back.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Adds one option per WellBeingFeeling constant in declaration order, so each adapter position
     * equals that constant's ordinal.
     */
    private void setupFeelingOptionsRecycler() {
        List<WellBeingFeelingOptionItem> option = new ArrayList<>();
        for (WellBeingFeeling feeling : WellBeingFeeling.values()) {
            option.add(new WellBeingFeelingOptionItem(feeling));
        }
        // The lambda reads feelingOptionsAdapter only when a click happens, and by then the field
        // has been assigned. The same pattern is used in the three setup methods below.
        feelingOptionsAdapter = new WellBeingOptionAdapter<>(
                option, position -> updateAdapterSelection(feelingOptionsAdapter, position)
        );
        setupRecyclerView(recyclerOptionsFeeling, feelingOptionsAdapter);
    }

    private void setupSleepOptionsRecycler() {
        List<WellBeingSleepOptionItem> option = new ArrayList<>();
        for (WellBeingSleep sleep : WellBeingSleep.values()) {
            option.add(new WellBeingSleepOptionItem(sleep));
        }
        sleepOptionsAdapter = new WellBeingOptionAdapter<>(
                option, position -> updateAdapterSelection(sleepOptionsAdapter, position)
        );
        setupRecyclerView(recyclerOptionsSleep, sleepOptionsAdapter);
    }

    private void setupPeriodOptionsRecycler() {
        List<WellBeingPeriodOptionItem> option = new ArrayList<>();
        for (WellBeingPeriod period : WellBeingPeriod.values()) {
            option.add(new WellBeingPeriodOptionItem(period));
        }
        periodOptionsAdapter = new WellBeingOptionAdapter<>(
                option, position -> updateAdapterSelection(periodOptionsAdapter, position)
        );
        setupRecyclerView(recyclerOptionsPeriod, periodOptionsAdapter);

        // The period group is hidden when the stored user's gender is 1. updateSubmitButtonState
        // and getWellBeingBasedOnAnswers apply the same test, so the hidden group never blocks
        // submit.
        User user = userDao.getUser();
        if (user != null && user.getGender() == 1) {
            periodGroup.setVisibility(View.GONE);
        }
    }

    private void setupSkinOptionsRecycler() {
        List<WellBeingSkinOptionItem> option = new ArrayList<>();
        for (WellBeingSkin skin : WellBeingSkin.values()) {
            option.add(new WellBeingSkinOptionItem(skin));
        }
        skinOptionsAdapter = new WellBeingOptionAdapter<>(
                option, position -> updateAdapterSelection(skinOptionsAdapter, position)
        );
        setupRecyclerView(recyclerOptionsSkin, skinOptionsAdapter);
    }

    private void setupRecyclerView(RecyclerView recyclerView, WellBeingOptionAdapter<? extends WellBeingOptionItem> adapter) {
        // Options are laid out in a vertical grid of four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // With no item animator, the full-range refreshes in updateAdapterSelection redraw without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setMode(1);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles the clicked position, then rebinds every item rather than only the clicked one, so
     * any item whose selection state changed is redrawn before the submit state is recomputed.
     */
    private void updateAdapterSelection(WellBeingOptionAdapter<?> adapter, int position) {
        adapter.toggleSelection(position);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());

        updateSubmitButtonState();
    }

    /**
     * Enables submit only when feeling, sleep and skin each have at least one selection, and
     * period does too. If the user's gender is 1, the period question counts as answered.
     */
    private void updateSubmitButtonState() {
        boolean isEnabled;

        boolean isPeriodItemSelected;
        if (userDao.getUser() != null && userDao.getUser().getGender() == 1) {
            isPeriodItemSelected = true;
        } else {
            isPeriodItemSelected = periodOptionsAdapter != null &&
                    periodOptionsAdapter.getSelectedItemCount() > 0;
        }

        isEnabled = feelingOptionsAdapter.getSelectedItemCount() > 0 &&
                sleepOptionsAdapter.getSelectedItemCount() > 0 &&
                isPeriodItemSelected &&
                skinOptionsAdapter.getSelectedItemCount() > 0;

        buttonSubmit.setEnabled(isEnabled);
    }

    /**
     * Set in showUploadDialog. It is used by the upload progress listener and by hideUploadDialog.
     */
    private UploadingWellBeingDialog uploadingWellBeingDialog;

    private void showUploadDialog(boolean isRemote) {
        uploadingWellBeingDialog = UploadingWellBeingDialog.newInstance(photoUrl, isRemote);
        uploadingWellBeingDialog.show(getSupportFragmentManager(), UploadingWellBeingDialog.TAG);
    }

    private void hideUploadDialog() {
        if (uploadingWellBeingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity's state has
            // been saved, where dismiss() would throw.
            uploadingWellBeingDialog.dismissAllowingStateLoss();
        }
    }

    private void showError() {
        Snackbar.make(layoutRoot, R.string.submit_skin_log_submit_error_message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Reads the first selected position of each adapter, stores the matching constant's ordinal in
     * a new WellBeingData, and logs that constant's score. A selection must exist in every visible
     * group before this runs.
     */
    private WellBeing getWellBeingBasedOnAnswers() {
        int feelingSelectedIndex;
        int sleepSelectedIndex;
        int periodSelectedIndex;
        int skinSelectedIndex;

        WellBeing wellBeing = new WellBeing();
        wellBeing.setWellBeingData(new WellBeingData());

        // Only the first selected position is used, even if more than one is selected.
        feelingSelectedIndex = (int) feelingOptionsAdapter.getSelectedPositions().get(0);
        WellBeingFeelingOptionItem feelingOptionItem = feelingOptionsAdapter.getItem(feelingSelectedIndex);

        if (feelingOptionItem != null) {
            WellBeingFeeling feeling = feelingOptionItem.getFeeling();
            wellBeing.getWellBeingData().setFeeling(feeling.ordinal());

            Bundle bundle = new Bundle();
            bundle.putInt("score", feelingOptionItem.getFeeling().getScore());
            TroveAnalytics.logEvent("and_dsl_wellbeing_feeling", bundle);
        }

        sleepSelectedIndex = (int) sleepOptionsAdapter.getSelectedPositions().get(0);
        WellBeingSleepOptionItem sleepOptionItem = sleepOptionsAdapter.getItem(sleepSelectedIndex);

        if (sleepOptionItem != null) {
            WellBeingSleep sleep = sleepOptionItem.getSleep();
            wellBeing.getWellBeingData().setSleep(sleep.ordinal());

            Bundle bundle = new Bundle();
            bundle.putInt("score", sleepOptionItem.getSleep().getScore());
            TroveAnalytics.logEvent("and_dsl_wellbeing_sleep", bundle);
        }

        // The period answer is filled in only for a signed-in user. Otherwise the sign-in screen
        // opens, the period stays unset, and the rest of the entry is still built and returned.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            User user = userDao.getUser();
            if (user != null && user.getGender() == 1) {
                // For gender 1 the hidden period question is recorded as NOT_APPLICABLE and logged
                // with score 0, without reading the period adapter.
                wellBeing.getWellBeingData().setPeriod(WellBeingPeriod.NOT_APPLICABLE.ordinal());

                Bundle bundle = new Bundle();
                bundle.putInt("score", 0);
                TroveAnalytics.logEvent("and_dsl_wellbeing_period", bundle);
            } else {

                periodSelectedIndex = (int) periodOptionsAdapter.getSelectedPositions().get(0);
                WellBeingPeriodOptionItem periodOptionItem = periodOptionsAdapter.getItem(periodSelectedIndex);

                if (periodOptionItem != null) {
                    WellBeingPeriod period = periodOptionItem.getPeriod();
                    wellBeing.getWellBeingData().setPeriod(period.ordinal());

                    Bundle bundle = new Bundle();
                    bundle.putInt("score", periodOptionItem.getPeriod().getScore());
                    TroveAnalytics.logEvent("and_dsl_wellbeing_period", bundle);
                }
            }
        } else {
            navigator.showSignInScreen(this);
        }

        skinSelectedIndex = (int) skinOptionsAdapter.getSelectedPositions().get(0);
        WellBeingSkinOptionItem skinOptionItem = skinOptionsAdapter.getItem(skinSelectedIndex);

        if (skinOptionItem != null) {
            WellBeingSkin skin = skinOptionItem.getSkin();
            wellBeing.getWellBeingData().setSkin(skin.ordinal());

            Bundle bundle = new Bundle();
            bundle.putInt("score", skinOptionItem.getSkin().getScore());
            TroveAnalytics.logEvent("and_dsl_wellbeing_skin", bundle);
        }

        // Notes are stored exactly as typed and may be empty.
        wellBeing.getWellBeingData().setNotes(notesTextInput.getText().toString());

        // Copies the intent lists into RealmLists for the model. A missing extra gives an empty
        // list.
        RealmList<Integer> integerRealmOldList = new RealmList<>();
        if (idsOld != null) integerRealmOldList.addAll(idsOld);

        RealmList<Integer> integerRealmNewList = new RealmList<>();
        if (idsNew != null) integerRealmNewList.addAll(idsNew);

        wellBeing.setOldProducts(integerRealmOldList);
        wellBeing.setNewProducts(integerRealmNewList);


        return wellBeing;
    }

    /**
     * Tip and points come from the saved entry returned by the server. The third argument is true
     * when that entry carries WellBeingData. The dialog cannot be cancelled, so the user leaves
     * through its callback, showRateTroveSkinPopup.
     */
    private void showWellBeingResultDialog(WellBeing wellBeing) {
        String tip = wellBeing.getTip();
        int points = wellBeing.getPoints();
        WellBeingResultDialog wellBeingResultDialog = WellBeingResultDialog.newInstance(tip, points,
                wellBeing.getWellBeingData() != null,
                this::showRateTroveSkinPopup);

        wellBeingResultDialog.setCancelable(false);
        wellBeingResultDialog.show(getSupportFragmentManager(), WellBeingResultDialog.TAG);
    }

    /**
     * Logs a history event tagged with screenCurrent, which onCreate set to "WELLBEING", and
     * passes the flag on to onShowHistory.
     */
    private void showRateTroveSkinPopup(boolean hasSkinScore) {
        String source = screenCurrent;

        TroveAnalytics.logEvent("SkinLogHistroy_" + source);

        onShowHistory(hasSkinScore);
    }

    /**
     * Finishes this screen and posts a sticky SkinLogDoneEvent, so MainActivity receives it even
     * if it registers afterwards. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity
     * forward instead of creating a new one.
     */
    private void onShowHistory(boolean hasSkinScore) {
        finish();

        eventBus.postSticky(new SkinLogDoneEvent(hasSkinScore));

        Intent intent = new Intent();
        intent.setClass(SubmitWellBeingActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.appear_left, R.anim.hide_right);
    }
}
