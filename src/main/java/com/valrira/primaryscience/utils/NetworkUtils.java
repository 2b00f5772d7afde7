/*
 * Reads the active network from ConnectivityManager and reduces it to an int code; a null service,
 * a null NetworkInfo or a network that is not connected all count as no network.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** -1 no network, 1 Wi-Fi, 0 any other (mobile) network. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Every connected type other than Wi-Fi, such as ethernet or Bluetooth, also falls to 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
