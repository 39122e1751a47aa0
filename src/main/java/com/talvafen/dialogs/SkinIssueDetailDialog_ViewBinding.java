/*
 * Connects SkinIssueDetailDialog's two text views and its close button to the views in a given
 * root, and undoes that in unbind. The constructor assigns the typed views to the dialog's fields
 * and routes close clicks to onCloseClick through a debouncing listener. unbind may be called only
 * once.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinIssueDetailDialog_ViewBinding implements Unbinder {
  private SkinIssueDetailDialog target;

  private View closeView;

  public SkinIssueDetailDialog_ViewBinding(final SkinIssueDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks that it is a TextView, throwing
    // with the quoted field name if either fails.
    target.textSkinIssue = Utils.findRequiredViewAsType(source, R.id.text_skin_issue, "field 'textSkinIssue'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    // The close button gets only a handler and no field on the dialog, so its view is kept
    // privately for unbind.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinIssueDetailDialog target = this.target;
    // target is set to null just below, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSkinIssue = null;
    target.textDescription = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
