/*
 * Binds the photo ImageView into FilterDisplayActivity and sends clicks on the next button to
 * onNextButtonClick. unbind clears the field and the listener, and it can succeed only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FilterDisplayActivity_ViewBinding implements Unbinder {
  private FilterDisplayActivity target;

  private View view2131296376;

  public FilterDisplayActivity_ViewBinding(FilterDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterDisplayActivity_ViewBinding(final FilterDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhotoToday = Utils.findRequiredViewAsType(source, R.id.iv_photo_today, "field 'ivPhotoToday'", ImageView.class);
    // The next button has no field on the activity; the view is stored only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextButtonClick'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterDisplayActivity target = this.target;
    // target is nulled below, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoToday = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
