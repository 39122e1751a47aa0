// Stand-in for spotlight's OnSpotlightListener: told when the spotlight shows and when it ends,
// for running the app off-device.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
