/*
 * Finds each view of the reward details screen under a root view, stores it in the matching field
 * of the target activity, and routes taps on the redeem and try-again buttons to the activity's
 * handlers. A binding must be built before the activity touches those fields. `unbind` is the
 * reverse step: it nulls every field it set and detaches both click listeners. It may run only
 * once for a given binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RewardDetailsActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields this binding fills; set to null by `unbind`, and a null value means the
   * bindings are already cleared.
   */
  private RewardDetailsActivity target;

  /**
   * Redeem button, kept only so `unbind` can remove its click listener.
   */
  private View view7f0900a2;

  /**
   * Try-again button, kept only so `unbind` can remove its listener; the activity has no field for
   * it.
   */
  private View view7f0900af;

  public RewardDetailsActivity_ViewBinding(RewardDetailsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public RewardDetailsActivity_ViewBinding(final RewardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has another type, and puts
    // the quoted field description into the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.imageReward = Utils.findRequiredViewAsType(source, R.id.image_reward, "field 'imageReward'", ImageView.class);
    target.progressReward = Utils.findRequiredViewAsType(source, R.id.progress_reward, "field 'progressReward'", ProgressBar.class);
    // Bound as a plain `View`, with no cast, so any view type with this id is accepted.
    target.groupRedeem = Utils.findRequiredView(source, R.id.group_redeem, "field 'groupRedeem'");
    // One lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.button_redeem, "field 'buttonRedeem' and method 'onRedeemClick'");
    target.buttonRedeem = Utils.castView(view, R.id.button_redeem, "field 'buttonRedeem'", Button.class);
    view7f0900a2 = view;
    // The debouncing listener ignores further taps until its reset runs on the main thread, so a
    // fast double tap calls `onRedeemClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRedeemClick();
      }
    });
    target.progressRedeem = Utils.findRequiredViewAsType(source, R.id.progress_redeem, "field 'progressRedeem'", ProgressBar.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.groupVoucher = Utils.findRequiredViewAsType(source, R.id.group_voucher, "field 'groupVoucher'", Group.class);
    target.textVoucherCode = Utils.findRequiredViewAsType(source, R.id.text_voucher_code, "field 'textVoucherCode'", TextView.class);
    target.viewDescriptionError = Utils.findRequiredView(source, R.id.view_description_error, "field 'viewDescriptionError'");
    target.progressDescription = Utils.findRequiredViewAsType(source, R.id.progress_description, "field 'progressDescription'", ProgressBar.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", ScrollView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textHowToUse = Utils.findRequiredViewAsType(source, R.id.text_how_to_use, "field 'textHowToUse'", TextView.class);
    target.textTerms = Utils.findRequiredViewAsType(source, R.id.text_terms, "field 'textTerms'", TextView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", Group.class);
    // Method-only binding: the view is found for its click listener and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    RewardDetailsActivity target = this.target;
    // A second `unbind` fails here instead of calling `setOnClickListener` on the nulled button
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.imageReward = null;
    target.progressReward = null;
    target.groupRedeem = null;
    target.buttonRedeem = null;
    target.progressRedeem = null;
    target.textPoints = null;
    target.groupVoucher = null;
    target.textVoucherCode = null;
    target.viewDescriptionError = null;
    target.progressDescription = null;
    target.scrollContent = null;
    target.textName = null;
    target.textHowToUse = null;
    target.textTerms = null;
    target.groupBottom = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // `target`.
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
