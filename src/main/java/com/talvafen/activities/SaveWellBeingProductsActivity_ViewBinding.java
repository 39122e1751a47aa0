/*
 * Connects the activity's fields and click handlers to views found under a root view, and undoes
 * that on unbind. The one-argument constructor uses the window's decor view as the root. Every
 * lookup is required, so an id absent from the layout fails at bind time instead of leaving a null
 * field. The three clickable views are kept in fields so unbind can detach their listeners, and
 * clicks go through debouncing listeners into onSkipClick, onSaveClick and onAddNewProductClick.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SaveWellBeingProductsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private SaveWellBeingProductsActivity target;

  /**
   * The view bound to button_skip, kept to remove its listener on unbind.
   */
  private View view2131296424;

  /**
   * The view bound to button_next, kept to remove its listener on unbind.
   */
  private View view2131296413;

  /**
   * The view bound to add_new_product, which has a click handler but no field in the activity.
   */
  private View view2131296335;

  public SaveWellBeingProductsActivity_ViewBinding(SaveWellBeingProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveWellBeingProductsActivity_ViewBinding(final SaveWellBeingProductsActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recyclerProducts = Utils.findRequiredViewAsType(source, R.id.recycler_products, "field 'recyclerProducts'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.button_skip, "field 'buttonSkip' and method 'onSkipClick'");
    // One lookup serves both the field and the click handler, so the view is cast to Button only
    // for the field.
    target.buttonSkip = Utils.castView(view, R.id.button_skip, "field 'buttonSkip'", Button.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onSaveClick'");
    target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_product, "method 'onAddNewProductClick'");
    view2131296335 = view;
    // Only the handler is wired here; no activity field receives this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewProductClick();
      }
    });
  }

  @Override
  public void unbind() {
    SaveWellBeingProductsActivity target = this.target;
    // A second unbind call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerProducts = null;
    target.emptyView = null;
    target.buttonSkip = null;
    target.buttonNext = null;

    // Listeners are removed so the views no longer call into the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
