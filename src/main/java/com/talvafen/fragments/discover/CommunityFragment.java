/*
 * Shows the community site in a WebView after signing the user in through a single-sign-on link.
 * The link comes from UserDao's cache or, when that is empty, from the API after refreshing the
 * Firebase ID token, and loadUrl appends any redirect path. A WebViewClient catches redirects to
 * the community login page and fetches a new link up to five times before showing an error; after
 * each finished page, injected script strips the logout entries. A WebChromeClient maps progress
 * to a full-screen loader on the first load and to the pull-to-refresh spinner afterwards, turns
 * JavaScript dialogs into app dialogs, and runs a camera or file chooser gated by runtime
 * permissions, whose answer arrives in onActivityResult.
 */
package com.talvafen.fragments.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogConfirmation;
import com.talvafen.dialogs.DialogConfirmationBuilder;
import com.talvafen.dialogs.GrantPermissionDialog;
import com.talvafen.dialogs.GrantPermissionDialogBuilder;
import com.talvafen.event.CommunityInfoChangedEvent;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.ConnectionMonitor;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CommunityFragment extends BaseFragment {
  /**
   * Bundle key for the redirect path; CommunityContainerFragment also writes it directly for deep
   * links.
   */
  public static final String ARG_REDIRECT_PATH = "redirect_path";
  private static final String TAG = "CommunityFragment";
  private static final String COMMUNITY_LOGIN_PAGE = "community.example/login";

  @Inject UserDao userDao;
  @Inject TroveApiFacade troveApiFacade;
  @Inject EventBus eventBus;
  @Inject SettingsManager settingsManager;
  @Inject Navigator navigator;

  @BindView(R.id.group_error) View groupError;
  @BindView(R.id.group_loading) View groupLoading;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.webview) WebView webView;

  /**
   * The two request codes differ so onActivityResult and onRequestPermissionsResult each act only
   * on their own request.
   */
  private static final int INPUT_FILE_REQUEST_CODE = 8889;
  private static final int REQUEST_CODE_PERMISSIONS = 8888;
  /**
   * Number of login-page hits that trigger another SSO fetch; the hit after that shows the error
   * view.
   */
  private static final int COMMUNITY_MAX_RETRY_ATTEMPTS = 5;

  /**
   * Pending delayed stop of the refresh spinner; cancelled whenever loading starts again or the
   * view is destroyed, so an old timer cannot stop a newer refresh.
   */
  private Subscription refreshLayoutSubscription;
  /**
   * Callback of the file chooser in progress: answered with null when a new chooser replaces it,
   * or with the picked URIs in onActivityResult, then cleared.
   */
  private ValueCallback<Uri[]> mFilePathCallback;
  /**
   * Set once any page finishes; from then on showLoading uses the refresh spinner instead of the
   * full-screen loader.
   */
  private boolean firstTimeLoaded;
  private String redirectPath;
  /**
   * file: URIs of the last camera target files, read in onActivityResult when the camera returns
   * no data intent.
   */
  private String videoPath;
  private String photoPath;
  private FirebaseAuth firebaseAuth;
  /**
   * Pull-to-refresh is enabled only while the WebView is scrolled to the top, so a downward swipe
   * inside a scrolled page scrolls it instead; the state is left alone during an active refresh.
   */
  private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener =
          new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
              if (!refreshLayout.isRefreshing()) {
                refreshLayout.setEnabled(webView.getScrollY() == 0);
              }
            }
          };
  private CompositeSubscription subscription = new CompositeSubscription();

  /**
   * Counts permission requests; requestPermissions asks the system only while this is 0, so the
   * system prompt is shown at most once per fragment instance.
   */
  private int permissionChecksCount = 0;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_community;
  }

  public static CommunityFragment newInstance(String redirect) {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_REDIRECT_PATH, redirect);
    CommunityFragment fragment = new CommunityFragment();
    fragment.setArguments(bundle);
    fragment.setUserVisibleHint(false);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Read once here; later changes go through setRedirectPath.
      redirectPath = getArguments().getString(ARG_REDIRECT_PATH);
    }
  }

  public String getRedirectPath() {
    return redirectPath;
  }

  public void setRedirectPath(String redirectPath) {
    this.redirectPath = redirectPath;
  }

  @Override
  protected void injectDependencies() {
    ApplicationTrove.getAppComponent().inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    eventBus.register(this);
    // Added on start and removed on stop so the listener only runs while the fragment is started.
    refreshLayout.getViewTreeObserver().
            addOnScrollChangedListener(mOnScrollChangedListener);
  }

  @Override
  public void onStop() {
    eventBus.unregister(this);
    refreshLayout.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // The spinner timer is cancelled as well, so it cannot touch the refresh layout of a destroyed
    // view.
    webView.destroy();
    unsubscribeRefreshLayoutSubscription();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Cancels any SSO-link request still in flight; a CompositeSubscription that has been
    // unsubscribed also cancels anything added to it later.
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    firebaseAuth = FirebaseAuth.getInstance();

    // A refresh reloads the current page only when online; offline it goes straight to the error
    // view.
    refreshLayout.setOnRefreshListener(() -> {
      if (ConnectionMonitor.isConnected(activity)) {
        webView.reload();
      } else {
        showError();
      }
    });

    refreshLayout.setColorSchemeResources(R.color.colorAccent);

    // JavaScript and script-opened windows are on; file access is allowed, but file: pages may not
    // read other file: URLs or content from any origin.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Below 100 shows loading; at 100 hides it, which schedules the spinner to stop a second
        // later.
        if (newProgress < 100) {
          showLoading();
        } else {
          hideLoading();
        }
      }

      @Override
      public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // When a permission is missing, returning false tells the WebView no chooser was shown;
        // the page must trigger the chooser again after permissions are granted.
        if (!openFileChooserIntentOrRequestForPermissions()) {
          return false;
        }

        // A leftover callback from an earlier chooser gets null before it is replaced.
        if (mFilePathCallback != null) {
          mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        Intent takePictureIntent = createTakePictureIntent();
        Intent takeVideoIntent = createTakeVideoIntent();

        // A camera intent is offered only when createTake*Intent returned one; a failed target
        // file yields null and drops it.
        List<Intent> intents = new ArrayList<>();
        if (takePictureIntent != null) {
          intents.add(takePictureIntent);
        }
        if (takeVideoIntent != null) {
          intents.add(takeVideoIntent);
        }
        Intent[] intentArray = intents.toArray(new Intent[0]);

        // The chooser's main entry picks any openable file; the camera intents are offered as
        // extra initial choices.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose An Action");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Started on the fragment so the result comes back to this fragment's onActivityResult.
        CommunityFragment.this.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
        return true;
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // All four JavaScript dialog kinds go to the same OK-only app dialog; returning true means
        // the WebView waits for confirm or cancel on the result.
        return handleJSPrompt(view, url, message, result);
      }

      @Override
      public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return handleJSPrompt(view, url, message, result);
      }

      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return handleJSPrompt(view, url, message, result);
      }

      @Override
      public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return handleJSPrompt(view, url, message, result);
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      // Login-page URLs seen by this client; its size is the retry count, and nothing clears it,
      // so the count spans this WebView client's whole life.
      private List<String> errorURLs = new ArrayList<>();
      // Whether the full URL list has already been reported once.
      private boolean errorTracked;

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        Uri uri = webResourceRequest.getUrl();
        String url = uri.toString();

        // mailto links open the in-app contact form instead of loading anything.
        if ("mailto".equals(uri.getScheme())) {
          Utils.showContactUsForm(getContext());
          return true;
        } else if (url.contains(COMMUNITY_LOGIN_PAGE)) {
          if (errorURLs.size() < COMMUNITY_MAX_RETRY_ATTEMPTS) {
            // Try to get sso link one more time
            errorURLs.add(url);
            getCommunitySSOLink();
          } else {
            List<String> urls = errorURLs;

            // Report the whole URL list only the first time, afterwards just the current URL
            if (!errorTracked) {
              errorTracked = true;
            } else {
              urls = new ArrayList<>();
              urls.add(url);
            }

            // Logged as a Community tab visit with View set to Error, carrying the URL list as one
            // string.
            CleverTap.logTabVisited("Community", new EventProperty()
                    .put("View", "Error")
                    .put("URLs", urls.toString())
                    .build());
            showError();
          }
          return true;
        }
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The first finished page switches the loading mode for the rest of this fragment's life.
        firstTimeLoaded = true;
        beautifyWebContent();
      }
    });

    getSSOLinkIfNeededAndLoadPage();
  }

  public void getSSOLinkIfNeededAndLoadPage() {
    // A cached link is reused; a null or empty one triggers a fetch.
    String ssoLink = userDao.getCommunitySSOLink();
    if (TextUtils.isEmpty(ssoLink)) {
      getCommunitySSOLink();
    } else {
      Log.d(TAG, "Load ssoLink from cached: " + ssoLink);
      loadUrl(ssoLink);
    }
  }

  private void loadUrl(final String url) {
    showLoading();
    String webUrl = url;
    // The redirect is joined with "&", so the SSO link is expected to carry a query string
    // already; for example a path "/t/1" is added as "&redirect=%2Ft%2F1".
    if (!TextUtils.isEmpty(redirectPath)) {
      webUrl += "&redirect=" + Uri.encode(redirectPath);
    }
    webView.loadUrl(webUrl);
  }

  private boolean handleJSPrompt(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult callback) {
    // Always returns true, so the WebView shows no dialog of its own and waits for the app
    // dialog's confirm or cancel.
    DialogConfirmation dialogConfirmation = new DialogConfirmationBuilder(message,
            getString(R.string.community_title))
            .buttonPositiveTitle(getString(R.string.text_ok))
            .build();
    dialogConfirmation.setPositiveClickListener(() -> {
      callback.confirm();
    });
    dialogConfirmation.setNegativeClickListener(() -> {
      callback.cancel();
    });

    dialogConfirmation.show(getChildFragmentManager(), DialogConfirmation.TAG);
    return true;
  }

  private void getCommunitySSOLink() {
    // Without a Firebase user no link is fetched and the sign-in screen opens instead.
    FirebaseUser user = firebaseAuth.getCurrentUser();
    if (user != null) {
      showLoading();
      // getIdToken(true) forces a token refresh; the listener is tied to the activity, so it is
      // dropped when the activity stops.
      user.getIdToken(true).addOnCompleteListener(activity, task -> {
        if (task.isSuccessful() && task.getResult() != null) {
          // Refresh user tokens
          String freshToken = task.getResult().getToken();
          // The stored token is written only when it differs; settingsManager.getUserToken() must
          // not be null here, because equals is called on it.
          if (!settingsManager.getUserToken().equals(freshToken)) {
            settingsManager.setUserToken(freshToken);
            settingsManager.save();
          }

          // The new link is cached before it is loaded, so the next getSSOLinkIfNeededAndLoadPage
          // can skip the network.
          subscription.add(troveApiFacade.getCommunitySSOLink()
                  .map(ssoLink -> {
                    userDao.setCommunitySSOLink(ssoLink);
                    return ssoLink;
                  })
                  .subscribe(this::loadUrl, throwable -> {
                    Log.e(TAG, "Error", throwable);
                    showError();
                  }));
        } else {
          showError();
        }
      });
    } else {
      navigator.showSignInScreen(activity);
    }
  }

  private void beautifyWebContent() {
    // Community experience improvements. Remove logout and elements below it (divider and sub items)
    String divisionClass = "navigation-logout-divider";
    // The space makes getElementsByClassName match only elements that carry both classes "item"
    // and "navigation-logout".
    String logoutClass = "item navigation-logout";
    // The second part removes children[1], then children[2] twice, because each removal shifts
    // later siblings down: for children A,B,C,D,E,F it removes B, then D, then E, leaving A,C,F
    // before logout itself goes. The null guards skip pages without these elements.
    String script = String.format(
            "javascript:(function() {" +
                    // Remove wasting divider from Web
                    "%s " +
                    // Remove Logout and sub items
                    "%s" +
                    "})()",
            String.format("var element = document.getElementsByClassName('%s')[0]; if (element) element.remove();", divisionClass),
            String.format("var logout = document.getElementsByClassName('%s')[0]; if (logout) { var parent = logout.parentElement; parent.children[1].remove(); parent.children[2].remove(); parent.children[2].remove(); logout.remove(); }", logoutClass));
    // Loading ends when the script's callback fires, not at onPageFinished.
    webView.evaluateJavascript(script, value -> hideLoading());
  }

  public boolean onBackPressedIntercept() {
    // Back steps through the WebView history first; false lets the host handle back.
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  @OnClick(R.id.try_again_button)
  public void onTryAgainClick() {
    // The error view is hidden first, then a fresh link is fetched; the cached link is not reused
    // here.
    showContent();
    getCommunitySSOLink();
  }

  @Subscribe(sticky = true)
  public void onCommunityInfoChangedEvent(CommunityInfoChangedEvent event) {
    // The sticky event is removed so it is handled only once, and the cache is cleared so later
    // loads also use the new link.
    eventBus.removeStickyEvent(CommunityInfoChangedEvent.class);
    // Clear sso link cached
    userDao.setCommunitySSOLink(null);
    // Get new sso link if user attributes changed
    getCommunitySSOLink();
  }

  /*
   * Error handling
   */

  private void showContent() {
    groupError.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.VISIBLE);
  }

  private void showError() {
    // Also schedules the spinner stop, so a refresh in progress ends when the error shows.
    hideLoading();
    refreshLayout.setVisibility(View.GONE);
    groupError.setVisibility(View.VISIBLE);
  }

  /**
   * Loading handling
   */

  private void showLoading() {
    // Before the first finished page the full-screen loader shows; afterwards the spinner shows,
    // with any pending stop cancelled so it keeps spinning.
    if (!firstTimeLoaded) {
      groupLoading.setVisibility(View.VISIBLE);
    } else {
      groupLoading.setVisibility(View.GONE);
      unsubscribeRefreshLayoutSubscription();
      refreshLayout.setVisibility(View.VISIBLE);
      refreshLayout.setRefreshing(true);
    }
  }

  private void hideLoading() {
    groupLoading.setVisibility(View.GONE);
    unsubscribeRefreshLayoutSubscription();
    // The spinner stops one second later on the main thread; pull-to-refresh is enabled only if
    // the page is at the top.
    refreshLayoutSubscription = Observable.just(true).delay(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ignored -> {
          refreshLayout.setRefreshing(false);
        });
    refreshLayout.setEnabled(webView.getScrollY() == 0);
  }

  private void unsubscribeRefreshLayoutSubscription() {
    // The field is reset only after a live subscription is cancelled.
    if (refreshLayoutSubscription != null && !refreshLayoutSubscription.isUnsubscribed()) {
      refreshLayoutSubscription.unsubscribe();
      refreshLayoutSubscription = null;
    }
  }

  /**
   * Permission handling
   */

  private boolean openFileChooserIntentOrRequestForPermissions() {
    // Both camera and storage permission are needed before the chooser opens.
    boolean isCameraPermissionGranted =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;

    boolean isStoragePermissionGranted =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;

    if (isCameraPermissionGranted && isStoragePermissionGranted) {
      return true;
    }

    // A rationale is shown if either permission was denied before; otherwise the system is asked
    // for just the missing ones.
    boolean shouldShowRequestPermissionRationaleForPermissions =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
            || ActivityCompat.shouldShowRequestPermissionRationale(activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);

    if (shouldShowRequestPermissionRationaleForPermissions) {
      showPermissionRationaleDialog();
    } else {
      requestPermissions(isCameraPermissionGranted, isStoragePermissionGranted);
    }

    // False even when permissions were just requested, so this chooser attempt ends either way.
    return false;
  }

  private void showPermissionRationaleDialog() {
    GrantPermissionDialog dialog = new GrantPermissionDialogBuilder().build();
    dialog.setPositiveClickListener(() -> {
      // The counter is checked again because the user may already have been asked; the current
      // grant state is re-read rather than reused.
      if (permissionChecksCount < 1) {
        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;

        boolean isStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;

        requestPermissions(isCameraPermissionGranted, isStoragePermissionGranted);
      }
    });
    // Shown on the activity's fragment manager, so the activity must be an AppCompatActivity or
    // the cast throws.
    dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(),
            GrantPermissionDialog.TAG);
  }

  private void requestPermissions(boolean isCameraPermissionGranted, boolean isStoragePermissionGranted) {
    if (permissionChecksCount < 1) {
      ArrayList<String> permissions = new ArrayList<>();
      if (!isCameraPermissionGranted) {
        permissions.add(Manifest.permission.CAMERA);
      }
      if (!isStoragePermissionGranted) {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      String[] array = new String[permissions.size()];
      String[] finalArray = permissions.toArray(array);
      if (finalArray != null && finalArray.length > 0) {
        requestPermissions(finalArray,
                REQUEST_CODE_PERMISSIONS);
      }
    }
    // Incremented on every call, including ones that ask nothing, which closes off further
    // requests.
    permissionChecksCount++;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_CODE_PERMISSIONS) {
      // Logs one event per answered permission; any permission other than CAMERA is labelled as
      // storage.
      for (int i = 0; i < grantResults.length; i++) {
        int res = grantResults[i];
        String permission = permissions[i];
        String status = res == PackageManager.PERMISSION_GRANTED ? "Permission Granted" : "Permission Denied";
        String title = permission.equals(Manifest.permission.CAMERA) ? "Camera Permission" : "Storage Permission";
        EventProperty properties = new EventProperty()
          .put("Title", title);
        CleverTap.logEvent(status, properties.build());
      }
    }
  }

  /**
   * Helper methods to open the camera for choosing photo or video
   */

  private Intent createTakePictureIntent() {
    Intent takePictureIntent = null;
    takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {
        photoFile = createTempFile(Environment.DIRECTORY_PICTURES, ".jpg");
        takePictureIntent.putExtra("PhotoPath", photoPath);
      } catch (IOException ex) {
        // Error occurred while creating the File
        Log.e(TAG, "Unable to create Image File", ex);
      }

      // Continue only if the File was successfully created
      if (photoFile != null) {
        // The file: prefix lets onActivityResult parse the path back as a URI.
        photoPath = "file:" + photoFile.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(photoFile));
      } else {
        takePictureIntent = null;
      }
    }

    return takePictureIntent;
  }

  private Intent createTakeVideoIntent() {
    Intent takeVideoIntent = null;
    takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

    if (takeVideoIntent.resolveActivity(activity.getPackageManager()) != null) {
      // Create the File where the video should go
      File videoFile = null;
      try {
        videoFile = createTempFile(Environment.DIRECTORY_MOVIES, ".mp4");
        takeVideoIntent.putExtra("VideoPath", videoPath);
      } catch (IOException ex) {
        // Error occurred while creating the File
        Log.e(TAG, "Unable to create Video File", ex);
      }

      // Continue only if the File was successfully created
      if (videoFile != null) {
        videoPath = "file:" + videoFile.getAbsolutePath();
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
      } else {
        takeVideoIntent = null;
      }
    }

    return takeVideoIntent;
  }

  private File createTempFile(String storageDir, String extension) throws IOException {
    // Names look like "TroveSkin_" + yyyyMMdd_HHmmss + "_" + random digits + extension, so two
    // files in the same second still differ.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "TroveSkin_" + timeStamp + "_";
    // File.createTempFile throws IOException when the directory cannot be written; the callers
    // then drop the camera intent.
    File dir = Environment.getExternalStoragePublicDirectory(storageDir);
    return File.createTempFile(imageFileName, extension, dir);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Acts only on this fragment's chooser request while a callback is waiting.
    if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
      Uri[] results = null;

      // Check that the response is a good one
      if (resultCode == Activity.RESULT_OK) {
        // An OK result with no data intent is taken as a camera capture: the photo is used if its
        // file is non-empty, otherwise the video path, so an empty photo file falls through to the
        // video.
        if (data == null) {
          // If there is not data, then we may have taken a photo
          if (photoPath != null && new File(Uri.parse(photoPath).getPath()).length() > 0) {
            results = new Uri[]{Uri.parse(photoPath)};
          } else if (videoPath != null) {
            results = new Uri[]{Uri.parse(videoPath)};
          }
        } else {
          String dataString = data.getDataString();
          if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
          }
        }
      }

      // results stays null on cancel or an unusable result, which tells the page no file was
      // picked; clearing the callback lets the next chooser start fresh.
      mFilePathCallback.onReceiveValue(results);
      mFilePathCallback = null;
    }
  }
}
