/*
 * Each public method picks a target package, and for some scenes an activity class, and hands them
 * to share. share checks that the package is installed, then builds a text/plain ACTION_SEND
 * intent aimed at that component or package and starts it. A missing app or a failed start shows a
 * toast. The result Event is posted on every path, so a listener hears back exactly once per call.
 */
package com.valrira.primaryscience.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import eventbus.Event;
import eventbus.EventBus;

/**
 * Shares title, text, link and image url through the target app's ACTION_SEND screen, then posts an
 * Event&lt;Boolean&gt;: true when the share screen was started, false otherwise. The last argument
 * (the share source) is not used.
 */
public class ShareUtils {

    /** scene 1: a WeChat chat, 0: WeChat Moments. */
    public static void shareToWechat(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        // scene 0 goes to the Moments activity; any other value, not only 1, goes to the chat
        // share activity.
        String cls = scene == 0 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI";
        share(activity, "com.tencent.mm", cls, "微信", title, text, url, imageUrl);
    }

    /** scene 1: QQ, 0: QZone. */
    public static void shareToQQ(Activity activity, String title, String text, String url, String imageUrl, int scene, int from) {
        // Likewise, any scene other than 0 shares to QQ.
        if (scene == 0) {
            share(activity, "com.qzone", null, "QQ空间", title, text, url, imageUrl);
        } else {
            share(activity, "com.tencent.mobileqq", null, "QQ", title, text, url, imageUrl);
        }
    }

    public static void shareToWeibo(Activity activity, String title, String text, String url, String imageUrl, int from) {
        share(activity, "com.sina.weibo", null, "微博", title, text, url, imageUrl);
    }

    private static void share(Activity activity, String pkg, String cls, String appName,
                              String title, String text, String url, String imageUrl) {
        boolean started = false;
        if (!AppInstallUtils.isAppInstalled(activity, pkg)) {
            Toast.makeText(activity, "未检测到" + appName + "，请先安装" + appName + "~", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // With a class, the intent names one activity; with only a package, the system
            // resolves any matching ACTION_SEND activity inside that app.
            if (cls != null) {
                intent.setComponent(new ComponentName(pkg, cls));
            } else {
                intent.setPackage(pkg);
            }
            intent.putExtra(Intent.EXTRA_TITLE, title);
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // Title, text and link go into one body, one per line, so an app that reads only
            // EXTRA_TEXT still gets all three.
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
            // imageUrl is a custom extra key, so only a receiver that looks for that key will see
            // it.
            intent.putExtra("imageUrl", imageUrl);
            try {
                // ActivityNotFoundException covers an installed app whose named activity or
                // package cannot handle the intent.
                activity.startActivity(intent);
                started = true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        }
        // started stays false on both the missing-app path and the failed-start path.
        EventBus.getInstance().post(new Event<>(started));
    }
}
