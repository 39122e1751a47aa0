/*
 * Connects ShareBottomSheetDialog's eight share icons and its cancel text to the views in a given
 * root, and undoes that in unbind. The constructor looks up each view by id. For the icons it
 * casts the view to ImageView, stores it in the dialog's matching field and keeps a private
 * reference. Every view gets a debouncing click listener that calls the dialog's handler of the
 * same name. unbind may run only once; it clears the dialog's fields and removes each listener.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ShareBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being wired. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShareBottomSheetDialog target;

  /**
   * These private view references exist so unbind can remove their click listeners. The eight icon
   * views also fill fields on the dialog, while cancelView does not.
   */
  private View whatsappView;

  private View lineView;

  private View blackberryView;

  private View telegramView;

  private View facebookView;

  private View twitterView;

  private View instagramView;

  private View googleView;

  private View cancelView;

  /**
   * Binds against the dialog window's decor view, so the layout containing these ids must already
   * be set on the window, or the first required lookup throws.
   */
  public ShareBottomSheetDialog_ViewBinding(ShareBottomSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareBottomSheetDialog_ViewBinding(final ShareBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the quoted field and method names in
    // the message. castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_whatsapp, "field 'imageWhatsApp' and method 'onWhatsappClick'");
    target.imageWhatsApp = Utils.castView(view, R.id.image_whatsapp, "field 'imageWhatsApp'", ImageView.class);
    whatsappView = view;
    // The debouncing listener forwards a tap to the dialog's handler while ignoring rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWhatsappClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_line, "field 'imageLine' and method 'onLineClick'");
    target.imageLine = Utils.castView(view, R.id.image_line, "field 'imageLine'", ImageView.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_blackberry, "field 'imageBlackberry' and method 'onBlackberryClick'");
    target.imageBlackberry = Utils.castView(view, R.id.image_blackberry, "field 'imageBlackberry'", ImageView.class);
    blackberryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBlackberryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_telegram, "field 'imageTelegram' and method 'onTelegramClick'");
    target.imageTelegram = Utils.castView(view, R.id.image_telegram, "field 'imageTelegram'", ImageView.class);
    telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTelegramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_facebook, "field 'imageFacebook' and method 'onFacebookClick'");
    target.imageFacebook = Utils.castView(view, R.id.image_facebook, "field 'imageFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_twitter, "field 'imageTwitter' and method 'onTwitterClick'");
    target.imageTwitter = Utils.castView(view, R.id.image_twitter, "field 'imageTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_instagram, "field 'imageInstagram' and method 'onInstagramClick'");
    target.imageInstagram = Utils.castView(view, R.id.image_instagram, "field 'imageInstagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInstagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_google, "field 'imageGoogle' and method 'onGoogleClick'");
    target.imageGoogle = Utils.castView(view, R.id.image_google, "field 'imageGoogle'", ImageView.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoogleClick();
      }
    });
    // The cancel text only gets a click handler and fills no field on the dialog, so unbind has
    // only its listener to clear.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShareBottomSheetDialog target = this.target;
    // target was set to null by the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the icon views it was given.
    target.imageWhatsApp = null;
    target.imageLine = null;
    target.imageBlackberry = null;
    target.imageTelegram = null;
    target.imageFacebook = null;
    target.imageTwitter = null;
    target.imageInstagram = null;
    target.imageGoogle = null;

    // Clearing each listener removes the anonymous listener's reference back to the dialog.
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    blackberryView.setOnClickListener(null);
    blackberryView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
