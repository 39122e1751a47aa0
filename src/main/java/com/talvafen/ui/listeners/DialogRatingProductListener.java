/*
 * Callback that receives a product rating as a whole number.
 */
package com.talvafen.ui.listeners;

public interface DialogRatingProductListener {
    void onRating(int rate);
}
