/*
 * Connects QuizFragment's annotated fields and click handlers to views in the inflated layout, and
 * undoes that in unbind. The constructor looks up each view by id and fails if one is missing or
 * of the wrong type, then wires the CTA and the two counter buttons to the fragment's methods
 * through debouncing listeners. The three clickable views are kept in fields so unbind can detach
 * their listeners, and unbind clears every field the constructor set and may run only once.
 */
package com.talvafen.screens.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class QuizFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private QuizFragment target;

  private View ctaSkinTypeQuizView;

  private View counterLeftButtonView;

  private View counterRightButtonView;

  public QuizFragment_ViewBinding(final QuizFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_rvList, "field 'rvList'", RecyclerView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_sliderView, "field 'slider'", SeekBar.class);
    target.tvProgressValue = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_tvProgressValue, "field 'tvProgressValue'", TextView.class);
    target.groupSlider = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_groupSlider, "field 'groupSlider'", Group.class);
    // guideView is bound as a plain View, so only the id must exist.
    target.guideView = Utils.findRequiredView(source, R.id.guideView, "field 'guideView'");
    target.etOther = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_etOther, "field 'etOther'", EditText.class);
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.fragment_quiz_ctaSkinTypeQuiz, "field 'ctaSkinTypeQuiz' and method 'onSkinTypeQuizCTAClick'");
    target.ctaSkinTypeQuiz = view;
    ctaSkinTypeQuizView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession after one it has
    // handled, so a double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkinTypeQuizCTAClick();
      }
    });
    target.ctaSkinTypeQuizTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_type_quiz_cta_tvTitle, "field 'ctaSkinTypeQuizTitle'", TextView.class);
    target.ctaSkinTypeQuizSubtitle = Utils.findRequiredViewAsType(source, R.id.item_skin_type_quiz_cta_tvSubtitle, "field 'ctaSkinTypeQuizSubtitle'", TextView.class);
    target.groupCounter = Utils.findRequiredViewAsType(source, R.id.fragment_quiz_groupCounter, "field 'groupCounter'", ViewGroup.class);
    target.tvCounterNumber = Utils.findRequiredViewAsType(source, R.id.layout_counter_tvNumber, "field 'tvCounterNumber'", TextView.class);
    target.tvCounterDesc = Utils.findRequiredViewAsType(source, R.id.layout_counter_tvDesc, "field 'tvCounterDesc'", TextView.class);
    // The counter buttons are not fields of the fragment; both route to onCounterButtonClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_counter_tvLeftButton, "method 'onCounterButtonClick'");
    counterLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCounterButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_counter_tvRightButton, "method 'onCounterButtonClick'");
    counterRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCounterButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizFragment target = this.target;
    // Guards against a second call, when the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so they do not outlive this binding.
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.rvList = null;
    target.slider = null;
    target.tvProgressValue = null;
    target.groupSlider = null;
    target.guideView = null;
    target.etOther = null;
    target.ctaSkinTypeQuiz = null;
    target.ctaSkinTypeQuizTitle = null;
    target.ctaSkinTypeQuizSubtitle = null;
    target.groupCounter = null;
    target.tvCounterNumber = null;
    target.tvCounterDesc = null;

    // Detaching the listeners drops their references to the fragment.
    ctaSkinTypeQuizView.setOnClickListener(null);
    ctaSkinTypeQuizView = null;
    counterLeftButtonView.setOnClickListener(null);
    counterLeftButtonView = null;
    counterRightButtonView.setOnClickListener(null);
    counterRightButtonView = null;
  }
}
