package com.briderel.saraorg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application context, stored by a screen before it asks whether the device is online.
 */
public final class AppContextHolder {
    public static Context context;
    public static final AppContextHolder connectivity = new AppContextHolder();

    /** True when the device has a connected network. */
    public boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
