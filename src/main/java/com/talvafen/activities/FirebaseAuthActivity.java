/*
 * Signs the user in through FirebaseUI, exchanges the Firebase ID token for a backend login,
 * stores the refreshed user and opens MainActivity. onCreate starts the sign-in screen unless a
 * Firebase user exists and the backend-login flag equals 1. A successful result goes to
 * setUserIdToken, then logUserIn, then onLoginCompleted, which reads the remote config reference
 * once to choose between the sign-up and sign-in routes. A failure at any step shows a retry
 * dialog, which resumes from the token step if a Firebase user exists and otherwise restarts
 * sign-in. The intent's image path, points, goal and from-camera flag are carried through to
 * MainActivity.
 */
package com.talvafen.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.FirebaseLocalUser;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class FirebaseAuthActivity extends TroveBaseActivity {

    /**
     * Request code that tags the FirebaseUI launch so onActivityResult can recognise its result.
     */
    private static final int RC_SIGN_IN = 123;
    /**
     * Stays true when the intent lacks the extra; it picks the branch in goToNextScreenPostSignin.
     */
    private boolean fromCamera = true;
    private String imagePath = null;
    private ArrayList<Point> points = null;
    private int goal = -1;
    /**
     * Kept so onDestroy can remove it; assigned only in checkPointForNewUser.
     */
    private ValueEventListener localUserListener;

    @Inject
    public Utils utils;

    @Inject
    public UserDao userDao;

    @Inject
    public SettingsManager settingsManager;

    @Inject
    public TroveApiFacade troveApiFacade;
    private final String TAG = "FirebaseAuthActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before settingsManager is read a few lines below.
        ApplicationTrove.getAppComponent().inject(this);
        createLog("InFirebaseAuth oncreate");
        Intent intent = getIntent();
        if (intent != null) {
            createLog("Intent is not null");
            fromCamera = intent.getBooleanExtra("PARAM_FROM_CAMERA", true);
            imagePath = intent.getStringExtra("PARAM_IMAGE_PATH");
            points = intent.getParcelableArrayListExtra("PARAM_POINTS");
            goal = intent.getIntExtra("PARAM_GOAL", -1);
        }
        // Sign-in also reruns for an existing Firebase user whose backend login was never
        // recorded; onLoginCompleted sets that flag after a backend login succeeds.
        if ((mFirebaseAuth.getCurrentUser() == null || settingsManager.getUserHitApiLogin() != 1)) {
            createLog("InFirebaseAuth user is null");
            startFirebaseActivity();
        }
        CleverTap.logScreenOpened("Sign In Start");
    }

    @Override
    protected void onDestroy() {
        // Detaches the pending one-shot listener so its callback cannot navigate from a destroyed
        // activity.
        DatabaseReference remoteConfigRef = FirebaseLocalUser.getRemoteConfigRef();
        if (remoteConfigRef != null && localUserListener != null) {
            remoteConfigRef.removeEventListener(localUserListener);
            localUserListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        createLog("InFirebaseAuth result received");

        if (requestCode == RC_SIGN_IN) {
            // A null response is treated below as the user leaving the sign-in screen.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // Successfully signed in
            if (resultCode == RESULT_OK) {
                // The progress dialog stays up until a database callback in checkPointForNewUser
                // or a failed token request hides it.
                utils.showProgress(this, getString(R.string.text_loading_dialog));
                if (mFirebaseAuth.getCurrentUser() != null) {
                    TroveAnalytics.setUserId(mFirebaseAuth.getCurrentUser().getUid());
                }
                createLog("InFirebaseAuth user logged in");
                setUserIdToken();
                return;
            } else {
                // Sign in failed
                if (response == null) {
                    finish();
                    return;
                }

                FirebaseUiException error = response.getError();
                if (error != null) {
                    // Only these two error codes get a retry dialog; any other error, or a
                    // response without one, relaunches sign-in and shows a toast.
                    if (error.getErrorCode() == ErrorCodes.NO_NETWORK) {
                        showSnackbar(R.string.no_internet_connection);
                        showRetryLoginDialog(R.string.text_internet_error);
                        return;
                    } else if (error.getErrorCode() == ErrorCodes.UNKNOWN_ERROR) {
                        showSnackbar(R.string.unknown_error);
                        showRetryLoginDialog(R.string.login_retry_prompt);
                        return;
                    }
                }
                startFirebaseActivity();
                showSnackbar(R.string.unknown_sign_in_response);
            }
        }
    }

    private void logUserIn(String pushToken, String provider) {
        // An empty stored token returns before the backend call, so the goal update and push token
        // below are skipped as well.
        if(settingsManager.getUserToken().equals("")){
            createLog("USER TOKEN EMPTY, NOT CALLING SIGNIN");
            return;
        }
        createLog("USER TOKEN NOT EMPTY, CALLING SIGNIN");
        PackageInfo pInfo = null;
        String versionName = null;
        // If the package lookup fails, versionName stays null and versionCode stays 0, and both
        // are sent that way.
        int versionCode = 0;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The login is resubscribed up to 3 more times on error, then the user is refreshed, saved
        // and identified to CleverTap. Success leads to onLoginCompleted, and an error that
        // survives the retries shows the retry dialog.
        troveApiFacade.logUserIn(TroveUtils.getUserCountry(this), null, Utils.getLanguageCode(), 0, versionName, versionCode, pushToken, "android", provider)
                .retry(3L)
                .flatMap(genericResponse -> troveApiFacade.refreshUser())
                .map(user -> {
                    userDao.saveUser(user);
                    CleverTap.onUserLogin(user);
                    return true;
                })
                .subscribe(aBoolean -> {
                    Log.e(TAG,"Login Success");
                    onLoginCompleted();
                }, throwable -> {
                    Log.e(TAG,"Login Failure");
                    showRetryLoginDialog(R.string.login_retry_prompt);
                });

        // The goal update runs separately from the login chain; its result is only logged.
        if(goal != -1){
            troveApiFacade.updateUserGoal(goal)
                    .subscribe(genericResponse -> Log.e(TAG,"Goal Update Success")
                            , throwable -> Log.e(TAG,"Goal Update Failure"));
        }

        TroveAnalytics.setPushToken(pushToken);
    }

    private void onLoginCompleted() {
        settingsManager.setUserHitApiLogin(true);
        // Entry 1 of the provider data is read as the sign-in provider; the same index is used in
        // setUserIdToken.
        checkPointForNewUser(mFirebaseAuth.getCurrentUser().getProviderData().get(1).getProviderId());
    }

    private void showRetryLoginDialog(int messageId) {
        // Showing a dialog on a finishing or destroyed activity would fail, so it is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            new AlertDialog.Builder(this).setTitle(R.string.text_error).setMessage(messageId)
                    .setPositiveButton(R.string.try_again, (dialogInterface, i) -> {
                        // The retry goes back to the token step when Firebase still has a user;
                        // otherwise the whole sign-in restarts.
                        if (mFirebaseAuth.getCurrentUser() != null)
                            setUserIdToken();
                        else
                            startFirebaseActivity();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    private void setUserIdToken() {
        FirebaseUser user = mFirebaseAuth.getCurrentUser();
        // false lets Firebase return a cached token that has not expired; the listener is tied to
        // this activity's lifecycle.
        user.getIdToken(false).addOnCompleteListener(this, task -> {
            // Stays "UNKNOWN" unless the provider entry is present.
            String provider = "UNKNOWN";
            if(user.getProviderData() != null && user.getProviderData().get(1) != null){
                provider = user.getProviderData().get(1).getProviderId();
            }

            if (task.isSuccessful()) {
                // The token is saved before logUserIn, which reads it back and stops if it is
                // empty.
                settingsManager.setUserToken(task.getResult().getToken());
                settingsManager.save();
                createLog("settingsMangerisfirsttime: " + settingsManager.isFirstTime());

                logUserIn(FirebaseInstanceId.getInstance().getToken(), provider);
            } else {
                utils.hideProgress();
                showRetryLoginDialog(R.string.login_retry_prompt);
            }
        });
    }

    private void checkPointForNewUser(String provider) {
        // A null value at the reference is treated as a new user, which takes the sign-up route; a
        // non-null value or a cancelled read takes the sign-in route.
        localUserListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() == null) {
                    logSignInCompleted(true, provider);
                    createLog("data snapshot = null");
                    createLog(dataSnapshot.getKey());
                    utils.hideProgress();
                    goToNextScreenPostSignUp();
                } else {
                    logSignInCompleted(false, provider);
                    createLog("data snapshot != null");
                    utils.hideProgress();
                    goToNextScreenPostSignin();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                utils.hideProgress();
                goToNextScreenPostSignin();
            }
        };
        DatabaseReference remoteConfigRef = FirebaseLocalUser.getRemoteConfigRef();
        if(remoteConfigRef != null) {
            // A single-value listener fires once; nothing is registered, and nothing navigates,
            // when the reference is null.
            remoteConfigRef.addListenerForSingleValueEvent(localUserListener);
        }
    }

    private void logSignInCompleted(boolean firstTime, String provider) {
        CleverTap.logEvent("Sign In Completed", new EventProperty()
                .put("Is First Time", firstTime)
                .put("Auth Provider", provider)
                .build());
    }


    /**
     * The flags clear the task, so MainActivity becomes the only activity; the display name falls
     * back to "" when there is no current user.
     */
    private void goToNextScreen() {
        utils.hideProgress();
        Log.d("AgeSkinTypeActivity", "userDao goToNextScreen");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        try {
            bundle.putString("PARAM_NAME", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        }
        catch (NullPointerException e) {
            bundle.putString("PARAM_NAME", "");
        }
        bundle.putBoolean("PARAM_FROM_CAMERA", fromCamera);
        if(imagePath != null) {
            bundle.putString("PARAM_IMAGE_PATH", imagePath);
        }
        if(points != null) {
            bundle.putParcelableArrayList("PARAM_POINTS", points);
        }
        bundle.putBoolean("PARAM_IS_ROOT", true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void goToNextScreenPostSignUp() {
        utils.showProgress(this, R.string.text_sending_data);
        // Marks the user's first time remotely, then hands off to goToNextScreen, which hides this
        // progress dialog.
        FirebaseLocalUser.setRemoteIsUserFirstTime();
        goToNextScreen();
    }

    private void goToNextScreenPostSignin() {
        createLog("From Camera: " +fromCamera);
        // The camera flow forwards the image and points; otherwise MainActivity gets the
        // settings-button and first-sign-in flags instead.
        if(fromCamera) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            if(imagePath != null) {
                bundle.putString("PARAM_IMAGE_PATH", imagePath);
            }
            if(points != null) {
                bundle.putParcelableArrayList("PARAM_POINTS", points);
            }
            bundle.putBoolean("PARAM_IS_ROOT", true);
            intent.putExtras(bundle);
            startActivityWithAnimation(intent);
        }
        else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putBoolean("PARAM_NEED_SETTINGS_BUTTON", true);
            bundle.putBoolean("PARAM_FIRST_SIGNIN", true);
            intent.putExtras(bundle);
            startActivityWithAnimation(intent);
        }
        // Runs in both branches, so this screen never stays behind MainActivity.
        finish();
    }

    private void startFirebaseActivity() {
        // Offers Google, Facebook and email sign-in; the result returns through onActivityResult
        // under RC_SIGN_IN.
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(
                                Arrays.asList(
                                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                                        new AuthUI.IdpConfig.FacebookBuilder().build(),
                                        new AuthUI.IdpConfig.EmailBuilder().build()))
                        .setLogo(R.drawable.trove)
                        .setTheme(R.style.LoginTheme)
                        .setTosUrl("http://www.appmaker.example/terms_of_use.html")
                        .setPrivacyPolicyUrl("http://www.appmaker.example/privacy_policy.html")
                        .build(),
                RC_SIGN_IN);
    }

    /**
     * Despite the name, this shows a short Toast.
     */
    private void showSnackbar(int errorMessageRes) {
        Toast.makeText(this, getString(errorMessageRes), Toast.LENGTH_SHORT).show();
    }

    private void createLog(String message){
        // Every message is logged at error level under this class's tag.
        Log.e(TAG, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
