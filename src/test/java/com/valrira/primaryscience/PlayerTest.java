/*
 * Drives CourseDetailActivity under Robolectric against the course server that TestSupport starts,
 * playing course 1's video and checking what the player and the screen show. Each test opens the
 * screen with open(), which keeps the ActivityController in a field so later steps can change
 * configuration, pause or resume that same activity. Time is moved with idleFor, and the player's
 * position follows that clock, so a wait of 20000 ms puts the video at 20 s. Buying and stored
 * progress are set on the server before open(), so the screen loads them with the course.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.activity.SettingActivity;
import com.valrira.primaryscience.utils.MediaController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import prefs.PreferenceHelper;

/** Playing a course video in CourseDetailActivity: network rules, gestures, full screen, like, leaving. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends TestSupport {
    /**
     * Controller of the screen that open() opened last; the full-screen and pause tests drive
     * configuration changes, pause and resume through it, so a second open() in one test makes it
     * point at the new activity.
     */
    private ActivityController<CourseDetailActivity> controller;

    /**
     * Opens course 1 with no vid extra; course() returns only after the discussion tab shows its
     * count, so the course data from the server has arrived before any tap.
     */
    private CourseDetailActivity open() {
        controller = course("1", null);
        return controller.get();
    }

    /** Job 11: Wi-Fi plays, replay restarts from 0, a buyer resumes at last_position. */
    @Test
    public void wifiPlaysReplayRestartsAndBuyerResumes() throws Exception {
        // Course 1 is not bought here and the setup leaves Wi-Fi on, so the play tap starts
        // playback at once and hides the play overlay.
        CourseDetailActivity activity = open();
        PolyvVideoView video = play(activity);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_play).getVisibility());
        // A minute on the looper clock plays the video to its end (its length shows as 01:00 in
        // the gesture tests), which brings up the replay layout.
        idleFor(60000);
        assertTrue(activity.findViewById(R.id.ll_replay).isShown());
        activity.findViewById(R.id.ll_replay).performClick();
        // idleFor(0) runs what the replay click posted without moving time, so the position is
        // checked at exactly 0.
        idleFor(0);
        assertTrue(video.isPlaying());
        assertEquals(0, video.getCurrentPosition());

        // Both buying and the stored 40 s are set on the server before the second open(), so the
        // new screen loads them; the seconds come back as a position of 40000 ms.
        server.markBought("1");
        playEnd("101", 40);
        assertEquals(40000, play(open()).getCurrentPosition());
    }

    /** Job 11 rule: no network refuses; mobile data asks unless switched on, and plays after the settings screen. */
    @Test
    public void mobileDataPlaysOnlyWithSwitchOn() {
        // No network is set before the screen opens; the refusal shows as a toast and the player
        // stays stopped.
        network(-1);
        CourseDetailActivity activity = open();
        PolyvVideoView video = play(activity);
        assertEquals("无网络连接", toast());
        assertFalse(video.isPlaying());

        // On mobile data the same activity asks first; the positive button leads to the settings
        // screen, started for result with request code 38, and still nothing plays.
        network(ConnectivityManager.TYPE_MOBILE);
        play(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(38, settings.requestCode);
        assertFalse(video.isPlaying());

        // The switch is written before the result is delivered, because the test expects the
        // activity to act on it when RESULT_OK comes back; only then does playback start, with the
        // mobile-data toast.
        PreferenceHelper.putBoolean(activity, "CARD_NET_SWITCH", true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idleFor(0);
        assertTrue(video.isPlaying());
        assertEquals("您正在使用流量观看", toast());
    }

    /** Job 12: swipes seek 5 s an event, left brightness 5 and right volume 10 an event (a lift is one too), a tap toggles the controls. */
    @Test
    public void gesturesSeekAdjustAndToggleControls() {
        CourseDetailActivity activity = open();
        PolyvVideoView video = play(activity);
        // The overlay texts are read from the decor view, and drags go through the window (see
        // drag) rather than straight to the video view.
        View root = activity.getWindow().getDecorView();
        // Worked example: at 20 s the three-point drag to the right ends at 30 s and shows
        // 00:30/01:00; the two-point drag back to the left then lands at 25 s.
        idleFor(20000);
        drag(video, 100, 90, 130, 90, 160, 90);
        assertEquals("快进", text(root, R.id.tv_type));
        assertEquals("00:30/01:00", text(root, R.id.tv_value));
        assertEquals(30, video.getCurrentPosition() / 1000);
        drag(video, 200, 90, 170, 90);
        assertEquals("快退", text(root, R.id.tv_type));
        assertEquals(25, video.getCurrentPosition() / 1000);

        // Vertical drags at x 50 change brightness and at x 270 volume; from 50 %, one drag up
        // gives 60 % brightness or 70 % volume, and the same drag down gives 50 % again.
        drag(video, 50, 120, 50, 90);
        assertEquals("亮度", text(root, R.id.tv_type));
        assertEquals("60%", text(root, R.id.tv_value));
        drag(video, 50, 90, 50, 120);
        assertEquals("50%", text(root, R.id.tv_value));
        drag(video, 270, 120, 270, 90);
        assertEquals("音量", text(root, R.id.tv_type));
        assertEquals("70%", text(root, R.id.tv_value));
        drag(video, 270, 90, 270, 120);
        assertEquals("50%", text(root, R.id.tv_value));

        // A single point is a tap: the first shows the media controller, the second hides it, and
        // with no network a tap leaves it hidden and shows the no-network toast.
        MediaController mc = activity.findViewById(R.id.polyv_player_media_controller);
        drag(video, 160, 90);
        assertTrue(mc.isShowing());
        drag(video, 160, 90);
        assertFalse(mc.isShowing());
        network(-1);
        drag(video, 160, 90);
        assertFalse(mc.isShowing());
        assertEquals("无网络连接", toast());
    }

    /** Job 12 rule: a swipe seeks no lower than 0 and, at the end, lands 5 s before it. */
    @Test
    public void swipeSeekStaysWithinVideo() {
        // At 3 s a backward swipe would go to -2 s; the target text and the position both stop at
        // 0.
        CourseDetailActivity activity = open();
        PolyvVideoView video = play(activity);
        idleFor(3000);
        drag(video, 200, 90, 170, 90);
        assertEquals("00:00/01:00", text(activity.getWindow().getDecorView(), R.id.tv_value));
        assertEquals(0, video.getCurrentPosition() / 1000);
        // 3 s plus 57 s brings the clock to the 60 s end; a forward swipe there shows 01:00/01:00
        // but places the player at 55 s, and it keeps playing.
        idleFor(57000);
        drag(video, 100, 90, 130, 90, 160, 90);
        assertEquals("01:00/01:00", text(activity.getWindow().getDecorView(), R.id.tv_value));
        assertEquals(55, video.getCurrentPosition() / 1000);
        assertTrue(video.isPlaying());
    }

    /** Job 13: the controller button enters full screen, fills the landscape screen and leaves it; the sensor picks the side, back leaves it first. */
    @Test
    public void fullScreenButtonSensorAndBack() {
        // An accelerometer is added to the shadow SensorManager before the screen opens; the event
        // sent on it later is what makes the button pick reverse landscape.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        CourseDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();
        View button = activity.findViewById(R.id.mc_fullscreen);
        // Tapping the video first shows the media controller, which holds the full-screen button.
        tap(play(activity));
        tap(button);
        // Full screen requests landscape and hides the top toolbar and the button row; as the
        // course is not bought, the controller title shows the preview-only notice.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_top).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
        assertEquals("您尚未购买该课程，只能观看预览视频", text(root, R.id.mc_title));
        // Robolectric does not rotate on a requested orientation, so the test switches the
        // qualifiers itself and delivers the configuration change; only then is the video box
        // expected to match the decor view's size.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idleFor(0);
        View box = activity.findViewById(R.id.layout_video);
        assertEquals(root.getWidth() + "x" + root.getHeight(), box.getWidth() + "x" + box.getHeight());
        // The second tap leaves full screen; the portrait qualifiers are restored the same way so
        // the sensor part starts in portrait.
        tap(button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_top).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        idleFor(0);

        // An x reading of -9.8 with nothing on y or z; after it the next full-screen tap requests
        // reverse landscape instead of landscape.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-9.8f, 0, 0}).build());
        tap(button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        // In full screen, back only leaves full screen: the orientation returns to portrait and
        // the activity keeps running.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
    }

    /** Job 19: a buyer likes the video once (count + 1, held by the server); a second tap is refused. */
    @Test
    public void likeOnceThenRefused() {
        // One like must give 13, so the server's count starts at 12; await is needed because the
        // new count comes back from the server's thread.
        server.markBought("1");
        CourseDetailActivity activity = open();
        activity.findViewById(R.id.mc_like_layout).performClick();
        await(() -> text(activity.getWindow().getDecorView(), R.id.mc_like_num).equals("13"));
        // Liked and the count are read back from the server, so the like is held there and not
        // only in the view.
        assertEquals(1, serverVideo(0).getLiked());
        assertEquals("13", serverVideo(0).getLike());
        // The toast is checked with no wait, so the second tap is expected to be refused without a
        // server reply.
        activity.findViewById(R.id.mc_like_layout).performClick();
        assertEquals("您已经为本视频点过赞了，去为您喜欢的其他视频点赞吧", toast());
    }

    /** Job 21: Wi-Fi and mobile data re-prepare the player where it is (no jump to last_position); none says so after 1 s. */
    @Test
    public void networkChangeSwitchesBitRate() throws Exception {
        // The stored progress is 30 s, so playback starts at 30000 ms and is at 40 s after ten
        // seconds of clock.
        server.markBought("1");
        playEnd("101", 30);
        CourseDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();
        PolyvVideoView video = play(activity);
        assertEquals(30000, video.getCurrentPosition());
        idleFor(10000);
        // A connectivity broadcast on mobile data re-prepares the player; it stays at 40 s (00:40)
        // rather than jumping back to the stored 30 s.
        network(ConnectivityManager.TYPE_MOBILE);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idleFor(0);
        assertEquals("00:40", text(root, R.id.mc_current));
        assertEquals(40000, video.getCurrentPosition());
        idleFor(5000);
        // Five more seconds give 45 s, and the switch back to Wi-Fi keeps that position and
        // playback.
        network(ConnectivityManager.TYPE_WIFI);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idleFor(0);
        assertEquals("00:45", text(root, R.id.mc_current));
        assertTrue(video.isPlaying());

        // With no network the broadcast shows no toast at once (null, as Robolectric clears toasts
        // between tests); the notice appears only after one more second of clock.
        network(-1);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idleFor(0);
        assertNull(toast());
        idleFor(1000);
        assertEquals("无网络连接", toast());
    }

    /** Job 22: back closes the emoji panel first; within the last minute of an unfinished video it sets 5016. */
    @Test
    public void backClosesEmojiPanelThenSetsResultInLastMinute() {
        // After 30 s of play the emoji icon opens its panel; the first back press only closes it,
        // so the result stays at the default RESULT_CANCELED and the activity does not finish.
        server.markBought("1");
        CourseDetailActivity activity = open();
        play(activity);
        idleFor(30000);
        activity.findViewById(R.id.icon_face).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_face_container).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_face_container).getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Forty more seconds put playback at 70 s, which the test takes as the last minute of the
        // unfinished bought video; back now sets result code 5016 and finishes.
        idleFor(40000);
        activity.onBackPressed();
        assertEquals(5016, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** Job 22: pause reports a buyer's position to the server; resume continues the video. */
    @Test
    public void pauseReportsProgressAndResumeContinues() {
        server.markBought("1");
        PolyvVideoView video = play(open());
        // After 40 s, pausing the activity stops the player and reports the position to the server
        // as the seconds string "40"; await is needed since the report goes through the server.
        idleFor(40000);
        controller.pause();
        assertFalse(video.isPlaying());
        await(() -> "40".equals(serverVideo(0).getLast_position()));
        // No clock passes while paused, so resume is expected to continue at exactly 40000 ms.
        controller.resume();
        assertTrue(video.isPlaying());
        assertEquals(40000, video.getCurrentPosition());
    }
}
