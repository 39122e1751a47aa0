/*
 * Extends the parent binding. The parent binds the pager, title and close button, then this class
 * fetches the close button again and sets a listener that calls submit; because a view holds one
 * click listener, it replaces the parent's. unbind detaches this listener and then lets the parent
 * clear the fields and its own references, and a second call throws.
 */
package com.talvafen.quiz;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineQuizActivity_ViewBinding extends QuizActivity_ViewBinding {
  private RoutineQuizActivity target;

  private View view7f0903ff;

  public RoutineQuizActivity_ViewBinding(RoutineQuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoutineQuizActivity_ViewBinding(final RoutineQuizActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quizCloseButton, "method 'submit'");
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind before the parent's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;



    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;

    // Runs last, so the parent clears the view fields and its listeners after this class's state
    // is gone.
    super.unbind();
  }
}
