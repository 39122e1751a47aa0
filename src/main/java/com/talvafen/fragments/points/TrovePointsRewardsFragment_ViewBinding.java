/*
 * Connects a TrovePointsRewardsFragment to the views of its inflated layout through Butterknife.
 * The constructor looks up each view by id in source, stores it in the fragment's fields and
 * attaches debounced click listeners that call the fragment's handler methods. Four clickable
 * views are also kept here so that unbind can detach their listeners. unbind works once per
 * binding: it nulls the fragment's view fields and the listeners, and the fragment must not touch
 * those views afterwards.
 */
package com.talvafen.fragments.points;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TrovePointsRewardsFragment_ViewBinding implements Unbinder {
  private TrovePointsRewardsFragment target;

  /**
   * Held only so unbind can remove the listener from the view-more-vouchers text. The three fields
   * below do the same for the view-more-products text and the try-again and allow-permission
   * buttons.
   */
  private View view7f090601;

  private View view7f0905ff;

  private View view7f0900af;

  private View view7f090082;

  /**
   * Every lookup is required: Butterknife's findRequiredView throws if source lacks the id. The
   * AsType and castView variants also throw if the view is not of the expected class, so the
   * layout must contain all of these ids with matching view types.
   */
  public TrovePointsRewardsFragment_ViewBinding(final TrovePointsRewardsFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view. It keeps the untyped View so the listener can be set on it
    // after the typed cast has been stored in the fragment.
    View view;
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
    target.viewPermission = Utils.findRequiredView(source, R.id.cl_permission, "field 'viewPermission'");
    target.contentView = Utils.findRequiredView(source, R.id.view_content, "field 'contentView'");
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rv_vouchers, "field 'rvVouchers'", RecyclerView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_more_vouchers, "field 'textViewMoreVouchers' and method 'onViewMoreVouchersClick'");
    target.textViewMoreVouchers = Utils.castView(view, R.id.tv_view_more_vouchers, "field 'textViewMoreVouchers'", TextView.class);
    view7f090601 = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls onViewMoreVouchersClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreVouchersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_products, "field 'textViewMoreProducts' and method 'onViewMoreProductsClick'");
    target.textViewMoreProducts = Utils.castView(view, R.id.tv_view_more_products, "field 'textViewMoreProducts'", TextView.class);
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreProductsClick();
      }
    });
    target.groupVouchers = Utils.findRequiredViewAsType(source, R.id.group_vouchers, "field 'groupVouchers'", Group.class);
    target.groupProducts = Utils.findRequiredViewAsType(source, R.id.group_products, "field 'groupProducts'", Group.class);
    // The try-again and allow-permission buttons only get listeners. The fragment has no field for
    // them, so they are reachable here only through view7f0900af and view7f090082.
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_allow_permission, "method 'onAllowPermissionClick'");
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowPermissionClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrovePointsRewardsFragment target = this.target;
    // Nulling target first makes a second unbind fail fast with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewError = null;
    target.layoutEmptyView = null;
    target.viewPermission = null;
    target.contentView = null;
    target.textHint = null;
    target.rvVouchers = null;
    target.rvProducts = null;
    target.textViewMoreVouchers = null;
    target.textViewMoreProducts = null;
    target.groupVouchers = null;
    target.groupProducts = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the
    // views no longer call into it after unbind.
    view7f090601.setOnClickListener(null);
    view7f090601 = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
