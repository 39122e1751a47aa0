/*
 * Creates ReferralRewardDialog instances that carry an empty argument bundle. Because the dialog
 * takes no options, injectArguments only checks that some bundle is attached.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

public final class ReferralRewardDialogBuilder {
    private final Bundle mArguments = new Bundle();

    /**
     * @return A bundle with all options previously specified in this builder.
     */
    public Bundle buildBundle() {
        // Returns a copy, so changes to the returned bundle do not reach this builder's arguments.
        return new Bundle(mArguments);
    }

    public static final void injectArguments(ReferralRewardDialog fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            // Reached when the fragment was made with new rather than build(), which leaves
            // getArguments null.
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }

    /**
     * Create the corresponding {@link ReferralRewardDialog}.
     */
    public ReferralRewardDialog build() {
        final ReferralRewardDialog fragment = new ReferralRewardDialog();
        // The builder's own bundle is attached, not a copy.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
