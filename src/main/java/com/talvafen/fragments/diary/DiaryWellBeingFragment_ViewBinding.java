/*
 * Connects a DiaryWellBeingFragment to the views under a root view and disconnects it in unbind.
 * The constructor looks up four fields and two buttons by id and fails at once if any id is
 * missing. It sends each button's clicks, through a DebouncingOnClickListener, to onTryAgainClick
 * or onTakeSelfie. unbind may succeed only once: it nulls the fields, detaches both listeners, and
 * any later call throws.
 */
package com.talvafen.fragments.diary;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DiaryWellBeingFragment_ViewBinding implements Unbinder {
  private DiaryWellBeingFragment target;

  /**
   * Kept only so unbind can remove the try-again button's listener. The button is not stored as a
   * field of the fragment.
   */
  private View view2131296431;

  private View view2131296397;

  public DiaryWellBeingFragment_ViewBinding(final DiaryWellBeingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. The
    // quoted text names the field in that error message.
    target.recyclerSkinLogs = Utils.findRequiredViewAsType(source, R.id.recycler_well_being, "field 'recyclerSkinLogs'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.layout_placeholder_empty, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.view_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cta, "method 'onTakeSelfie'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeSelfie();
      }
    });
  }

  @Override
  public void unbind() {
    DiaryWellBeingFragment target = this.target;
    // A null target is the marker for bindings already cleared. It is nulled first, so a second
    // call to unbind fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSkinLogs = null;
    target.progressBar = null;
    target.emptyView = null;
    target.errorView = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
