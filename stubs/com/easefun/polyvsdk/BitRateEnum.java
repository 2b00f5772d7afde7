// Plain stand-in of the video SDK (player, downloader, video info), written from the app's calls.
package com.easefun.polyvsdk;

/** Names of the bit rates 1..3. */
public enum BitRateEnum {
    liuChang("流畅"), gaoQing("高清"), chaoQing("超清");

    private final String name;

    BitRateEnum(String name) {
        this.name = name;
    }

    public static String[] getBitRateNameArray(int dfNum) {
        int n = Math.max(0, Math.min(dfNum, values().length));
        String[] names = new String[n];
        for (int i = 0; i < n; i++) names[i] = values()[i].name;
        return names;
    }
}
