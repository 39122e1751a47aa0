/*
 * Connects a LogFragment to the views under a root view and disconnects it in unbind. The
 * constructor fills five view fields and wires two click targets through
 * DebouncingOnClickListener: the wellbeing-logs text view and the tooltip close image. It fails at
 * once if any id is missing or has the wrong type. unbind may succeed only once: it nulls the
 * fields and detaches both listeners, and a second call throws.
 */
package com.talvafen.fragments.diary;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgesLayout;

public class LogFragment_ViewBinding implements Unbinder {
  private LogFragment target;

  /**
   * Kept only so unbind can detach the listener on the wellbeing-logs text view.
   */
  private View view2131297714;

  private View view2131297746;

  public LogFragment_ViewBinding(final LogFragment target, View source) {
    this.target = target;

    View view;
    target.rvWellbeing = Utils.findRequiredViewAsType(source, R.id.recycler_wellbeing, "field 'rvWellbeing'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nudgesLayout = Utils.findRequiredViewAsType(source, R.id.nudges_layout, "field 'nudgesLayout'", NudgesLayout.class);
    // A single lookup serves both the viewWellbeingLogs field and its click handler. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.text_view_wellbeing_logs, "field 'viewWellbeingLogs' and method 'onViewWellbeingLogsClick'");
    target.viewWellbeingLogs = Utils.castView(view, R.id.text_view_wellbeing_logs, "field 'viewWellbeingLogs'", TextView.class);
    view2131297714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewWellbeingLogsClick();
      }
    });
    target.tooltipView = Utils.findRequiredView(source, R.id.tooltip_view, "field 'tooltipView'");
    // The close image is not stored on the fragment. Its only reference is the field below, which
    // unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.tooltip_image_close, "method 'onTooltipCloseClick'");
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTooltipCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    LogFragment target = this.target;
    // The nulled target marks the bindings as cleared, so a second unbind fails here before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWellbeing = null;
    target.progressBar = null;
    target.nudgesLayout = null;
    target.viewWellbeingLogs = null;
    target.tooltipView = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment held by
    // these views.
    view2131297714.setOnClickListener(null);
    view2131297714 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
  }
}
