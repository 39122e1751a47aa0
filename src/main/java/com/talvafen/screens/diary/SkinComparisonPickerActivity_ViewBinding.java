/*
 * Binds the picker's header right button both as the activity's btnCompare field and as the
 * trigger for onCompareClick, and binds the header left button to onBackClick. unbind clears
 * btnCompare, detaches both listeners and throws if it is called a second time.
 */
package com.talvafen.screens.diary;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinComparisonPickerActivity_ViewBinding implements Unbinder {
  private SkinComparisonPickerActivity target;

  private View headerBarRightButton;

  private View headerBarLeftButton;

  public SkinComparisonPickerActivity_ViewBinding(SkinComparisonPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkinComparisonPickerActivity_ViewBinding(final SkinComparisonPickerActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a Button and throws IllegalStateException if it is not.
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "field 'btnCompare' and method 'onCompareClick'");
    target.btnCompare = Utils.castView(view, R.id.header_bar_btnRightButton, "field 'btnCompare'", Button.class);
    headerBarRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinComparisonPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // btnCompare is the only activity field set here; the left button is held only in this object,
    // for its listener.
    target.btnCompare = null;

    headerBarRightButton.setOnClickListener(null);
    headerBarRightButton = null;
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}
