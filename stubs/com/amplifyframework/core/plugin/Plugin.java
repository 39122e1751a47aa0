// Stand-in for an Amplify plugin: a keyed service that a category hands its calls to, for running the app off-device.
package com.amplifyframework.core.plugin;

import android.content.Context;

import com.amplifyframework.AmplifyException;

public interface Plugin<E> {
    String getPluginKey();

    void configure(Context context) throws AmplifyException;

    E getEscapeHatch();
}
