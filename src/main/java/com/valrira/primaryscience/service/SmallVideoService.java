/*
 * A started service that cannot be bound. onStartCommand returns START_NOT_STICKY, so the system
 * does not recreate it after killing it, and onBind returns null, so no client can bind.
 */
package com.valrira.primaryscience.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating small-video player; the course detail screen stops it once its own player is ready.
 */
public class SmallVideoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
