/*
 * Robolectric tests call CourseDetailActivity.startDownload(position, oneTap) directly. They check
 * the result through the dialogs, VideoDownloadManager's records, the files in the Polyv download
 * directory and the finish notification. A non-buyer is refused with a toast; a buyer is offered a
 * list of bit rates, unless one-tap mode reuses the last rate. On mobile data the download asks
 * first, and it continues only after the settings screen returns with the CARD_NET_SWITCH
 * preference on.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.valrira.primaryscience.activity.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import download.VideoDownloadManager;
import prefs.PreferenceHelper;

/** Downloading course videos from CourseDetailActivity (its ItemCallbacks.OnItemActionListener.startDownload). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends TestSupport {
    /**
     * Downloaded files sit in the Polyv download directory under names built from the video id and
     * the bit rate, as in p101_2.mp4.
     */
    private static File file(String name) {
        return new File(PolyvSDKClient.getInstance().getDownloadDir(), name);
    }

    /** Job 20: only buyers download; the chosen bit rate is recorded, written, finished and notified. */
    @Test
    public void buyerPicksBitRateAndDownloadFinishes() {
        // Without markBought the call stops at a toast.
        open("1", null).startDownload(1, false);
        assertEquals("您尚未购买此课程，暂不能进行下载", toast());

        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        activity.startDownload(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rates = ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate);
        assertEquals(3, rates.getAdapter().getCount());
        // Adapter position 1 is the second of the three rates, bit rate 2, which gives the file
        // p101_2.mp4.
        rates.performItemClick(rates.getAdapter().getView(1, null, rates), 1, 1);
        VideoDownloadManager records = new VideoDownloadManager(activity);
        assertTrue(records.hasDownloadTask("p101"));
        await(() -> records.isDownloadFinished("p101"));
        assertEquals(60000, file("p101_2.mp4").length());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // The finish notification id, 101, is the same number as the video id p101.
        assertNotNull(shadowOf(notifications).getNotification(101));
    }

    /** Job 20 rule: one-tap mode takes the last bit rate without asking; a tap on a running task stops it. */
    @Test
    public void oneTapTakesLastBitRateAndTapStopsRunningTask() {
        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        VideoDownloadManager records = new VideoDownloadManager(activity);
        // In one-tap mode no bit-rate list appears; the file name p102_3.mp4 shows that rate 3 was
        // used.
        activity.startDownload(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate));
        await(() -> records.isDownloadFinished("p102"));
        assertEquals(90000, file("p102_3.mp4").length());

        activity.startDownload(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 maps to video p103, and its downloader is looked up by id and rate 3.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("p103", 3);
        assertTrue(downloader.isDownloading());
        // Starting the same position again while its downloader runs stops it: the partial file
        // stays under 90000 bytes and the record is not marked finished.
        activity.startDownload(3, false);
        await(() -> !downloader.isDownloading());
        assertTrue(file("p103_3.mp4").length() < 90000);
        assertFalse(records.isDownloadFinished("p103"));
    }

    /** Job 20 rule: on mobile data a download asks first; back from the settings (39) with the switch on, it offers the bit rates. */
    @Test
    public void mobileDataDownloadWaitsForSwitch() {
        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        network(ConnectivityManager.TYPE_MOBILE);
        activity.startDownload(1, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前无wifi，是否允许用流量下载", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the pending main-thread tasks lets the positive button's action start the
        // settings screen.
        idleFor(0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(39, settings.requestCode);
        // The preference is set before the result is delivered; a result for request code 39 with
        // the switch on goes on to the bit-rate list.
        PreferenceHelper.putBoolean(activity, "CARD_NET_SWITCH", true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rates = ShadowDialog.getLatestDialog().findViewById(R.id.list_bitrate);
        assertEquals(3, rates.getAdapter().getCount());
    }
}
