/*
 * ButterKnife view binder for QuizResultFragment: the constructor looks up each required view in
 * source by id, casts it into the matching fragment field, and attaches a debouncing click
 * listener to four views that calls a fragment method. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners later. unbind nulls the fragment's view
 * fields and its listener views and may run only once per binding.
 */
package com.talvafen.quiz.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuizResultFragment_ViewBinding implements Unbinder {
  private QuizResultFragment target;

  private View view7f090080;

  private View view7f090340;

  private View view7f090075;

  private View view7f090401;

  public QuizResultFragment_ViewBinding(final QuizResultFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a click listener, so it is kept in a
    // view7f... field before the next lookup replaces it.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type; the quoted text names the field in that error.
    target.resultTypeImageView = Utils.findRequiredViewAsType(source, R.id.resultTypeImageView, "field 'resultTypeImageView'", ImageView.class);
    target.resultTypeTextView = Utils.findRequiredViewAsType(source, R.id.resultTypeTextView, "field 'resultTypeTextView'", TextView.class);
    target.resultInfoTextView = Utils.findRequiredViewAsType(source, R.id.resultInfoTextView, "field 'resultInfoTextView'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressLayout'", ConstraintLayout.class);
    // Looked up as a plain View first and cast separately, so the same reference can be stored for
    // listener removal and the error text can name both the field and the click method.
    view = Utils.findRequiredView(source, R.id.buttonSeeProductRecommendations, "field 'seeProductRecommendationsButton' and method 'goToProductRecommendations'");
    target.seeProductRecommendationsButton = Utils.castView(view, R.id.buttonSeeProductRecommendations, "field 'seeProductRecommendationsButton'", Button.class);
    view7f090080 = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so a
    // quick double tap calls goToProductRecommendations once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProductRecommendations();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'shareLayout' and method 'onShareClick'");
    target.shareLayout = Utils.castView(view, R.id.layout_share, "field 'shareLayout'", ConstraintLayout.class);
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onCloseQuiz'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseQuiz();
      }
    });
    // The retake button is bound only for its click; the fragment gets no field for it, so nothing
    // for it is nulled on the target in unbind.
    view = Utils.findRequiredView(source, R.id.quizRetakeButton, "method 'retakeQuiz'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeQuiz();
      }
    });
  }

  /**
   * target is cleared before the views, so a second call fails at the null check instead of
   * touching views that were already released.
   */
  @Override
  public void unbind() {
    QuizResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTypeImageView = null;
    target.resultTypeTextView = null;
    target.resultInfoTextView = null;
    target.progressLayout = null;
    target.seeProductRecommendationsButton = null;
    target.shareLayout = null;
    target.btnClose = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep the fragment reachable.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
