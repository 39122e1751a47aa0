/*
 * Binds a QuizActivity to its background image and the two header bar icons. Taps on the left icon
 * go to onBackClick and taps on the right icon go to onCloseClick. unbind may run once, after
 * construction; it clears the background field and removes both listeners.
 */
package com.talvafen.screens.quiz;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  private View ivLeftButtonClickView;

  private View ivRightButtonClickView;

  public QuizActivity_ViewBinding(QuizActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.quiz_ivBackground, "field 'ivBackground'", ImageView.class);
    // Both icons are click targets only, so only the click fields keep them, for unbind.
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    ivLeftButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onCloseClick'");
    ivRightButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;

    // Detaching is needed because the listeners reference the captured target, not this.target.
    ivLeftButtonClickView.setOnClickListener(null);
    ivLeftButtonClickView = null;
    ivRightButtonClickView.setOnClickListener(null);
    ivRightButtonClickView = null;
  }
}
