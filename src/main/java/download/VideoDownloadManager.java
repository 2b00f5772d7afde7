/*
 * SQLiteOpenHelper that keeps two tables of identical shape, both keyed by vid. A download is
 * first stored with addDownloadTask, its percent is advanced with updateDownloadPercent, and its
 * finished flag is set by completeDownload, all in the task table. addFinishedDownload copies a
 * row into the finished table, and only that table answers isDownloadFinished. Every call opens
 * the helper's database lazily, and each query closes its cursor before returning.
 */
package download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrira.primaryscience.bean.VideoDownloadInfo;

/**
 * Download records in SQLite: the task table holds one task per vid (its bit rate, percent and
 * finished flag); the finished table lists the downloads recorded as done.
 */
public class VideoDownloadManager extends SQLiteOpenHelper {
    private static final String TASK = "download_task";
    private static final String FINISHED = "finished_download";
    /**
     * vid is the primary key, so each table holds at most one row per video, whatever its bit
     * rate.
     */
    private static final String COLUMNS = "(vid TEXT PRIMARY KEY, duration TEXT, filesize INTEGER, question_num INTEGER,"
            + " bitrate INTEGER, save_path TEXT, image TEXT, dateline TEXT, title TEXT, percent INTEGER, finished INTEGER)";

    public VideoDownloadManager(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), "video_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TASK + " " + COLUMNS);
        db.execSQL("CREATE TABLE " + FINISHED + " " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDownloadTask(VideoDownloadInfo info) {
        // CONFLICT_REPLACE deletes any row with the same vid and inserts this one, so re-adding a
        // task resets percent to info's value and finished to 0.
        getWritableDatabase().insertWithOnConflict(TASK, null, toValues(info, 0), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean hasDownloadTask(String vid) {
        return exists(TASK, vid);
    }

    public VideoDownloadInfo getDownloadTask(String vid) {
        Cursor c = getReadableDatabase().query(TASK, null, "vid=?", new String[]{vid}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            // Columns are found by name, so their order does not matter; finished is not read
            // back.
            VideoDownloadInfo info = new VideoDownloadInfo(c.getString(c.getColumnIndex("vid")),
                    c.getString(c.getColumnIndex("duration")), c.getLong(c.getColumnIndex("filesize")),
                    c.getInt(c.getColumnIndex("question_num")), c.getInt(c.getColumnIndex("bitrate")),
                    c.getString(c.getColumnIndex("save_path")), c.getString(c.getColumnIndex("image")),
                    c.getString(c.getColumnIndex("dateline")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setPercent(c.getInt(c.getColumnIndex("percent")));
            return info;
        } finally {
            c.close();
        }
    }

    public void updateDownloadPercent(String vid, int bitrate, int percent) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        // A row matches only if its stored bitrate equals this one. The string argument is
        // compared numerically through the column's INTEGER affinity, and when no row matches,
        // nothing changes.
        getWritableDatabase().update(TASK, values, "vid=? AND bitrate=?", new String[]{vid, String.valueOf(bitrate)});
    }

    public void completeDownload(String vid) {
        ContentValues values = new ContentValues();
        values.put("finished", 1);
        getWritableDatabase().update(TASK, values, "vid=?", new String[]{vid});
    }

    public boolean isDownloadFinished(String vid) {
        // Reads the finished table, not the task flag, so completeDownload alone leaves this
        // false.
        return exists(FINISHED, vid);
    }

    public void addFinishedDownload(VideoDownloadInfo info) {
        ContentValues values = toValues(info, 1);
        // percent is stored as 100, whatever info holds.
        values.put("percent", 100);
        getWritableDatabase().insertWithOnConflict(FINISHED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private boolean exists(String table, String vid) {
        Cursor c = getReadableDatabase().query(table, new String[]{"vid"}, "vid=?", new String[]{vid}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private ContentValues toValues(VideoDownloadInfo info, int finished) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("question_num", info.getQuestionNum());
        values.put("bitrate", info.getBitrate());
        values.put("save_path", info.getSavePath());
        values.put("image", info.getImage());
        values.put("dateline", info.getDateline());
        values.put("title", info.getTitle());
        values.put("percent", info.getPercent());
        values.put("finished", finished);
        return values;
    }
}
