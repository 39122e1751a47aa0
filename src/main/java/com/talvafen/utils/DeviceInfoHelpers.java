/*
 * Static helpers that read device and app state: the installed version, the app language chosen
 * through Lingver, the user's country and currency, whether an active network exists, and screen
 * and status bar sizes in pixels. The methods keep no state and can be called in any order.
 * getUserCurrency is the only one built on another, taking its country code from getUserCountry.
 * Several return a fallback (null, "eng", an empty string, false or 0) instead of throwing when a
 * lookup fails.
 */
package com.talvafen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.yariksoffice.lingver.Lingver;

import java.util.Currency;
import java.util.Locale;

public class DeviceInfoHelpers {

    // get app version info
    public static Pair<String, Integer> getAppVersionInfo(Context context) {
        // Stays null if the package manager cannot find this app's own package, so callers must
        // check for null.
        Pair<String, Integer> result = null;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;

            result = new Pair<>(versionName, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    // get app language in ISO3
    public static String getAppLanguageISO3Code() {
        String roughLang = null;

        try {
            // Lowercasing with Locale.US keeps the result independent of the device's default
            // locale rules; any exception here leaves the value null for the fallback below.
            roughLang = Lingver.getInstance().getLocale().getISO3Language().toLowerCase(Locale.US);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(roughLang)) {
            roughLang = "eng";
        }

        return roughLang;
    }

    // get user country
    public static String getUserCountry(Context context) {
        // Starts empty so a failure anywhere returns an empty string, never null.
        String country = "";
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                final String simCountry = tm.getSimCountryIso();
                // Sources are tried in order: the SIM country, then the network country on
                // non-CDMA phones only, then the default locale. Telephony values must be exactly
                // two characters long, and each accepted code is uppercased, so a SIM value "de"
                // becomes "DE".
                if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                    country = simCountry.toUpperCase(Locale.US);
                } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                    String networkCountry = tm.getNetworkCountryIso();
                    if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                        country = networkCountry.toUpperCase(Locale.US);
                    }
                }
            }

            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
                if (!TextUtils.isEmpty(country)) {
                    country = country.toUpperCase(Locale.US);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return country;
    }

    public static Currency getUserCurrency(Context context) {
        Currency currency = null;

        // A locale with no language and only a country lets Currency look up that country's
        // currency, e.g. "JP" gives JPY.
        Locale locale = new Locale("", getUserCountry(context));
        currency = Currency.getInstance(locale);

        if (currency == null) {
            currency = Currency.getInstance(Locale.getDefault());
        }

        return currency;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //
    // * * * NETWORK HELPERS * * * //
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 only the transport type is checked: an active network on Wi-Fi, cellular,
        // Ethernet or Bluetooth counts as available, and any other transport does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc == null) {
                return false;
            } else {
                result = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
            }
        } else {
            // Older releases use the deprecated NetworkInfo, where the active network must report
            // itself connected.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) return false;
            result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return result;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //
    // * * * DEVICE SCREEN HELPERS * * * //
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ //

    public static int[] getScreenDimensions() {
        // Index 0 holds the width and index 1 the height; Resources.getSystem() needs no Context.
        int[] dimensions = new int[2];

        // given `width` and `height` are in `px` and not `dp` units
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        dimensions[0] = displayMetrics.widthPixels;
        dimensions[1] = displayMetrics.heightPixels;

        return dimensions;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no resource with that name, in which case
        // the height stays 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
