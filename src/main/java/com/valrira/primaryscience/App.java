/*
 * Runs when the process starts, before any activity opens: it keeps the Application in a static
 * field for getInstance, creates a polyvdownload folder and hands it to the Polyv SDK client, then
 * initialises the ImageLoader that adapters and BaseActivity read.
 */
package com.valrira.primaryscience;

import android.app.Application;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.valrira.primaryscience.utils.ImageLoader;

import java.io.File;

/**
 * Sets what the screens read before any of them opens: the video download dir and the image
 * loader.
 */
public class App extends Application {
    /**
     * Null until onCreate has run.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File base = getExternalFilesDir(null);
        // Falls back to the internal files dir when external storage is unavailable and
        // getExternalFilesDir returns null.
        File downloadDir = new File(base != null ? base : getFilesDir(), "polyvdownload");
        downloadDir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
        ImageLoader.init(this);
    }
}
