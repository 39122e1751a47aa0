/*
 * Runs the Facebook SDK either for sharing or for login, depending on the intent. If an image-path
 * list extra is present, the images are decoded and shown in a photo share dialog. Otherwise the
 * activity logs out any session, logs in with email and public_profile permissions, fetches the
 * profile with a Graph "me" request, and returns id, email, name, avatar URL and token as
 * RESULT_OK extras. The result is set to cancelled at the start, so every exit that does not reach
 * the success path reports cancellation. Both flows depend on onActivityResult forwarding to
 * callbackManager.
 */
package com.talvafen.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.managers.SettingsManager;
import com.talvafen.reporting.TroveAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class Activity_Facebook extends TroveBaseActivity  {

    /**
     * Keys for the extras put on the result intent after a successful login.
     */
    public static final String PARAM_EMAIL = "PARAM_EMAIL";
    public static final String PARAM_NAME = "PARAM_NAME";
    public static final String PARAM_FB_ID = "PARAM_FB_ID";
    /**
     * The extra's string value differs from the constant name; callers must use the constant, not
     * the spelled-out text.
     */
    public static final String PARAM_IMAGES_PATHS = "PARAM_IMAGE_PATHS";
    public static final String PARAM_IMAGES_TEXT = "PARAM_IMAGE_TEXT";
    public static final String PARAM_FB_AVATAR = "PARAM_FB_AVATAR";
    public static final String PARAM_FB_TOKEN = "PARAM_FB_TOKEN";

    private CallbackManager callbackManager;
    private ArrayList<String> imagePaths;
    @Inject public SettingsManager settingsManager;

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ApplicationTrove.getAppComponent().inject(this);
        TroveAnalytics.logEvent("Activity_FacebookStart", new Bundle());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_facebook);
        // Cancelled is the default result; only a fully parsed profile replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        // Must exist before shareImage or login registers callbacks on it.
        this.callbackManager = CallbackManager.Factory.create();
        if (getIntent() != null) {
            imagePaths = getIntent().getStringArrayListExtra(PARAM_IMAGES_PATHS);
        }
        // A null list selects login. An empty list still goes to sharing, with no photos.
        if (imagePaths != null) {
            shareImage();
        } else {
            login();
        }
    }

    private void shareImage() {
        // When the share dialog cannot show photo content, the activity finishes with the
        // cancelled result.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override public void onSuccess(Sharer.Result result) {
                    finish();
                }
                @Override public void onCancel() {
                    finish();
                }
                // On an error the dialog is shown but the activity stays open; dismissing the
                // dialog does not finish it.
                @Override public void onError(FacebookException e) {
                    showErrorDialog(e.getMessage());
                }
            });
            ArrayList<SharePhoto> arrayList = new ArrayList<SharePhoto>();
            for (String s : imagePaths) {
                Bitmap bitmap = loadImage(s);
                // Files that fail to open or decode give null and are left out of the share.
                if (bitmap != null) {
                    arrayList.add(new SharePhoto.Builder().setBitmap(bitmap).setUserGenerated(true).build());
                }
            }
            shareDialog.show(new SharePhotoContent.Builder().addPhotos(arrayList).build());

        } else {
            finish();
        }
    }

    /**
     * Decodes the whole file at full size; it returns null if opening or reading throws, or if
     * BitmapFactory cannot decode the data.
     */
    private Bitmap loadImage(String fileName) {

        Bitmap bitmap = null;
        try {
            File f = new File(fileName);
            FileInputStream fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void login() {
        // Clears any current session, so the login below always goes through the SDK login flow.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult loginResult) {
                getFBInformation(loginResult);
            }
            @Override public void onCancel() {
                finish();
            }
            @Override public void onError(FacebookException e) {
                showErrorDialog(e.getMessage());
            }
        });

        // Starts the login flow; the result comes back through onActivityResult and
        // callbackManager to the callback above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    private void getFBInformation(LoginResult loginresult) {
        GraphRequest graphRequest = GraphRequest.newMeRequest(loginresult.getAccessToken(),
                (object, response) -> {
                    Log.v("FB", response.toString());
                    if (object != null) {
                        try {
                            // A withheld or missing email is read as empty. getString throws when
                            // another field is absent, and the catch then leaves the result cancelled.
                            String email = object.optString("email");
                            String name = object.getString("name");
                            String fbId = object.getString("id");
                            String picture = object.getString("picture");

                            Log.v("Email = ", " " + email);
                            Log.v("name = ", " " + name);
                            Log.v("id = ", " " + fbId);

                            if (picture != null) {
                                // The avatar URL sits in the nested picture.data.url object; a
                                // missing level throws into the catch below.
                                picture = object.getJSONObject("picture").getJSONObject("data").getString("url").replaceAll("\\/", "/");
                            }

                            Intent intent = new Intent();
                            intent.putExtra(PARAM_FB_ID, fbId);
                            intent.putExtra(PARAM_EMAIL, email);
                            intent.putExtra(PARAM_NAME, name);
                            intent.putExtra(PARAM_FB_AVATAR, picture);
                            // The access token string is returned as well, so the caller can use
                            // it.
                            intent.putExtra(PARAM_FB_TOKEN, loginresult.getAccessToken().getToken());
                            setResult(RESULT_OK, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs whether or not parsing succeeded, so the caller gets either RESULT_OK
                    // with extras or the default cancelled result.
                    finish();
                }
        );

        Bundle bundle = new Bundle();
        // Limits the response to these fields; picture.type(large) asks for the large avatar.
        bundle.putString("fields", "name,email,id,picture.type(large)");
        graphRequest.setParameters(bundle);
        graphRequest.executeAsync();
    }

    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle(R.string.text_error)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    @Override protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Forwarding lets the SDK deliver the login and share results to the registered callbacks.
        this.callbackManager.onActivityResult(i, j, intent);
    }
}
