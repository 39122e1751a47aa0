/*
 * Fills the activity's three view fields from a root view, the window's decor view by default, and
 * nulls them on unbind.
 */
package com.talvafen.screens.log_progress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.talvafen.R;

public class LogProgressActivity_ViewBinding implements Unbinder {
  private LogProgressActivity target;

  @UiThread
  public LogProgressActivity_ViewBinding(LogProgressActivity target) {
    // An activity has no single root passed in, so lookups start from the decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogProgressActivity_ViewBinding(LogProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the activity
    // never receives a null view from here.
    target.logTypeImageView = Utils.findRequiredViewAsType(source, R.id.iv_log_type_image, "field 'logTypeImageView'", ImageView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_log_progress, "field 'circleProgressBar'", CircularProgressBar.class);
    target.logProgressMsgTextView = Utils.findRequiredViewAsType(source, R.id.tv_log_progress_msg, "field 'logProgressMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LogProgressActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own activity reference before clearing the fields.
    this.target = null;

    target.logTypeImageView = null;
    target.circleProgressBar = null;
    target.logProgressMsgTextView = null;
  }
}
