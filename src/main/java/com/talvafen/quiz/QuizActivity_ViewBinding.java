/*
 * Connects QuizActivity's three views to its fields, and its title and close button to retakeQuiz
 * and submit. It searches the activity's decor view unless another root view is given. Each
 * required lookup fails with an error naming the field if the id is missing from the layout. The
 * two clickable views are kept so unbind can detach their listeners.
 */
package com.talvafen.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.SwipeableViewPager;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  private View view7f0904eb;

  private View view7f0903ff;

  public QuizActivity_ViewBinding(QuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    target.mQuizPagerLayout = Utils.findRequiredViewAsType(source, R.id.quiz_view_pager, "field 'mQuizPagerLayout'", SwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.textViewQuizTitle, "field 'mTextViewQuizTitle' and method 'retakeQuiz'");
    target.mTextViewQuizTitle = Utils.castView(view, R.id.textViewQuizTitle, "field 'mTextViewQuizTitle'", TextView.class);
    view7f0904eb = view;
    // A debouncing listener drops rapid repeat taps, so retakeQuiz does not fire twice for one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeQuiz();
      }
    });
    view = Utils.findRequiredView(source, R.id.quizCloseButton, "field 'mQuizCloseButton' and method 'submit'");
    target.mQuizCloseButton = Utils.castView(view, R.id.quizCloseButton, "field 'mQuizCloseButton'", ImageView.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls submit on the target, so a subclass override of submit runs instead.
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuizPagerLayout = null;
    target.mTextViewQuizTitle = null;
    target.mQuizCloseButton = null;

    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
  }
}
