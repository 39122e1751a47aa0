/*
 * Binds the result fragment's image, title and description views by id from source and sends
 * clicks on the retake link to onRetakeQuizClick. unbind clears the fields and the listener and
 * throws if called a second time.
 */
package com.talvafen.screens.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinTypeResultFragment_ViewBinding implements Unbinder {
  private SkinTypeResultFragment target;

  private View tvRetakeQuizView;

  public SkinTypeResultFragment_ViewBinding(final SkinTypeResultFragment target, View source) {
    this.target = target;

    target.ivSkinType = Utils.findRequiredViewAsType(source, R.id.fragment_skin_type_result_ivSkinType, "field 'ivSkinType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_skin_type_result_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.fragment_skin_type_result_tvDesc, "field 'tvDesc'", TextView.class);
    View view;
    // The retake link is not stored on the fragment; only this binding keeps it, so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.fragment_skin_type_result_tvRetakeQuiz, "method 'onRetakeQuizClick'");
    tvRetakeQuizView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakeQuizClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinTypeResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields and the listener removes the links between the fragment and the
    // destroyed layout.
    target.ivSkinType = null;
    target.tvTitle = null;
    target.tvDesc = null;

    tvRetakeQuizView.setOnClickListener(null);
    tvRetakeQuizView = null;
  }
}
