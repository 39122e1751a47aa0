/*
 * Uploads a local selfie image to Firebase Storage, asks the analysis backend to process the
 * uploaded file's download URL, stores the returned report in Realm and announces the result on
 * the event bus. onCreate reads the image path, face points, report id and root flag from saved
 * state or the intent, then calls sendImageToServer. That method refreshes the ID token, uploads
 * the file and passes the download URL to getReport, which subscribes to the getReportAndChallenge
 * chain. A background ticker started by showLoading shares the progress field with the upload
 * listener and moves the bar and stage messages. Failures open a retry dialog, and the screen is
 * left by finishing or by returning to MainActivity, depending on isRoot.
 */
package com.talvafen.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.event.SkinAnalysisDoneEvent;
import com.talvafen.event.TrovePointsHistoryUpdatedEvent;
import com.talvafen.event.TrovePointsUpdatedEvent;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Challenge;
import com.talvafen.models.ChallengeType;
import com.talvafen.models.products.ProductRealm;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.repository.TrovePointsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.Utils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class Activity_SkinReport_V2 extends TroveBaseActivity {

  /** Vars. */
  String imagePath = null;
  /**
   * Face points passed unchanged to the analysis request; null when neither the saved state nor
   * the intent carries them.
   */
  private ArrayList<Point> points = null;

  /**
   * Started through a post after layout; cancelled on completion or on any error.
   */
  LottieAnimationView animationGirl, animationScanner;

  /**
   * Opened in onCreate and closed in onDestroy; used for the streak lookup, report insertion and
   * challenge updates.
   */
  private Realm realm;
  /**
   * Assigned from the first element of the result pair when the analysis chain emits.
   */
  private ReportRealm report;

  /**
   * Carried through intent and saved state with -1 meaning absent.
   */
  private int reportId = -1;
  /**
   * When true, every exit path goes to goToMainScreen instead of a plain finish.
   */
  boolean isRoot = false;
  /**
   * Bar value in 0..100 shared by the upload listener, the showLoading ticker thread and the retry
   * handler.
   */
  int progress = 0;
  /**
   * Created during construction on the main thread, so runnables posted to it from the ticker
   * thread run on the main thread.
   */
  private Handler mHandler = new Handler();

  /**
   * The stage values are points on the 0..100 bar: the upload fills 0..30, then the ticker
   * advances and swaps messages exactly at 40, 55, 65 and 75.
   */
  private static final int ANALYSIS_PROGRESS_BAR_MAX = 100;
  private static final int ANALYSIS_PROGRESS_PORES = 40;
  private static final int ANALYSIS_PROGRESS_WRINKLES = 30;
  private static final int ANALYSIS_PROGRESS_PIGMENTATION = 55;
  private static final int ANALYSIS_PROGRESS_TEXTURE = 65;
  private static final int ANALYSIS_PROGRESS_REPORT = 75;
  private Subscription subscription;

  /**
   * Always this activity; it is cast to TroveBaseActivity for the error dialogs.
   */
  private Context mContext;

  /** Injections. */
  @Inject TroveApiFacade netFacade;
  @Inject UserDao userDao;
  @Inject DateUtils dateUtils;
  @Inject SettingsManager settingsManager;
  @Inject Utils utils;
  @Inject TrovePointsRepository trovePointsRepository;
  @Inject EventBus eventBus;

  /** Views. */
  private TextView toolbarTitle;
  View layoutLoading;
  ProgressBar progressLoading;
  private TextView loadingText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // disabled auto lock screen
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Must run before any injected field is used; the action bar setup below already needs utils.
    ApplicationTrove.getAppComponent().inject(this);
    mContext = this;
    setContentView(R.layout.activity_skinreport_v2);

    // Matched by realm.close() in onDestroy.
    realm = Realm.getDefaultInstance();

    // Saved state takes priority over the intent. After a successful upload imagePath is null and
    // not saved, so a recreated activity reaches finish() below.
    if (savedInstanceState != null) {
      points = savedInstanceState.getParcelableArrayList("PARAM_POINTS");
      imagePath = savedInstanceState.getString("PARAM_IMAGE_PATH");
      reportId = savedInstanceState.getInt("PARAM_REPORT_ID", -1);
      isRoot = savedInstanceState.getBoolean("PARAM_IS_ROOT");
    } else if (getIntent() != null) {
      points = getIntent().getParcelableArrayListExtra("PARAM_POINTS");
      imagePath = getIntent().getStringExtra("PARAM_IMAGE_PATH");
      reportId = getIntent().getIntExtra("PARAM_REPORT_ID", -1);
      isRoot = getIntent().getBooleanExtra("PARAM_IS_ROOT", false);
    }

    // noinspection ConstantConditions
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (toolbar != null) {
      // The cast requires the toolbar's parent to be an AppBarLayout; flags 0 keep the toolbar
      // from scrolling off.
      AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
      params.setScrollFlags(0);
    }

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      Drawable upArrow = utils.getDrawable(this, R.drawable.ic_action_arrow_back);
      upArrow = DrawableCompat.wrap(upArrow);
      DrawableCompat.setTint(upArrow, utils.getColorAPI(this, R.color.button_text_color));
      supportActionBar.setHomeAsUpIndicator(upArrow);
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      // The title is shown in the separate toolbarTitle view instead.
      supportActionBar.setTitle(null);
    }

    toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

    layoutLoading = findViewById(R.id.layoutLoading);
    loadingText = layoutLoading.findViewById(R.id.loadingText);
    progressLoading = layoutLoading.findViewById(R.id.progressLoading);
    // The bar runs from 0 to ANALYSIS_PROGRESS_BAR_MAX so the stage constants map directly onto
    // it.
    progressLoading.setProgress(0);
    progressLoading.setMax(ANALYSIS_PROGRESS_BAR_MAX);

    // animations
    animationGirl = findViewById(R.id.animation_view_girl);
    animationScanner = findViewById(R.id.animation_view_scanner);
    // Posted to the view's queue so playback starts once the layout is attached.
    layoutLoading.post(() -> {
      animationGirl.playAnimation();
      animationScanner.playAnimation();
    });

    // Hidden only briefly, because sendImageToServer calls showLoading right away and makes it
    // visible.
    layoutLoading.setVisibility(View.GONE);

    if (imagePath != null) {
      TroveAnalytics.logEvent("ReportUpload");
      sendImageToServer();
    } else {
      finish();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The keys match the ones read in onCreate; null values are simply not stored.
    if (points != null) {
      outState.putParcelableArrayList("PARAM_POINTS", points);
    }

    if (imagePath != null) {
      outState.putString("PARAM_IMAGE_PATH", imagePath);
    }

    outState.putInt("PARAM_REPORT_ID", reportId);
    outState.putBoolean("PARAM_IS_ROOT", isRoot);

    super.onSaveInstanceState(outState);
  }

  /** Sends Image to the server. This method will send image to the Firebase storage. */
  private void sendImageToServer() {

    // Starts the ticker thread first, so the bar animates while the token and upload are pending.
    showLoading();
    FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
    if (currentUser != null) {
      // getIdToken(false) returns the cached token unless it has expired. The listener is bound to
      // this activity, so the Tasks API drops it when the activity stops.
      currentUser.getIdToken(false).addOnCompleteListener(this, task -> {
        if (task.isSuccessful()) {
          String token = task.getResult().getToken();
          // The stored token is written back only when it changed.
          if (!settingsManager.getUserToken().equals(token)) {
            settingsManager.setUserToken(token);
            settingsManager.save();
          }

          // upload the image to Firebase storage and get its url
          Uri file = Uri.fromFile(new File(imagePath));
          // The object name combines the user id and the current millisecond time, for example
          // "<uid>-<millis>.jpg" under the fixed folder, so repeated uploads get separate names.
          final StorageReference storageRef = FirebaseStorage.getInstance().getReference()
              .child("anlys/prod/orgnl/"
                  + currentUser.getUid()
                  + "-"
                  + System.currentTimeMillis()
                  + ".jpg");
          final UploadTask uploadTask = storageRef.putFile(file);
          uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
              // A zero total would divide by zero, so progress is held at 0 until the size is
              // known.
              if (taskSnapshot.getTotalByteCount() == 0) {
                progress = 0;
              } else {
                // Scales the bytes sent into the 0..30 upload slice: 512 of 1024 bytes gives
                // 512*30/1024 = 15. The multiply is done in long arithmetic before the cast.
                progress =
                    (int) (taskSnapshot.getBytesTransferred() * 30 / taskSnapshot.getTotalByteCount());
              }

              System.out.println("Upload is " + progress + "% done");

              progressLoading.setProgress(progress);
            }
          })
              .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                  // A failed upload returns here and is handled by the failure listener attached
                  // below.
                  if (!task.isSuccessful()) {
                    return;
                  }
                  // Progress sits at 30 here, the wrinkles stage, so the message matches the bar.
                  updateLoadingMessage(R.string.text_analyzing_wrinkles);
                  storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                      // The analysis needs only the URL, so the local image is deleted and its
                      // path cleared once the URL is known.
                      getReport(uri.toString());
                      utils.deleteFile(imagePath);
                      imagePath = null;
                    }
                  }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                      // Hiding the layout also ends the ticker loop, which runs only while the
                      // layout is visible.
                      hideLoadingAnimation();
                      showErrorDialog(exception);
                    }
                  });
                }
              })
              .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                  Log.e("RxFirebaseSample", exception.toString());
                  hideLoadingAnimation();
                  showErrorDialog(exception);
                }
              });
        } else {
          // Reached when the ID token request itself fails.
          hideLoadingAnimation();
          showErrorDialog(task.getException());
        }
      });
    } else {
      //user not signed in
      navigator.showSignInScreen(this);
    }
  }

  private void hideLoadingLayout() {
    layoutLoading.setVisibility(View.GONE);
  }

  /**
   * Besides stopping both animations, the GONE visibility is the stop signal for the showLoading
   * thread.
   */
  final void hideLoadingAnimation() {
    animationGirl.cancelAnimation();
    animationScanner.cancelAnimation();

    layoutLoading.setVisibility(View.GONE);
  }

  /**
   * Retry restarts from the upload step. sendImageToServer calls showLoading again, which starts a
   * fresh ticker thread; cancel just finishes.
   */
  final void showErrorDialog(Throwable e) {
    utils.showErrorDialog((TroveBaseActivity) mContext, e, new Utils.OnRetryButtonClickListener() {
      @Override
      public void onRetryButtonClick() {
        layoutLoading.setVisibility(View.VISIBLE);
        sendImageToServer();
      }

      @Override
      public void onCancelButtonClick() {
        finish();
      }
    });
  }

  /**
   * Deferred until subscribed. Inside one transaction it creates managed copies of the report, its
   * data, its score and its products, keyed by the server ids. Realm's createObject throws when
   * the primary key already exists; the transaction is then cancelled and the error reaches
   * getReport's error handler, which shows the report error dialog.
   */
  private Observable<ReportRealm> addReportToRealm(ReportRealm reportData) {

    return Observable.fromCallable(() -> {
      Log.d("FLOW_FIX", "ADDING_NEW_REPORT");
      realm.executeTransaction(r -> {
        reportData.setUserId(reportData.getUserId());

        // The report and its data share the report data id as primary key; the score uses its own
        // id.
        ReportRealm report = r.createObject(ReportRealm.class, reportData.getReportData().getId());
        ReportDataRealm reportDataRealm = r.createObject(ReportDataRealm.class, reportData.getReportData().getId());
        reportDataRealm.setUserId(reportData.getReportData().getUserId());
        reportDataRealm.setCreatedAt(reportData.getReportData().getCreatedAt());
        reportDataRealm.setLocationOfUpdatedFileForeheadImg(reportData.getReportData().getLocationOfUpdatedFileForeheadImg());
        reportDataRealm.setLocationOfUpdatedFileLeftCheekImg(reportData.getReportData().getLocationOfUpdatedFileLeftCheekImg());
        reportDataRealm.setLocationOfUpdatedFileLeftEyeImg(reportData.getReportData().getLocationOfUpdatedFileLeftEyeImg());
        reportDataRealm.setLocationOfUpdatedFileMouthImg(reportData.getReportData().getLocationOfUpdatedFileMouthImg());
        reportDataRealm.setLocationOfUpdatedFilePigmentImg(reportData.getReportData().getLocationOfUpdatedFilePigmentImg());
        reportDataRealm.setLocationOfUpdatedFilePoreImg(reportData.getReportData().getLocationOfUpdatedFilePoreImg());
        reportDataRealm.setLocationOfUpdatedFileRightCheekImg(reportData.getReportData().getLocationOfUpdatedFileRightCheekImg());
        reportDataRealm.setLocationOfUpdatedFileRightEyeImg(reportData.getReportData().getLocationOfUpdatedFileRightEyeImg());
        reportDataRealm.setLocationOfUpdatedFileTexturesImg(reportData.getReportData().getLocationOfUpdatedFileTexturesImg());
        reportDataRealm.setLocationOfUpdatedFileWrinkleImg(reportData.getReportData().getLocationOfUpdatedFileWrinkleImg());
        reportDataRealm.setLocationOfUpdatedFileCorrectImg(reportData.getReportData().getLocationOfUpdatedFileCorrectImg());
        reportDataRealm.setOriginalSelfieUrl(reportData.getReportData().getOriginalSelfieUrl());

        ScoreRealm scoreRealm = r.createObject(ScoreRealm.class, reportData.getScore().getId());
        scoreRealm.setMolePigmScore(reportData.getScore().getMolePigmScore());
        scoreRealm.setPoreScore(reportData.getScore().getPoreScore());
        scoreRealm.setReportId(reportData.getScore().getReportId());
        scoreRealm.setTextureScore(reportData.getScore().getTextureScore());
        scoreRealm.setTgsScore(reportData.getScore().getTgsScore());
        scoreRealm.setWrinkleScore(reportData.getScore().getWrinkleScore());

        report.setReportData(reportDataRealm);
        report.setScore(scoreRealm);

        RealmList<ProductRealm> productRealms = new RealmList<>();
        // Each product is stored with only its id and report id; no other product field is copied.
        for (ProductRealm productRealm : reportData.getProducts()) {
          ProductRealm productRealmTemp =
              r.createObject(ProductRealm.class, productRealm.getId());
          productRealmTemp.setReportId(productRealm.getReportId());
          productRealms.add(productRealmTemp);
        }
        report.setProducts(productRealms);
        report.setMonth(reportData.isMonth());
        report.setUserId(reportData.getUserId());
      });
      Log.d("FLOW_FIX", "ADDED_NEW_REPORT");
      // Emits the unmanaged input object, not the managed copy created above.
      return reportData;
    });
  }

  /**
   * Shows the overlay, then runs a thread that ticks progress until the bar reaches 100 or the
   * overlay is hidden. Below 30 it only sleeps and the upload listener sets the value. From 30 the
   * steps take 100 ms up to 40, 150 ms up to 55, 100 ms up to 65 and 70 ms after that, so roughly
   * 70 steps fill the rest of the bar in about 6.7 s.
   */
  final void showLoading() {

    layoutLoading.setVisibility(View.VISIBLE);
    loadingText.setText(R.string.text_loading);

    new Thread(() -> {

      progressLoading.setProgress(progress);

      do {
        if (progressLoading.getProgress() >= ANALYSIS_PROGRESS_BAR_MAX) {
          return;
        }

        // delay between steps depends on the current analysis stage
        int delay = 100;
        // Reads the shared field once so every check in this pass sees the same value.
        int current = progress;
        if (current >= ANALYSIS_PROGRESS_WRINKLES) {
          if (current <= ANALYSIS_PROGRESS_PORES) {
            if (current == ANALYSIS_PROGRESS_PORES) {
              mHandler.post(() -> updateLoadingMessage(R.string.text_analyzing_pores));
            }
          } else if (current <= ANALYSIS_PROGRESS_PIGMENTATION) {
            if (current == ANALYSIS_PROGRESS_PIGMENTATION) {
              mHandler.post(() -> updateLoadingMessage(R.string.text_analyzing_pigmentation));
            }
            delay = 150;
          } else if (current <= ANALYSIS_PROGRESS_TEXTURE) {
            if (current == ANALYSIS_PROGRESS_TEXTURE) {
              mHandler.post(() -> updateLoadingMessage(R.string.text_analyzing_texture));
            }
          } else {
            if (current == ANALYSIS_PROGRESS_REPORT) {
              mHandler.post(() -> updateLoadingMessage(R.string.text_generating_troveskin_report));
            }
            delay = 70;
          }
          progress++;
          // Bar updates are posted so they run on the main thread; the loop's top check reads the
          // bar, which can lag the counter by a posted step.
          mHandler.post(() -> progressLoading.setProgress(progress));
        }
        try {
          Thread.sleep(delay);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } while (layoutLoading.getVisibility() == View.VISIBLE);
    }).start();
  }

  /**
   * The text fades out over 150 ms, is swapped at the repeat point while it is invisible, then
   * fades back in, 300 ms in total.
   */
  final void updateLoadingMessage(final int text) {
    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
    anim.setDuration(150);
    anim.setRepeatCount(1);
    anim.setRepeatMode(Animation.REVERSE);
    anim.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationStart(Animation a) {
      }

      public void onAnimationRepeat(Animation a) {
        loadingText.setText(text);
      }

      public void onAnimationEnd(Animation a) {
      }
    });
    loadingText.startAnimation(anim);
  }

  /**
   * Refreshes the ID token as sendImageToServer does, then runs the analysis chain. Success fills
   * the bar, shows the completion text and leaves; any token or chain error goes to
   * showReportErrorDialog with the same link so it can be retried.
   */
  final void getReport(final String linkTmp) {
    //check that the token hasn't expired
    FirebaseUser currentUser = mFirebaseAuth.getCurrentUser();
    if (currentUser != null) {
      currentUser.getIdToken(false).addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          String token = task.getResult().getToken();
          if (!settingsManager.getUserToken().equals(token)) {
            settingsManager.setUserToken(token);
            settingsManager.save();
          }

          // Kept so onDestroy can unsubscribe; each retry replaces it with the new subscription.
          subscription = getReportAndChallenge(linkTmp).subscribe(reportRealmChallengePair -> {
                Log.w("Activity_SkinReport", "end analise");
                progressLoading.setProgress(ANALYSIS_PROGRESS_BAR_MAX);
                loadingText.setText(R.string.text_analyzing_complete);

                animationGirl.cancelAnimation();
                animationScanner.cancelAnimation();

                report = reportRealmChallengePair.first;
                if (isRoot) {
                  goToMainScreen();
                } else {
                  finish();
                }
              }, throwable -> showReportErrorDialog(throwable, linkTmp)
          );
        } else {
          showReportErrorDialog(task.getException(), linkTmp);
        }
      });
    } else {
      navigator.showSignInScreen(this);
    }
  }

  /**
   * Shown when the token or the report request fails. A retry requests the report again; cancel
   * leaves as a finished analysis does.
   */
  private void showReportErrorDialog(Throwable throwable, final String linkTmp) {
    hideLoadingAnimation();
    utils.showErrorDialog((TroveBaseActivity) mContext, throwable, new Utils.OnRetryButtonClickListener() {
      @Override
      public void onRetryButtonClick() {

        // Animations restart through a post, as in onCreate, because the dialog callback may run
        // before the view is ready.
        runOnUiThread(() -> layoutLoading.post(() -> {
          animationGirl.playAnimation();
          animationScanner.playAnimation();
        }));


        // The upload already finished, so the ticker resumes from the wrinkles stage and only the
        // report request is repeated.
        progress = ANALYSIS_PROGRESS_WRINKLES;
        showLoading();
        getReport(linkTmp);
      }

      @Override
      public void onCancelButtonClick() {
        if (isRoot) {
          goToMainScreen();
        } else {
          finish();
        }
      }
    });
  }

  /**
   * The local STREAK challenge is copied out of Realm so its id stays readable after the query; -1
   * marks that none is stored.
   */
  @NonNull
  private Observable<Pair<ReportRealm, Challenge>> getReportAndChallenge(String imagePath) {
    Challenge streakTmp =
        realm.where(Challenge.class).equalTo("type", ChallengeType.STREAK.getName()).findFirst();
    Challenge streak = null;
    if (streakTmp != null) {
      streak = realm.copyFromRealm(streakTmp);
    }
    final int challengeId = streak != null ? streak.getId() : -1;

    Observable<Challenge> challenge;
    if (challengeId != -1) {
      challenge = trovePointsRepository.getChallengeDetails(challengeId);
    } else {
      // With no streak stored locally, all challenges are fetched and only STREAK ones pass. If
      // none pass, the report is paired with a null challenge.
      challenge = trovePointsRepository.getChallenges()
          .flatMapIterable(result -> result)
          .filter(c -> c.getType() == ChallengeType.STREAK);
    }

    // The argument here is the download URL from getReport. The chain requests the analysis,
    // refreshes and saves the user while passing the report on, stores the report, pairs it with
    // the challenge and posts events. If several STREAK challenges pass the filter, one pair and
    // one postEvents call are emitted per challenge.
    return netFacade.analise(imagePath, points, settingsManager.getUserReferralId())
        .flatMap(
            r -> netFacade.refreshUser().doOnNext(userDao::saveUser).map(u -> r))
        .flatMap(this::addReportToRealm)
        .flatMap(r -> challenge.map(c -> new Pair<>(r, c))
            .defaultIfEmpty(new Pair<ReportRealm, Challenge>(r, null)))
        .doOnNext(p -> postEvents(p.first, p.second));
  }

  /**
   * Compares the server's challenge with the stored copy. Only a rise in completed tasks, such as
   * stored 2 and server 3, writes the server copy to Realm, posts both points events and marks
   * streakTasksIncreased. A challenge that is not stored locally posts no points events.
   * SkinAnalysisDoneEvent is posted every time, and sticky posts also reach subscribers that
   * register later.
   */
  private void postEvents(ReportRealm report, Challenge challenge) {
    boolean streakTasksIncreased = false;
    boolean hasReferral = false;
    Challenge challengeTemp =
        challenge == null ? null : realm.where(Challenge.class).equalTo("id", challenge.getId()).findFirst();
    if (challengeTemp != null) {
      Challenge streakBefore = realm.copyFromRealm(challengeTemp);
      if (challenge.getTasksCompleted() > streakBefore.getTasksCompleted()) {
        realm.executeTransaction(realm -> {
          Challenge challenge1 = realm.copyToRealmOrUpdate(challenge);
        });
        eventBus.postSticky(new TrovePointsHistoryUpdatedEvent());
        eventBus.postSticky(new TrovePointsUpdatedEvent());
        streakTasksIncreased = true;
      }
    }

    // The same referral id that was sent with the analysis request decides the flag.
    if (settingsManager.getUserReferralId() != null) {
      hasReferral = true;
    }

    eventBus.postSticky(new SkinAnalysisDoneEvent(report.getReportData().getId(), streakTasksIncreased, hasReferral));
  }

  /**
   * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one; this
   * activity then finishes behind the custom transition.
   */
  final void goToMainScreen() {
    Intent intent = new Intent();
    intent.setClass(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

    startActivity(intent);
    Activity_SkinReport_V2.this.overridePendingTransition(R.anim.appear_left, R.anim.hide_right);

    finish();
  }

  @Override
  protected void onDestroy() {
    // Unsubscribing stops the chain from delivering to a destroyed activity; the Realm instance
    // opened in onCreate is closed last.
    super.onDestroy();
    if (subscription != null) {
      subscription.unsubscribe();
    }
    realm.close();
  }

  /**
   * Back is ignored, so the screen is left only through completion or the error dialogs' buttons.
   */
  @Override
  public void onBackPressed() {
    // do nothing
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
    // views.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }
}
