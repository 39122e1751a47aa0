/*
 * Binds the header bar of an EditProductActivity. It finds the title, back icon, edit icon and
 * save button, assigns them to the activity's fields, and sends clicks on the three buttons to
 * onBackButtonClick, onEditClick and onSaveClick. unbind undoes this once, nulling the fields and
 * detaching the listeners; a second call throws.
 */
package com.talvafen.screens.products;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditProductActivity_ViewBinding implements Unbinder {
  private EditProductActivity target;

  /**
   * The three clickable views are held here so their listeners can be removed in unbind even after
   * the activity's fields are cleared.
   */
  private View leftButtonView;
  private View rightButtonView;
  private View saveButtonView;

  @UiThread
  public EditProductActivity_ViewBinding(EditProductActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton' and method 'onBackButtonClick'");
    target.ivHeaderLeftButton = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton'", ImageView.class);
    leftButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap triggers the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton' and method 'onEditClick'");
    target.ivHeaderRightButton = Utils.castView(view, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton'", ImageView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "field 'btnHeaderRight' and method 'onSaveClick'");
    target.btnHeaderRight = Utils.castView(view, R.id.header_bar_btnRightButton, "field 'btnHeaderRight'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.tvHeaderTitle = null;
    target.ivHeaderLeftButton = null;
    target.ivHeaderRightButton = null;
    target.btnHeaderRight = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
