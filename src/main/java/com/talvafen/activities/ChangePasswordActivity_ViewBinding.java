/*
 * Binds the change-password layout to the activity with ButterKnife. Each required view found
 * under the root is stored in the activity's fields. The submit group gets a debounced listener
 * that calls onChangePasswordClick, and the content area gets one that calls
 * onOutsideTextInputClick with the clicked view. unbind() nulls those fields and detaches both
 * listeners, and it throws if the bindings were already cleared.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ChangePasswordActivity target;

    /**
     * Kept so unbind can detach the listeners after the activity's fields are nulled.
     */
    private View viewGroupChangePasswordButton;
    /**
     * The content area has no activity field, so this is its only reference for clearing its
     * listener.
     */
    private View viewContent;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Binding against the decor view requires the activity's content view to be set already,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textToolbarTitle = Utils.findRequiredViewAsType(view, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
        target.layoutInputOldPassword = Utils.findRequiredViewAsType(view, R.id.layout_input_old_password, "field 'layoutInputOldPassword'", TextInputLayout.class);
        target.layoutInputNewPassword = Utils.findRequiredViewAsType(view, R.id.layout_input_new_password, "field 'layoutInputNewPassword'", TextInputLayout.class);
        target.layoutInputVerifyNewPassword = Utils.findRequiredViewAsType(view, R.id.layout_input_verify_new_password, "field 'layoutInputVerifyNewPassword'", TextInputLayout.class);
        target.inputOldPassword = Utils.findRequiredViewAsType(view, R.id.input_old_password, "field 'inputOldPassword'", EditText.class);
        target.inputNewPassword = Utils.findRequiredViewAsType(view, R.id.input_new_password, "field 'inputNewPassword'", EditText.class);
        target.inputVerifyNewPassword = Utils.findRequiredViewAsType(view, R.id.input_verify_new_password, "field 'inputVerifyNewPassword'", EditText.class);

        // The same view serves as the activity's button field and as the click target for
        // submitting.
        View view2 = Utils.findRequiredView(view, R.id.group_change_password_button, "field 'groupChangePasswordButton' and method 'onChangePasswordClick'");
        target.groupChangePasswordButton = view2;
        viewGroupChangePasswordButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onChangePasswordClick();
            }
        });

        // These two views are swapped by toggleChangePasswordButton to show loading inside the
        // button.
        target.buttonChangePasswordTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'buttonChangePasswordTitle'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);

        view2 = Utils.findRequiredView(view, R.id.view_content, "method 'onOutsideTextInputClick'");
        viewContent = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view so the activity can hide the keyboard through it.
                target.onOutsideTextInputClick(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        // Nulling target before the fields are cleared makes any second call throw rather than
        // clear twice.
        ChangePasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.textToolbarTitle = null;
        target.layoutInputOldPassword = null;
        target.layoutInputNewPassword = null;
        target.layoutInputVerifyNewPassword = null;
        target.inputOldPassword = null;
        target.inputNewPassword = null;
        target.inputVerifyNewPassword = null;
        target.groupChangePasswordButton = null;
        target.buttonChangePasswordTitle = null;
        target.pbLoading = null;

        // Listeners are removed through these references because the activity's fields are already
        // null at this point.
        viewGroupChangePasswordButton.setOnClickListener(null);
        viewGroupChangePasswordButton = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
