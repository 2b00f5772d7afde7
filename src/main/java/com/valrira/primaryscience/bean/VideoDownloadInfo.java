/*
 * Record for one video at one bitrate. The constructor fixes the descriptive fields and leaves
 * title and percent unset, so they start as null and 0. These two are the only fields that can
 * change afterwards, through their setters.
 */
package com.valrira.primaryscience.bean;

/**
 * A download record of one video at one bit rate.
 */
public class VideoDownloadInfo {
    private String vid;
    private String duration;
    /**
     * A long, so sizes above Integer.MAX_VALUE bytes, about 2 GB, still fit.
     */
    private long filesize;
    private int questionNum;
    private int bitrate;
    private String savePath;
    private String image;
    private String dateline;
    /**
     * Not a constructor argument, so it stays null until setTitle is called.
     */
    private String title;
    /**
     * Starts at 0 and changes only through setPercent. No range is enforced here, so callers must
     * keep it to the scale they use.
     */
    private int percent;

    public VideoDownloadInfo(String vid, String duration, long filesize, int questionNum, int bitrate,
                             String savePath, String image, String dateline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.questionNum = questionNum;
        this.bitrate = bitrate;
        this.savePath = savePath;
        this.image = image;
        this.dateline = dateline;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getImage() {
        return image;
    }

    public String getDateline() {
        return dateline;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
