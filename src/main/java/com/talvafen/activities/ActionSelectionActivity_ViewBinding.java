/*
 * ButterKnife binding for ActionSelectionActivity. It looks up each required view in the source
 * view, casts it to the field's declared type, and assigns it to the activity. It also attaches
 * debouncing click listeners that forward to onNewSkinLogClick, onNewAnalysisClick and
 * onCloseClick. The clickable views are kept in fields so unbind can detach their listeners and
 * clear every reference. unbind may run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ActionSelectionActivity_ViewBinding implements Unbinder {
  private ActionSelectionActivity target;

  private View view7f090343;

  private View view7f090308;

  private View view7f090088;

  public ActionSelectionActivity_ViewBinding(ActionSelectionActivity target) {
    // With no source view given, the window's decor view is searched, so any view id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ActionSelectionActivity_ViewBinding(final ActionSelectionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_skinlog, "field 'groupSkinlog' and method 'onNewSkinLogClick'");
    target.groupSkinlog = Utils.castView(view, R.id.layout_skinlog, "field 'groupSkinlog'", ViewGroup.class);
    view7f090343 = view;
    // The debouncing listener suppresses a second click that arrives in quick succession, so a
    // handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewSkinLogClick();
      }
    });
    target.imageSkinLog = Utils.findRequiredViewAsType(source, R.id.image_skinlog_icon, "field 'imageSkinLog'", ImageView.class);
    target.textSkinlog = Utils.findRequiredViewAsType(source, R.id.text_skinlog, "field 'textSkinlog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_analysis, "field 'groupSkinAnalysis' and method 'onNewAnalysisClick'");
    target.groupSkinAnalysis = Utils.castView(view, R.id.layout_analysis, "field 'groupSkinAnalysis'", ViewGroup.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewAnalysisClick();
      }
    });
    target.imageSkinAnalysis = Utils.findRequiredViewAsType(source, R.id.image_analysis_icon, "field 'imageSkinAnalysis'", ImageView.class);
    target.textSkinAnalysis = Utils.findRequiredViewAsType(source, R.id.text_analysis, "field 'textSkinAnalysis'", TextView.class);
    // The close button is bound only for its click handler; no field in the activity receives it.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActionSelectionActivity target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupSkinlog = null;
    target.imageSkinLog = null;
    target.textSkinlog = null;
    target.groupSkinAnalysis = null;
    target.imageSkinAnalysis = null;
    target.textSkinAnalysis = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f090343.setOnClickListener(null);
    view7f090343 = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
