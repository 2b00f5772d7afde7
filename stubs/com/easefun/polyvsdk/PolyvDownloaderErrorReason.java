// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

/** Handed to onDownloadFail; the app reads nothing from it. */
public class PolyvDownloaderErrorReason {
}
