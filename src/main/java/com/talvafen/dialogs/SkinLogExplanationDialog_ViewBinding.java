/*
 * Wires SkinLogExplanationDialog's title TextView and positive button to the inflated layout
 * passed as source, as used by ButterKnife.bind in onCreateDialog. Button clicks reach onAction
 * through a debouncing listener. unbind, allowed once, releases the title field and the listener.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinLogExplanationDialog_ViewBinding implements Unbinder {
  private SkinLogExplanationDialog target;

  private View positiveView;

  public SkinLogExplanationDialog_ViewBinding(final SkinLogExplanationDialog target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
    // The button has a click handler but no field on the dialog, so positiveView is kept here for
    // unbind to clear.
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onAction'");
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    SkinLogExplanationDialog target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;

    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
