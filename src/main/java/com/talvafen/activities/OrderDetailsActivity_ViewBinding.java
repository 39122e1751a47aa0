/*
 * Finds the order-details screen's views under a given root view, stores each one in a field of
 * the activity, and attaches click listeners that pass three button taps on to activity methods.
 * The constructor does all of this binding at once. Unbind later clears every field and listener,
 * and it may run only once, because the stored target is its marker that bindings are still live.
 * The three views that carry listeners are kept in fields of their own, so unbind can detach the
 * listeners after the activity's references are gone.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private OrderDetailsActivity target;

  /**
   * View whose click listener calls onDetailsClicked; kept so unbind can remove that listener.
   */
  private View view7f090092;

  /**
   * View whose click listener calls onCopyVoucherCode; kept for the same reason.
   */
  private View view7f0900f5;

  /**
   * View whose listener calls onCopyTrackingCode; the activity keeps no field for it, so this is
   * the only reference held.
   */
  private View view7f09008b;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the given class. A layout change that drops one of these ids therefore
    // stops the screen from binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.imageOrder = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'imageOrder'", ImageView.class);
    target.progressOrder = Utils.findRequiredViewAsType(source, R.id.progress_order, "field 'progressOrder'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textRecipientName = Utils.findRequiredViewAsType(source, R.id.text_recipient_name, "field 'textRecipientName'", TextView.class);
    target.textRecipientAddress = Utils.findRequiredViewAsType(source, R.id.text_recipient_address, "field 'textRecipientAddress'", TextView.class);
    target.layoutDeliveryTime = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layoutDeliveryTime'", ViewGroup.class);
    target.textTrackingCode = Utils.findRequiredViewAsType(source, R.id.text_tracking_code, "field 'textTrackingCode'", TextView.class);
    target.textShipperName = Utils.findRequiredViewAsType(source, R.id.text_shipper_name, "field 'textShipperName'", TextView.class);
    target.groupTracking = Utils.findRequiredViewAsType(source, R.id.group_tracking, "field 'groupTracking'", Group.class);
    target.textCancelOrder = Utils.findRequiredViewAsType(source, R.id.text_cancel_order, "field 'textCancelOrder'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    // Found untyped first so the same view can fill the field after a cast and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.button_details, "field 'buttonDetails' and method 'onDetailsClicked'");
    target.buttonDetails = Utils.castView(view, R.id.button_details, "field 'buttonDetails'", Button.class);
    view7f090092 = view;
    // The listener ignores its view argument and calls the activity directly, so it must be
    // removed in unbind once the activity is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClicked();
      }
    });
    target.textDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.text_delivery_address, "field 'textDeliveryAddress'", TextView.class);
    // These two are stored as plain View without a type check, so any view type at these ids is
    // accepted.
    target.groupDeliveryAddress = Utils.findRequiredView(source, R.id.group_delivery_address, "field 'groupDeliveryAddress'");
    target.groupContactInformation = Utils.findRequiredView(source, R.id.group_contact_information, "field 'groupContactInformation'");
    target.textContactName = Utils.findRequiredViewAsType(source, R.id.contact_information_text_name, "field 'textContactName'", TextView.class);
    target.textContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_information_text_phone, "field 'textContactPhone'", TextView.class);
    target.textContactEmail = Utils.findRequiredViewAsType(source, R.id.contact_information_text_email, "field 'textContactEmail'", TextView.class);
    target.textExpiration = Utils.findRequiredViewAsType(source, R.id.contact_information_text_expiration, "field 'textExpiration'", TextView.class);
    target.textVoucherCode = Utils.findRequiredViewAsType(source, R.id.contact_information_text_voucher_code, "field 'textVoucherCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_information_button_copy, "field 'buttonCopy' and method 'onCopyVoucherCode'");
    target.buttonCopy = Utils.castView(view, R.id.contact_information_button_copy, "field 'buttonCopy'", Button.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyVoucherCode();
      }
    });
    // Only the click handler is bound here; the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.button_copy, "method 'onCopyTrackingCode'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyTrackingCode();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind throw instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textToolbarTitle = null;
    target.imageOrder = null;
    target.progressOrder = null;
    target.textTitle = null;
    target.textPoints = null;
    target.textRecipientName = null;
    target.textRecipientAddress = null;
    target.layoutDeliveryTime = null;
    target.textTrackingCode = null;
    target.textShipperName = null;
    target.groupTracking = null;
    target.textCancelOrder = null;
    target.progressBar = null;
    target.buttonDetails = null;
    target.textDeliveryAddress = null;
    target.groupDeliveryAddress = null;
    target.groupContactInformation = null;
    target.textContactName = null;
    target.textContactPhone = null;
    target.textContactEmail = null;
    target.textExpiration = null;
    target.textVoucherCode = null;
    target.buttonCopy = null;

    // Listeners are removed so a late click cannot reach the activity after its view fields have
    // been set to null.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
