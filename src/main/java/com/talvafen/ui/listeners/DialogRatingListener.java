package com.talvafen.ui.listeners;

/**
 * Callback for a rating action
 */

public interface DialogRatingListener {
    /**
     * Rating arrives as a float, unlike the product listener's int.
     */
    void onRating(float rating);
}
