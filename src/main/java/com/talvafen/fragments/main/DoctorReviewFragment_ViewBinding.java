/*
 * Binds DoctorReviewFragment's points text view and its see-challenges button from the layout, and
 * removes both in unbind. Only the button gets a click handler; it is kept here so its listener
 * can be detached later.
 */
package com.talvafen.fragments.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DoctorReviewFragment_ViewBinding implements Unbinder {
  private DoctorReviewFragment target;

  private View view7f0900a5;

  public DoctorReviewFragment_ViewBinding(final DoctorReviewFragment target, View source) {
    this.target = target;

    View view;
    target.textPointsDescription = Utils.findRequiredViewAsType(source, R.id.text_points_description, "field 'textPointsDescription'", TextView.class);
    // The button has no field on the fragment; it is looked up only to attach
    // onSeeChallengesClick.
    view = Utils.findRequiredView(source, R.id.button_see_challenges, "method 'onSeeChallengesClick'");
    view7f0900a5 = view;
    // Debouncing makes repeated quick taps open the refer-friends screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeChallengesClick();
      }
    });
  }

  @Override
  public void unbind() {
    DoctorReviewFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPointsDescription = null;

    // The listener holds target, so it is removed together with the view reference.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
