/*
 * Carries the single required isNoInternetError option into a SaveUserProductFailedDialog through
 * its argument bundle. The constructor stores the flag, and build attaches the bundle to a new
 * dialog. injectArguments later copies the flag back into the dialog's field. The static factory
 * combines the constructor and build in one call.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

public final class SaveUserProductFailedDialogBuilder {
    private final Bundle mArguments;

    public SaveUserProductFailedDialogBuilder(boolean isNoInternetError) {
        mArguments = new Bundle();
        // This key must match the one injectArguments checks and reads.
        mArguments.putBoolean("isNoInternetError", isNoInternetError);
    }

    public static SaveUserProductFailedDialog newSaveUserProductFailedDialog(boolean isNoInternetError) {
        return new SaveUserProductFailedDialogBuilder(isNoInternetError).build();
    }

    /**
     * @return A bundle with all options previously specified in this builder.
     */
    public Bundle buildBundle() {
        // Returns a copy, so the builder's own bundle is unaffected by callers.
        return new Bundle(mArguments);
    }

    public static final void injectArguments(SaveUserProductFailedDialog fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // The key is checked first because getBoolean returns false for a missing key, which would
        // silently select the general error.
        if (!args.containsKey("isNoInternetError")) {
            throw new IllegalStateException("required argument isNoInternetError is not set");
        }
        // For example, a bundle built with true sets isNoInternetError to true, so onInit shows
        // the no-internet text and image.
        fragment.isNoInternetError = args.getBoolean("isNoInternetError");
    }

    /**
     * Create the corresponding {@link SaveUserProductFailedDialog}.
     */
    public SaveUserProductFailedDialog build() {
        // The fragment's field stays false until injectArguments runs on it.
        final SaveUserProductFailedDialog fragment = new SaveUserProductFailedDialog();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
