/*
 * Callback for a dialog's positive button, passing no data about the click.
 */
package com.talvafen.dialogs.listener;

public interface PositiveClickListener {
    void onPositiveClick();
}
