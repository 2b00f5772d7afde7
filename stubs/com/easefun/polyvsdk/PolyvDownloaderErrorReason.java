// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType { VIDEO_NOT_FOUND, WRITE_FAILED }

    private final ErrorType type;

    PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
