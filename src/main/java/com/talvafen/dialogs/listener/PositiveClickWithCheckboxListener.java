/*
 * Positive-button callback that also passes the checkbox's checked state at click time.
 */
package com.talvafen.dialogs.listener;

public interface PositiveClickWithCheckboxListener {
    void onPositiveClick(boolean checked);
}
