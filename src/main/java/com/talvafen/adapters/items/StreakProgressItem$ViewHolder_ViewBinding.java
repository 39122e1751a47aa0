/*
 * Looks up the four child views of a streak progress row by resource id and stores them in the
 * holder's fields. unbind clears those fields again. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreakProgressItem$ViewHolder_ViewBinding implements Unbinder {
  private StreakProgressItem.ViewHolder target;

  public StreakProgressItem$ViewHolder_ViewBinding(StreakProgressItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and the quoted field name goes
    // into that error message; the typed variant below also checks the view's class.
    target.viewLine1 = Utils.findRequiredView(source, R.id.item_streak_viewLine1, "field 'viewLine1'");
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.item_streak_progress_groupContent, "field 'groupContent'", RelativeLayout.class);
    target.imageCompleted = Utils.findRequiredViewAsType(source, R.id.item_streak_progress_imageCompleted, "field 'imageCompleted'", ImageView.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.item_streak_progress_textDay, "field 'textDay'", TextView.class);
  }

  @Override
  public void unbind() {
    StreakProgressItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine1 = null;
    target.groupContent = null;
    target.imageCompleted = null;
    target.textDay = null;
  }
}
