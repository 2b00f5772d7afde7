// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0), liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
