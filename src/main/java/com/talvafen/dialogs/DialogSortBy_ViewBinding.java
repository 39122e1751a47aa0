/*
 * Binds the options RecyclerView of DialogSortBy. Clicks on both the close button and the
 * container view go to onCloseClick, through listeners that filter rapid repeat clicks. unbind
 * clears the field and both listeners, and a second call throws.
 */
package com.talvafen.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DialogSortBy_ViewBinding implements Unbinder {
  private DialogSortBy target;

  /**
   * view2131296392 keeps the button_close view so unbind can remove its listener.
   */
  private View view2131296392;

  /**
   * view2131297827 keeps the view_container view for the same purpose.
   */
  private View view2131297827;

  public DialogSortBy_ViewBinding(final DialogSortBy target, View source) {
    this.target = target;

    View view;
    target.recyclerOptions = Utils.findRequiredViewAsType(source, R.id.recycler_sort_by_options, "field 'recyclerOptions'", RecyclerView.class);
    // This view is needed only for its click listener, so no field of target receives it.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onCloseClick'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSortBy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // target was captured in a local before being cleared, so its field can still be reset here.
    target.recyclerOptions = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
  }
}
