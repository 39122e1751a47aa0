/*
 * Connects the title and subtitle views of SkinIssueItem.ViewHolder by id from the row's root
 * view, and unbind() nulls them again, so the binding can be released only once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinIssueItem$ViewHolder_ViewBinding implements Unbinder {
  private SkinIssueItem.ViewHolder target;

  @UiThread
  public SkinIssueItem$ViewHolder_ViewBinding(SkinIssueItem.ViewHolder target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is missing or is not
    // a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_skin_issue_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_skin_issue_tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinIssueItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind() call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
