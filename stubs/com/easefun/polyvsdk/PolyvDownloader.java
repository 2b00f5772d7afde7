// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes plId_bitRate.mp4 of the video's file size into PolyvSDKClient's download dir on its own thread. */
public class PolyvDownloader {
    private static final int CHUNKS = 10;
    private final String plId;
    private final int bitRate;
    private volatile PolyvDownloadProgressListener listener;
    private volatile boolean downloading, stopped;

    PolyvDownloader(String plId, int bitRate) {
        this.plId = plId;
        this.bitRate = bitRate;
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (downloading) return;
        downloading = true;
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "polyv-download-" + plId).start();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isDownloading() {
        return downloading;
    }

    private void download() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        Video v = Video.find(plId);
        long total = v == null ? 0 : v.getFileSize(bitRate);
        if (total <= 0) {
            fail();
            return;
        }
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        try {
            if (dir == null || !(dir.isDirectory() || dir.mkdirs())) throw new IOException("download dir " + dir);
            try (OutputStream out = new FileOutputStream(new File(dir, plId + "_" + bitRate + ".mp4"))) {
                // The buffer is never filled, so this stub writes zero bytes up to the file size
                // from videos.json, where the SDK downloader writes the video data it fetches.
                byte[] chunk = new byte[(int) ((total + CHUNKS - 1) / CHUNKS)];
                long current = 0;
                while (current < total) {
                    if (stopped) {
                        downloading = false;
                        return;
                    }
                    Thread.sleep(20);
                    int n = (int) Math.min(chunk.length, total - current);
                    out.write(chunk, 0, n);
                    current += n;
                    PolyvDownloadProgressListener l = listener;
                    if (l != null) l.onDownload(current, total);
                }
            }
        } catch (IOException | InterruptedException e) {
            fail();
            return;
        }
        downloading = false;
        PolyvDownloadProgressListener l = listener;
        if (l != null) l.onDownloadSuccess();
    }

    private void fail() {
        downloading = false;
        PolyvDownloadProgressListener l = listener;
        if (l != null) l.onDownloadFail(new PolyvDownloaderErrorReason());
    }
}
