/*
 * Connects the save-products screen's layout to the activity. The constructor looks up six views
 * by id, stores them in the activity's fields, and sets click listeners that forward four views to
 * onCancelClick, onSaveClick, onRootLayoutClick and onAddNewProductClick. It keeps each clicked
 * view in its own field so that unbind can detach the listeners and clear every reference. unbind
 * works only once; a second call throws.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SaveReportProductsActivity_ViewBinding implements Unbinder {
  private SaveReportProductsActivity target;

  private View view2131296391;

  private View view2131296420;

  private View view2131297085;

  private View view2131297814;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public SaveReportProductsActivity_ViewBinding(SaveReportProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveReportProductsActivity_ViewBinding(final SaveReportProductsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'textSubtitle'", TextView.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    target.progressSave = Utils.findRequiredViewAsType(source, R.id.progress_save, "field 'progressSave'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onCancelClick'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    view2131296391 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not start two saves or two finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The root layout has no field in the activity; only its click handler is bound, and the view
    // is kept just to detach the listener later.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onRootLayoutClick'");
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_new_product, "method 'onAddNewProductClick'");
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewProductClick();
      }
    });
  }

  /**
   * Clears target first, so a second call hits the null check. It then nulls the view fields and
   * removes each listener, so the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    SaveReportProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textSubtitle = null;
    target.recyclerProducts = null;
    target.progressSave = null;
    target.buttonCancel = null;
    target.buttonSave = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
  }
}
