/*
 * Collects the arguments of a DialogConfirmation in a Bundle under fixed string keys, hands that
 * Bundle to a new fragment in build, and copies the values back into the fragment's fields in
 * injectArguments. Message and title are set in the constructor and are required at injection
 * time. The two button titles and the color flag are optional and reach the fields only when their
 * keys are present. The key strings in the setters and in injectArguments must match, or a value
 * is silently dropped or a required-argument exception is thrown.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

public final class DialogConfirmationBuilder {

    /**
     * build passes this same instance to the fragment without copying, unlike buildBundle, so
     * setters called on this builder after build still write into that fragment's arguments.
     */
    private final Bundle mArguments = new Bundle();

    public DialogConfirmationBuilder(String message, String title) {
        // A null message or title is stored as a null value; the key still exists, so the
        // containsKey checks in injectArguments pass and the field receives null.
        mArguments.putString("message", message);
        mArguments.putString("title", title);
    }

    public static DialogConfirmation newDialogConfirmation(String message, String title) {
        return new DialogConfirmationBuilder(message, title).build();
    }

    public DialogConfirmationBuilder buttonNegativeTitle(String buttonNegativeTitle) {
        // A null title leaves the key absent, so injectArguments keeps the field's current value
        // instead of overwriting it with null.
        if (buttonNegativeTitle != null) {
            mArguments.putString("buttonNegativeTitle", buttonNegativeTitle);
        }
        return this;
    }

    public DialogConfirmationBuilder buttonPositiveTitle(String buttonPositiveTitle) {
        if (buttonPositiveTitle != null) {
            mArguments.putString("buttonPositiveTitle", buttonPositiveTitle);
        }
        return this;
    }

    public DialogConfirmationBuilder inverseButtonsColor(boolean inverseButtonsColor) {
        mArguments.putBoolean("inverseButtonsColor", inverseButtonsColor);
        return this;
    }

    /**
     * Returns a copy of the arguments collected so far.
     */
    public Bundle buildBundle() {
        return new Bundle(mArguments);
    }


    /**
     * Injects the arguments set via {@link DialogConfirmationBuilder } into the fields of the target.
     *
     * @param dialogConfirmation The target object the arguments will be injected into
     */
    public static final void injectArguments(DialogConfirmation dialogConfirmation) {
        // A fragment that was not created through build has no Bundle and fails here; optional
        // keys are copied only when present, and a missing required key throws.
        Bundle args = dialogConfirmation.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args != null && args.containsKey("buttonNegativeTitle")) {
            dialogConfirmation.buttonNegativeTitle = args.getString("buttonNegativeTitle");
        }
        // A Bundle made by this builder's constructor always holds message and title, so these two
        // throws fire only for Bundles assembled some other way.
        if (!args.containsKey("message")) {
            throw new IllegalStateException("required argument message is not set");
        }
        dialogConfirmation.message = args.getString("message");
        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }
        dialogConfirmation.title = args.getString("title");
        // Without this key the target's own field initializer decides the color order.
        if (args != null && args.containsKey("inverseButtonsColor")) {
            dialogConfirmation.inverseButtonsColor = args.getBoolean("inverseButtonsColor");
        }
        if (args != null && args.containsKey("buttonPositiveTitle")) {
            dialogConfirmation.buttonPositiveTitle = args.getString("buttonPositiveTitle");
        }
    }


    /**
     * Only the constructor's two keys are guaranteed; optional values appear only if their setters
     * ran before this call.
     */
    public DialogConfirmation build() {
        DialogConfirmation fragment = new DialogConfirmation();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
