/*
 * Reports whether the device has an active network that is connected, returning false for a null
 * context or when the connectivity service is missing.
 */
package com.talvafen.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectionMonitor {

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A network that exists but is still connecting counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
