// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Video info from the data file /polyv/videos.json (pl_id -> duration seconds, dfNum, fileSize per bit rate). */
public class Video {
    private static Map<String, Video> videos;
    private String vid;
    private int duration;
    private int dfNum;
    private long[] fileSize;

    public interface OnVideoLoaded {
        void onloaded(Video v);
    }

    /** Answers on the main looper, with null for an unknown id. */
    public static void loadVideo(String plId, final OnVideoLoaded l) {
        final Video v = find(plId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onloaded(v);
            }
        });
    }

    static synchronized Video find(String plId) {
        if (videos == null) {
            videos = new Gson().fromJson(new InputStreamReader(Video.class.getResourceAsStream("/polyv/videos.json"), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Video>>() { }.getType());
            for (Map.Entry<String, Video> e : videos.entrySet()) e.getValue().vid = e.getKey();
        }
        return plId == null ? null : videos.get(plId);
    }

    public String getVid() {
        return vid;
    }

    public int getDfNum() {
        return dfNum;
    }

    public String getDuration() {
        return String.format("%02d:%02d:%02d", duration / 3600, duration / 60 % 60, duration % 60);
    }

    /** bitRate is 1-based. */
    public long getFileSize(int bitRate) {
        return bitRate >= 1 && bitRate <= fileSize.length ? fileSize[bitRate - 1] : 0;
    }
}
