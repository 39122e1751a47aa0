/*
 * Connects DiaryPhotosFragment's three view fields and two click handlers to views in the inflated
 * layout, and clears them all in unbind.
 */
package com.talvafen.screens.diary;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DiaryPhotosFragment_ViewBinding implements Unbinder {
  private DiaryPhotosFragment target;

  private View btnCompareView;

  private View btnDoSelfieLogView;

  public DiaryPhotosFragment_ViewBinding(final DiaryPhotosFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field and any handler method.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.diary_photos_rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.diary_photos_btnCompare, "field 'btnCompare' and method 'onCompareSkinClick'");
    target.btnCompare = Utils.castView(view, R.id.diary_photos_btnCompare, "field 'btnCompare'", Button.class);
    btnCompareView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
    // comparison picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompareSkinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_photos_btnDoSelfieLog, "field 'btnDoSelfieLog' and method 'onDoSelfieLohClick'");
    target.btnDoSelfieLog = Utils.castView(view, R.id.diary_photos_btnDoSelfieLog, "field 'btnDoSelfieLog'", Button.class);
    btnDoSelfieLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoSelfieLohClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiaryPhotosFragment target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnCompare = null;
    target.btnDoSelfieLog = null;

    // The listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
    btnDoSelfieLogView.setOnClickListener(null);
    btnDoSelfieLogView = null;
  }
}
