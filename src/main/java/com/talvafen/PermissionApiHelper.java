/*
 * Static wrappers, marked DoNotInline, around the activity's permission check, its
 * permission-rationale query and the NotificationChannel constructor. MainActivity calls the two
 * permission wrappers only inside its SDK-version checks.
 */
package com.talvafen;

import android.app.NotificationChannel;

import androidx.annotation.DoNotInline;

public final class PermissionApiHelper {

    @DoNotInline
    public static int checkSelfPermission(MainActivity mainActivity, String permission) {
        return mainActivity.checkSelfPermission(permission);
    }

    @DoNotInline
    public static boolean shouldShowRationale(MainActivity mainActivity, String permission) {
        return mainActivity.shouldShowRequestPermissionRationale(permission);
    }

    @DoNotInline
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

}
