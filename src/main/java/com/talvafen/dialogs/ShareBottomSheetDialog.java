/*
 * Shows a bottom sheet of share targets for an optional view snapshot and optional text. init
 * injects utilities, inflates and binds the layout, registers the listeners that expand the sheet
 * on show and collapse it on dismiss, and greys out icons whose app is not installed. Each icon
 * click logs events and builds a share, either a PNG of viewToShare in the cache directory exposed
 * through the file provider or plain text. It then starts the target activity and dismisses the
 * sheet. Facebook goes through an in-app activity that receives image paths and text.
 */
package com.talvafen.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.Activity_Facebook;
import com.talvafen.models.Post;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.TroveShareFileProvider;
import com.talvafen.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class ShareBottomSheetDialog extends BottomSheetDialog
        implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    /**
     * These package names are checked against installed apps and set on the share intent; each
     * pairs with the TITLE constant of the same app.
     */
    private static final String PACKAGE_WHATSAPP = "com.whatsapp";
    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_BLACKBERRY = "com.bbm";
    private static final String PACKAGE_TELEGRAM = "org.telegram.messenger";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    private static final String PACKAGE_GMAIL = "com.google.android.gm";

    /**
     * The titles fill the VIA property of the article-share event and the format slot of the
     * not-installed error message.
     */
    private static final String TITLE_WHATSAPP = "WhatsApp";
    private static final String TITLE_LINE = "Line";
    private static final String TITLE_BLACKBERRY = "Blackberry Messaging";
    private static final String TITLE_TELEGRAM = "Telegram";
    private static final String TITLE_FACEBOOK = "Facebook";
    private static final String TITLE_TWITTER = "Twitter";
    private static final String TITLE_INSTAGRAM = "Instagram";
    private static final String TITLE_GMAIL = "Gmail";

    /**
     * Assigned during init by the application component; it must be set before
     * setupAvailableAppsToShare, which uses it.
     */
    @Inject
    protected Utils utils;

    private Activity activity;
    /**
     * When null, shares carry only text; when set, it is turned into a fresh image for each share.
     */
    private View viewToShare;
    /**
     * Stays null with the three-argument constructor; the Facebook path then leaves out its text
     * entry.
     */
    private String extraText;
    /**
     * Taken from the content view's parent in init; onShow and onDismiss depend on init having
     * already run in the constructor.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Appended to each analytics event name, so "ShareCancel_" is followed by whatever screen name
     * the caller passed.
     */
    private String screenSource;

    @BindView(R.id.image_whatsapp)
    ImageView imageWhatsApp;
    @BindView(R.id.image_line)
    ImageView imageLine;
    @BindView(R.id.image_blackberry)
    ImageView imageBlackberry;
    @BindView(R.id.image_telegram)
    ImageView imageTelegram;
    @BindView(R.id.image_facebook)
    ImageView imageFacebook;
    @BindView(R.id.image_twitter)
    ImageView imageTwitter;
    @BindView(R.id.image_instagram)
    ImageView imageInstagram;
    @BindView(R.id.image_google)
    ImageView imageGoogle;

    public ShareBottomSheetDialog(Activity activity,
                                  View viewToShare,
                                  String extraText,
                                  String screenSource) {
        super(activity);
        this.activity = activity;
        this.viewToShare = viewToShare;
        this.extraText = extraText;
        this.screenSource = screenSource;

        // init runs last so the fields assigned above are in place before it and any later click
        // reads them.
        init();
    }

    public ShareBottomSheetDialog(Activity activity,
                                  View viewToShare,
                                  String screenSource) {
        super(activity);
        this.activity = activity;
        this.viewToShare = viewToShare;
        this.screenSource = screenSource;

        init();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Collapsing on dismiss means each later onShow moves the sheet from collapsed to fully
        // expanded.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // Opens the sheet fully rather than at its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.text_cancel)
    public void onCancelClick() {
        // Cancel logs only the analytics event; the article-share event is logged only for real
        // share targets.
        TroveAnalytics.logEvent("ShareCancel_" + screenSource);
        dismiss();
    }

    @OnClick(R.id.image_whatsapp)
    public void onWhatsappClick() {
        // Every target handler follows the same order: article event, analytics event, share, then
        // dismiss. The sheet closes even when the share fails.
        logCleverTapSharedEvent(TITLE_WHATSAPP);
        TroveAnalytics.logEvent("WhatsAppShare_" + screenSource);
        shareTo(PACKAGE_WHATSAPP, TITLE_WHATSAPP);
        dismiss();
    }

    @OnClick(R.id.image_line)
    public void onLineClick() {
        logCleverTapSharedEvent(TITLE_LINE);
        TroveAnalytics.logEvent("LineShare_" + screenSource);
        shareTo(PACKAGE_LINE, TITLE_LINE);
        dismiss();
    }

    @OnClick(R.id.image_blackberry)
    public void onBlackberryClick() {
        logCleverTapSharedEvent(TITLE_BLACKBERRY);
        TroveAnalytics.logEvent("BBMShare_" + screenSource);
        shareTo(PACKAGE_BLACKBERRY, TITLE_BLACKBERRY);
        dismiss();
    }

    @OnClick(R.id.image_telegram)
    public void onTelegramClick() {
        logCleverTapSharedEvent(TITLE_TELEGRAM);
        TroveAnalytics.logEvent("TelegramShare_" + screenSource);
        shareTo(PACKAGE_TELEGRAM, TITLE_TELEGRAM);
        dismiss();
    }

    @OnClick(R.id.image_facebook)
    public void onFacebookClick() {
        logCleverTapSharedEvent(TITLE_FACEBOOK);
        TroveAnalytics.logEvent("FacebookShare_" + screenSource);
        // This target calls shareToFacebook instead of shareTo, so the intent goes to the in-app
        // activity rather than straight to the package.
        shareToFacebook();
        dismiss();
    }

    @OnClick(R.id.image_twitter)
    public void onTwitterClick() {
        logCleverTapSharedEvent(TITLE_TWITTER);
        TroveAnalytics.logEvent("TwitterShare_" + screenSource);
        shareTo(PACKAGE_TWITTER, TITLE_TWITTER);
        dismiss();
    }

    @OnClick(R.id.image_instagram)
    public void onInstagramClick() {
        logCleverTapSharedEvent(TITLE_INSTAGRAM);
        TroveAnalytics.logEvent("InstagramShare_" + screenSource);
        shareTo(PACKAGE_INSTAGRAM, TITLE_INSTAGRAM);
        dismiss();
    }

    @OnClick(R.id.image_google)
    public void onGoogleClick() {
        logCleverTapSharedEvent(TITLE_GMAIL);
        TroveAnalytics.logEvent("GmailShare_" + screenSource);
        shareTo(PACKAGE_GMAIL, TITLE_GMAIL);
        dismiss();
    }

    private void logCleverTapSharedEvent(String via) {
        // Only a view with id layout_post_share_container counts as an article share; the Post is
        // read from that view's tag, and a null tag skips the event.
        if (viewToShare != null && viewToShare.getId() == R.id.layout_post_share_container) {
            Post post = (Post) viewToShare.getTag();

            if (post == null) {
                return;
            }

            CleverTap.logEvent("Article Shared",
                    new EventProperty()
                            .put("ID", post.getId())
                            .put("Title", post.getTitle())
                            .put("Total Comments", post.getCommentsCount())
                            .put("Total Likes", post.getLikesCount())
                            .put("Total Readers", post.getViewsCount())
                            .put("VIA", via)
                            .build());
        }
    }

    private void init() {
        ApplicationTrove.getAppComponent().inject(this);

        // Inflated with no parent because setContentView attaches it; binding must come next so
        // the image fields are set before setupAvailableAppsToShare uses them.
        View contentView = View.inflate(activity, R.layout.fragment_share_bottom_sheet, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setOnDismissListener(this);
        setOnShowListener(this);

        // After setContentView, the content sits inside the sheet container, and
        // BottomSheetBehavior.from needs that container rather than the content view.
        final View view = (View) contentView.getParent();
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet away reaches STATE_HIDDEN; dismissing there stops the dialog
                // from staying open with no visible sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Install state is read here once per dialog; the click handlers check it again before
        // sharing.
        setupAvailableAppsToShare();
    }

    private void setupAvailableAppsToShare() {
        setAppToShareEnabled(imageWhatsApp, PACKAGE_WHATSAPP);
        setAppToShareEnabled(imageLine, PACKAGE_LINE);
        setAppToShareEnabled(imageBlackberry, PACKAGE_BLACKBERRY);
        setAppToShareEnabled(imageTelegram, PACKAGE_TELEGRAM);
        setAppToShareEnabled(imageFacebook, PACKAGE_FACEBOOK);
        setAppToShareEnabled(imageTwitter, PACKAGE_TWITTER);
        setAppToShareEnabled(imageInstagram, PACKAGE_INSTAGRAM);
        setAppToShareEnabled(imageGoogle, PACKAGE_GMAIL);
    }

    private void setAppToShareEnabled(ImageView imageView, String packageName) {
        final int color = ContextCompat.getColor(activity, R.color.button_gray_text_color);
        // A missing app's icon has the grey color multiplied over it and is disabled, so touches
        // on it do not reach its click handler.
        if (!utils.isPackageExisted(activity, packageName)) {
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            imageView.setEnabled(false);
        } else {
            imageView.setEnabled(true);
        }
    }

    private void shareTo(String packageName, String appName) {
        // Checked again at click time; a missing package shows an error dialog naming the app
        // instead of starting anything.
        if (utils.isPackageExisted(activity, packageName)) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI of the cached image.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                // Setting the package sends the intent straight to that app, with no chooser.
                shareIntent.setPackage(packageName);

                if (viewToShare != null) {
                    final String imagePath = createShareImage();
                    shareIntent.setType("image/*");
                    // The authority is the app's package name plus ".provider"; the file is the
                    // PNG that createShareImage just wrote.
                    Uri photoURI = TroveShareFileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(imagePath));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                } else {
                    shareIntent.setType("text/plain");
                }

                activity.startActivity(shareIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // The message string has a format slot filled with the app title.
            String error = String.format(activity.getString(R.string.text_error_facebook), appName);
            utils.showErrorDialog(activity, error);
        }
    }

    private void shareToFacebook() {
        if (utils.isPackageExisted(activity, PACKAGE_FACEBOOK)) {
            try {
                Intent shareIntent = new Intent(activity, Activity_Facebook.class);
                Bundle params = new Bundle();

                if (viewToShare != null) {
                    // The in-app activity takes file paths rather than a content URI, as a
                    // one-item list under PARAM_IMAGE_PATHS.
                    ArrayList<String> images = new ArrayList<>();
                    final String imagePath = createShareImage();
                    images.add(imagePath);
                    params.putStringArrayList("PARAM_IMAGE_PATHS", images);
                }

                if (extraText != null) {
                    params.putString("PARAM_IMAGE_TEXT", extraText);
                }

                // putExtras copies the bundle, so it must be filled first
                shareIntent.putExtras(params);

                activity.startActivity(shareIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            final String error = String.format(activity.getString(R.string.text_error_facebook), TITLE_FACEBOOK);
            utils.showErrorDialog(activity, error);
        }
    }

    private String createShareImage() {
        // The bitmap is recycled once saved because its pixels are needed only to write the PNG.
        final Bitmap bitmap = utils.createBitmapFromView(viewToShare);
        final String imagePath = savePhoto(bitmap);

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return imagePath;
    }

    private String savePhoto(Bitmap bmp) {
        // The file name is the current time in milliseconds followed by ".png", inside the
        // directory returned by utils.getCacheDir.
        final File imageFile = new File(utils.getCacheDir(activity), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            // PNG is lossless, so the quality value 100 has no effect; a false result from
            // compress becomes an IOException so the catch below treats it as a write failure.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not encode the share image");
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the partial file is deleted and the error is rethrown unchecked; shareTo
            // and shareToFacebook catch it and print it.
            imageFile.delete();
            throw new RuntimeException(e);
        }
        // The path is returned only if writing succeeded.
        return imageFile.getAbsolutePath();
    }
}
