// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    /** The same downloader for the same (plId, bitRate). */
    public static synchronized PolyvDownloader getPolyvDownloader(String plId, int bitRate) {
        String key = plId + "_" + bitRate;
        PolyvDownloader d = downloaders.get(key);
        if (d == null) {
            d = new PolyvDownloader(plId, bitRate);
            downloaders.put(key, d);
        }
        return d;
    }
}
