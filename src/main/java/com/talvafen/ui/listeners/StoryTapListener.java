package com.talvafen.ui.listeners;

/**
 * A callback to trigger the story to tap through (or back)
 */

public interface StoryTapListener {
    /**
     * Forward and backward are separate callbacks and take no arguments.
     */
    void onTapForward();
    void onTapBackward();
}
