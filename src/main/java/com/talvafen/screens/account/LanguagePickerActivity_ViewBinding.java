/*
 * Connects LanguagePickerActivity to its layout: the list view goes into rvList, and a click on
 * the header's left icon calls onBackClick. unbind undoes both and may run only once.
 */
package com.talvafen.screens.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class LanguagePickerActivity_ViewBinding implements Unbinder {
  private LanguagePickerActivity target;

  private View baseHeaderBarLeftIcon;

  public LanguagePickerActivity_ViewBinding(LanguagePickerActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the whole layout
    // is in reach of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LanguagePickerActivity_ViewBinding(final LanguagePickerActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.general_picker_rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.baseHeaderBar_ivLeftIcon, "method 'onBackClick'");
    baseHeaderBarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LanguagePickerActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    baseHeaderBarLeftIcon.setOnClickListener(null);
    baseHeaderBarLeftIcon = null;
  }
}
