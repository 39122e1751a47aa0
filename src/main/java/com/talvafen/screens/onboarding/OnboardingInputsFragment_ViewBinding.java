/*
 * Wires OnboardingInputsFragment to its layout. It assigns the gender input field, routes clicks
 * on the gender overlay to onGenderInputClick, and attaches text watchers to the age and name
 * fields that call the fragment after each edit. The clicked and watched views and both watchers
 * are kept in fields so unbind can detach exactly what was attached.
 */
package com.talvafen.screens.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class OnboardingInputsFragment_ViewBinding implements Unbinder {
  private OnboardingInputsFragment target;

  private View genderOverlayView;

  private View ageView;

  private TextWatcher ageTextWatcher;

  private View nameView;

  private TextWatcher nameTextWatcher;

  public OnboardingInputsFragment_ViewBinding(final OnboardingInputsFragment target, View source) {
    this.target = target;

    View view;
    target.genderInputLayout = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_inputs_genderInputLayout, "field 'genderInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_onboarding_inputs_genderOverlayView, "method 'onGenderInputClick'");
    genderOverlayView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderInputClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.etAge, "method 'afterAgeTextChanged'");
    ageView = view;
    ageTextWatcher = new TextWatcher() {
      // Only afterTextChanged is forwarded; the before and during callbacks are left empty.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam checks that the Editable is a CharSequence before the call and names both
        // methods in its error if it is not.
        target.afterAgeTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "afterAgeTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(ageTextWatcher);
    view = Utils.findRequiredView(source, R.id.etName, "method 'afterNameTextChanged'");
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterNameTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "afterNameTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
  }

  @Override
  public void unbind() {
    OnboardingInputsFragment target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderInputLayout = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // a fragment whose bindings are cleared.
    genderOverlayView.setOnClickListener(null);
    genderOverlayView = null;
    ((TextView) ageView).removeTextChangedListener(ageTextWatcher);
    ageTextWatcher = null;
    ageView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
  }
}
