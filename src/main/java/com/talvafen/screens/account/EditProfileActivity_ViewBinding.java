/*
 * Connects EditProfileActivity to its layout. It finds the list view and wires the header's save
 * and back buttons to onSaveClick and onBackClick through debouncing click listeners. unbind
 * clears the list field and detaches both listeners.
 */
package com.talvafen.screens.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View headerBarRightButton;

  private View headerBarLeftButton;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With only the activity given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Throws when an id is missing; the quoted text names the field or method in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.edit_profile_rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "method 'onSaveClick'");
    headerBarRightButton = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Both listeners are removed so the buttons no longer refer back to the activity.
    headerBarRightButton.setOnClickListener(null);
    headerBarRightButton = null;
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}
