/*
 * Binds a QuestionnaireActivity to its header bar and questionnaire views. The constructor finds
 * each view by id under a root and assigns it to the activity field of matching type. It also
 * wires four clickable views to the activity's save, header-left, header-right and submit
 * handlers. unbind must follow the constructor and may run only once; it empties the activity's
 * fields and takes the listeners off again.
 */
package com.talvafen.screens.questionnaire;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which a second unbind checks for.
   */
  private QuestionnaireActivity target;

  /**
   * Each of the four click fields holds the view that got a listener, so unbind can detach it.
   */
  private View btnHeaderRightButtonClickView;

  private View ivHeaderLeftButtonClickView;

  private View ivHeaderRightButtonClickView;

  private View btnSubmitClickView;

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    // The header right button is both a field and a click target. It is found once as a plain
    // View, then cast to Button, and the same instance goes into btnHeaderRightButtonClickView.
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "field 'btnHeaderRightButton' and method 'onSaveClick'");
    target.btnHeaderRightButton = Utils.castView(view, R.id.header_bar_btnRightButton, "field 'btnHeaderRightButton'", Button.class);
    btnHeaderRightButtonClickView = view;
    // The debouncing listener ignores a repeat tap delivered before the main thread runs again, so
    // a fast double tap on save calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton' and method 'onHeaderLeftButtonClick'");
    target.ivHeaderLeftButton = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton'", ImageView.class);
    ivHeaderLeftButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderLeftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton' and method 'onHeaderRightButtonClick'");
    target.ivHeaderRightButton = Utils.castView(view, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton'", ImageView.class);
    ivHeaderRightButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderRightButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.questionnaire_btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    // The submit button is cast to the app's CTAButton; the lookup throws if the layout holds
    // another view type under this id.
    target.btnSubmit = Utils.castView(view, R.id.questionnaire_btnSubmit, "field 'btnSubmit'", CTAButton.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.flListContainer = Utils.findRequiredViewAsType(source, R.id.questionnaire_flListContainer, "field 'flListContainer'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_rvQuestions, "field 'recyclerView'", RecyclerView.class);
    // disableView and emptyView are needed only as plain Views, so no cast is done.
    target.disableView = Utils.findRequiredView(source, R.id.questionnaire_disableView, "field 'disableView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.btnHeaderRightButton = null;
    target.ivHeaderLeftButton = null;
    target.ivHeaderRightButton = null;
    target.btnSubmit = null;
    target.flListContainer = null;
    target.recyclerView = null;
    target.disableView = null;
    target.emptyView = null;

    // The listeners hold the constructor's final target, so clearing this.target alone would still
    // let taps reach the activity; setting each listener to null cuts that link.
    btnHeaderRightButtonClickView.setOnClickListener(null);
    btnHeaderRightButtonClickView = null;
    ivHeaderLeftButtonClickView.setOnClickListener(null);
    ivHeaderLeftButtonClickView = null;
    ivHeaderRightButtonClickView.setOnClickListener(null);
    ivHeaderRightButtonClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
