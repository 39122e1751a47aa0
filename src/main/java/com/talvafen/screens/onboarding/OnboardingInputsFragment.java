/*
 * Collects the user's name, age and gender on an onboarding screen and reports each change to the
 * host's Interactor. Name and age are forwarded as raw text after every edit. Gender is picked
 * from a bottom sheet listing every Gender constant, and the choice is written into the gender
 * field and forwarded as the enum. Changes are dropped when the interactor does not implement
 * Interactor.
 */
package com.talvafen.screens.onboarding;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.enums.Gender;
import com.talvafen.utils.UIHelpers;

public class OnboardingInputsFragment extends BaseFragment {
    @BindView(R.id.fragment_onboarding_inputs_genderInputLayout)
    TextInputLayout genderInputLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding_inputs;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.fragment_onboarding_inputs_genderOverlayView)
    public void onGenderInputClick() {
        showGenderPicker();
    }

    @OnTextChanged(value = R.id.etAge, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAgeTextChanged(CharSequence input) {
        // The instanceof check also rejects a null interactor, so edits made while no host
        // listener is attached go unreported.
        if (interactor instanceof Interactor) {
            ((Interactor) interactor).afterAgeInputChanged(input.toString());
        }
    }

    @OnTextChanged(value = R.id.etName, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(CharSequence input) {
        if (interactor instanceof Interactor) {
            ((Interactor) interactor).afterNameInputChanged(input.toString());
        }
    }

    private void showGenderPicker() {
        // Hides the keyboard first so it does not cover the bottom sheet.
        UIHelpers.dismissKeyboard(getBaseActivity());
        View.OnClickListener onItemClickListener = view -> {
            // Relies on the clicked option's tag holding its index as an Integer; because option i
            // is built from Gender.values()[i], that index is the Gender ordinal.
            int genderOrdinal = (int) view.getTag();
            Gender gender = Gender.values()[genderOrdinal];
            // setText with a resource id shows the localized display name, not the enum constant's
            // name.
            genderInputLayout.getEditText().setText(gender.getDisplayNameResId());

            if (interactor instanceof Interactor) {
                ((Interactor) interactor).onGenderInputChanged(gender);
            }
        };

        String[] options = new String[Gender.values().length];
        View.OnClickListener[] onClickListeners = new View.OnClickListener[Gender.values().length];
        for (int i = 0; i < Gender.values().length; i++) {
            options[i] = getString(Gender.values()[i].getDisplayNameResId());
            // A single listener serves every option and tells them apart only by tag.
            onClickListeners[i] = onItemClickListener;
        }
        UIHelpers.showBottomSheet(getBaseActivity(), options, null, onClickListeners);
    }

    public interface Interactor extends FragmentInteractor {
        void onGenderInputChanged(Gender newGender);

        void afterNameInputChanged(String newName);

        void afterAgeInputChanged(String newAge);
    }
}
