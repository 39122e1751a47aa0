/*
 * Connects a DialogFilter to its inflated layout with ButterKnife. The constructor assigns the
 * recycler, reset text and apply button to the target's fields and routes clicks on reset, apply
 * and close to the matching fragment methods through debouncing listeners. unbind clears those
 * fields and detaches all three listeners; it may run once, and a second call throws.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DialogFilter_ViewBinding implements Unbinder {
  private DialogFilter target;

  /**
   * Stored separately from the target's fields so unbind can still reach every view it gave a
   * listener.
   */
  private View resetFilterView;

  private View applyView;

  private View closeView;

  public DialogFilter_ViewBinding(DialogFilter target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so the layout must provide all three
    // ids.
    target.recyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'recyclerFilter'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_reset_filter, "field 'textResetFilter' and method 'onResetClick'");
    target.textResetFilter = Utils.castView(view, R.id.text_reset_filter, "field 'textResetFilter'", TextView.class);
    resetFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_apply, "field 'buttonApply' and method 'onApplyClick'");
    target.buttonApply = Utils.castView(view, R.id.button_apply, "field 'buttonApply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    // The close button has no field in the target, only a click handler, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind hit the null check.
    DialogFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFilter = null;
    target.textResetFilter = null;
    target.buttonApply = null;

    // Detaching the listeners removes their references to the fragment from views that may still
    // exist.
    resetFilterView.setOnClickListener(null);
    resetFilterView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
