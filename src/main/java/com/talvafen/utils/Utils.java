/*
 * Bundles helpers that the screens share. Each instance keeps at most one progress dialog in
 * progressDialog: showProgress replaces it, and hideProgress dismisses it and forgets it. Error
 * dialogs first check isActivityAvailable, and errorMessage picks their text. Static methods cover
 * location permission, links, mail, clipboard, keyboard and language, while instance methods add
 * resources, screen size, view snapshots and cache files.
 */
package com.talvafen.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.talvafen.R;
import com.talvafen.exception.ApiException;
import com.talvafen.exception.NoInternetConnectionException;
import com.talvafen.managers.SettingsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Helpers shared by the screens: the progress and error dialogs (kept per instance), permissions,
 * links, clipboard, keyboard, files and resources.
 */
public class Utils {

    /**
     * Set by field injection through javax.inject, so it stays null until an injector fills this
     * instance.
     */
    @Inject
    SettingsManager settingsManager;

    /**
     * The dialog shown by this instance, or null when none is shown.
     */
    private ProgressDialog progressDialog;

    /**
     * Told which button of an error dialog was pressed.
     */
    public interface OnRetryButtonClickListener {
        void onRetryButtonClick();

        void onCancelButtonClick();
    }

    // ---------------------------------------------------------------- dialogs

    public void showProgress(Context context, int messageResId) {
        showProgress(context, context.getString(messageResId));
    }

    /** Shows a modal progress dialog with the message, replacing one already shown. */
    public void showProgress(Context context, String message) {
        // Dismissing the old dialog first keeps only one on screen, since the field can hold just
        // one reference.
        hideProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable, so back presses and taps outside leave it up until hideProgress runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window it was shown in is already gone.
                }
            }
            // The reference is dropped even when dismiss failed, so the next showProgress starts
            // clean and hideProgress can be called any number of times.
            progressDialog = null;
        }
    }

    public void showErrorDialog(Activity activity, String message) {
        // A finishing or destroyed activity has no window to show a dialog in, so the call then
        // does nothing.
        if (isActivityAvailable(activity)) {
            new AlertDialog.Builder(activity).setTitle(R.string.text_error).setMessage(message)
                    .setPositiveButton(R.string.text_ok, null).show();
        }
    }

    public void showErrorDialog(Activity activity, Throwable error) {
        showErrorDialog(activity, error, null);
    }

    /**
     * Shows what went wrong: the offline message, the message the API sent, or a general one. With a
     * listener the dialog offers retry and cancel, else only OK.
     */
    public void showErrorDialog(Activity activity, Throwable error, OnRetryButtonClickListener listener) {
        if (!isActivityAvailable(activity)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_error)
                .setMessage(errorMessage(activity, error))
                .setCancelable(false);
        if (listener != null) {
            // Each button calls the listener, and the dialog then closes itself, as AlertDialog
            // buttons do.
            builder.setPositiveButton(R.string.text_retry, (dialog, which) -> listener.onRetryButtonClick())
                    .setNegativeButton(R.string.text_cancel, (dialog, which) -> listener.onCancelButtonClick());
        } else {
            builder.setPositiveButton(R.string.text_ok, null);
        }
        builder.show();
    }

    private static String errorMessage(Context context, Throwable error) {
        // Checked in order: offline first, then a non-empty display message from the API, else the
        // general text. An ApiException with an empty message gets the general text.
        if (error instanceof NoInternetConnectionException) {
            return context.getString(R.string.text_internet_error);
        }
        if (error instanceof ApiException && ((ApiException) error).getApiError() != null
                && !TextUtils.isEmpty(((ApiException) error).getApiError().getDisplayMessage())) {
            return ((ApiException) error).getApiError().getDisplayMessage();
        }
        return context.getString(R.string.something_went_wrong_try_again);
    }

    // ---------------------------------------------------------------- resources

    public Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public int getColorAPI(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** The drawable tinted with the colour state list, so it follows the view's state. */
    public static Drawable getImageDrawableTintSelector(Context context, int drawableResId, int colorResId) {
        // mutate gives this drawable its own state, so tinting it does not tint other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableResId).mutate());
        DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(context, colorResId));
        return drawable;
    }

    /** The English text of a string, whatever the device language; analytics use it. */
    public static String getEnglishStringResource(Context context, int stringResId) {
        // The context's configuration is copied, not changed; the context built from the copy
        // resolves strings in English.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getString(stringResId);
    }

    /** The device language the API is asked to answer in. */
    public static String getLanguageCode() {
        // Lowercase language code of the default locale, such as "de" for German; the region is
        // left out.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Matches constant names ignoring case, so "active" finds ACTIVE; a null name or no match
     * returns null.
     */
    public static <E extends Enum<E>> E findEnumValue(Class<E> enumClass, String name) {
        if (name == null) {
            return null;
        }
        for (E value : enumClass.getEnumConstants()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- location permission

    public static boolean checkLocationPermissionGranted(Context context) {
        // Either fine or coarse location counts as granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowLocationPermissionRationale(Activity activity) {
        // Only the fine location permission is asked about for the rationale.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        // Asks for both at once; the answer comes back to the activity's
        // onRequestPermissionsResult with requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                requestCode);
    }

    // ---------------------------------------------------------------- links, mail, clipboard

    public static boolean isHTTPLink(String link) {
        // Null-safe; only http and https count, so any other scheme gives false.
        return link != null && (URLUtil.isHttpUrl(link) || URLUtil.isHttpsUrl(link));
    }

    public static void openWebLink(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // When no app can handle the link, ActivityNotFoundException is turned into a short
            // toast.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the link in a browser; a link without a scheme is taken as http. */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openWebLink(context, Uri.parse(url).getScheme() == null ? "http://" + url : url);
    }

    /** Opens the user's mail app on a message to the feedback address. */
    public static void showContactUsForm(Context context) {
        // SENDTO with the scheme and address from Constants limits the choice to apps that handle
        // that scheme; the subject is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(Constants.SEND_MAIL_URL_SCHEME, Constants.CONTACT_EMAIL, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, Constants.CONTACT_EMAIL_SUBJECT);
        try {
            // The chooser lets the user pick an app each time; if none can handle it, a toast
            // shows instead.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.contact_us)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.something_went_wrong_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyToClipboard(Context context, String label, String text, String copiedMessage) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isPackageExisted(Context context, String packageName) {
        try {
            // Flags 0 ask only for basic info; a missing package throws NameNotFoundException,
            // which means false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- views and screens

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard of the window that holds the view; flags 0 set no extra
            // conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the activity can still show dialogs and load images. */
    public static boolean isActivityAvailable(Activity activity) {
        // A null, finishing or destroyed activity counts as unavailable.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public Point getScreenSize(Activity activity) {
        Point size = new Point();
        // Size in pixels of the default display, written into the new Point.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public Bitmap createBitmapFromView(View view) {
        // Width and height are raised to at least 1, since createBitmap throws on zero; a view not
        // yet laid out gives a blank 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---------------------------------------------------------------- files

    public File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache can be unavailable and return null, so the internal cache is used
        // then.
        return dir != null ? dir : context.getCacheDir();
    }

    /** Writes the photo as a JPEG in the cache and returns its path. */
    public String savePhoto(Context context, Bitmap bitmap) throws IOException {
        // The name is the current time in milliseconds plus the image extension from Constants.
        File file = new File(getCacheDir(context), System.currentTimeMillis() + Constants.IMAGE_EXTENSION);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes as JPEG at quality 90; a failed encode throws, and try-with-resources closes
            // the stream either way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not encode the photo");
            }
        }
        return file.getAbsolutePath();
    }

    public boolean deleteFile(String path) {
        // Returns false for a null path, a missing file or a failed delete.
        return path != null && new File(path).delete();
    }
}
