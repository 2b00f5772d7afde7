/*
 * Tells whether a package is installed by asking PackageManager for its info, where
 * NameNotFoundException means absent. isWeChatInstalled applies this to WeChat's package, and
 * ShareUtils checks each share target the same way.
 */
package com.valrira.primaryscience.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
