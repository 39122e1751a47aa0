/*
 * Looks up the UpdateEmailFragment's views in the inflated layout, stores them in its fields and
 * wires two click handlers; unbind undoes all of it. Each lookup finds the id under source and
 * checks the view's type, throwing with a message that names the field or method if the view is
 * missing or of the wrong type. The two clickable views are also kept here, so unbind can remove
 * their listeners later. One binding supports exactly one unbind call.
 */
package com.talvafen.fragments.discover;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class UpdateEmailFragment_ViewBinding implements Unbinder {
  private UpdateEmailFragment target;

  /**
   * Kept only so unbind can detach the submit listener; the fragment reaches the same view through
   * groupSubmitCTA.
   */
  private View view7f0901c4;

  private View view7f0900fe;

  public UpdateEmailFragment_ViewBinding(final UpdateEmailFragment target, View source) {
    this.target = target;

    View view;
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", AppCompatEditText.class);
    target.layoutInputEmail = Utils.findRequiredViewAsType(source, R.id.layout_input_email, "field 'layoutInputEmail'", TextInputLayout.class);
    // One lookup serves both the groupSubmitCTA field and the click handler, so the field and the
    // clicked view are always the same object.
    view = Utils.findRequiredView(source, R.id.group_submit_button, "field 'groupSubmitCTA' and method 'onSubmitCTAClick'");
    target.groupSubmitCTA = view;
    view7f0901c4 = view;
    // The debouncing listener ignores taps that arrive while a previous click is still being
    // handled, so a fast double tap calls onSubmitCTAClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitCTAClick();
      }
    });
    // textSubmitCTA is bound from R.id.text_title, so the layout must contain a TextView with that
    // id.
    target.textSubmitCTA = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textSubmitCTA'", TextView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressLoading'", ProgressBar.class);
    // container_view has no field on the fragment; it is looked up only to attach
    // onContainerViewClick.
    view = Utils.findRequiredView(source, R.id.container_view, "method 'onContainerViewClick'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEmailFragment target = this.target;
    // A second unbind throws, so the owner must call it exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding the old view hierarchy after
    // unbinding.
    target.inputEmail = null;
    target.layoutInputEmail = null;
    target.groupSubmitCTA = null;
    target.textSubmitCTA = null;
    target.progressLoading = null;

    // The listeners capture target, so they are removed as well; otherwise a tap on a retained
    // view would still call into the fragment.
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
