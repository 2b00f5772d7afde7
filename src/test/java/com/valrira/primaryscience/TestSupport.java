/*
 * Shared base of the Robolectric tests: each test gets its own course server and Wi-Fi, and static
 * helpers drive the main looper, the network type, touches and the course screen. Replies come on
 * the server's thread, so helpers that wait for them poll with await, while idleFor moves the
 * looper clock that playback follows. course() and play() go in that order: play taps the play
 * button of a screen that course() has already loaded.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.bean.VideoDetailBean;
import com.valrira.primaryscience.net.RetrofitClient;
import com.valrira.primaryscience.view.TabLayout.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import courseserver.CourseServer;

/**
 * Base of the tests: a fresh course server on the app's port and Wi-Fi for each test, and the
 * shared steps (the main looper, the network type, the course screen, toasts and texts).
 */
public abstract class TestSupport {
    /**
     * Protected so a test can stop it early; that test must then set the field to null so
     * stopServer skips it.
     */
    protected CourseServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test on port 18089, the app's port, so server state such as purchases,
        // progress and likes never carries over between tests.
        server = new CourseServer(18089);
        server.start();
        // Wi-Fi by default, so playback starts without the mobile-data dialog.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline of 10 s; the looper is idled once before the first check so anything
        // already posted runs.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping lets the server thread answer; idling afterwards runs the reply the app
                // posted to the main thread.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Moves the main looper's clock, which the player's position follows. */
    public static void idleFor(int ms) {
        // With 0 it runs only what is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** type: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or -1 for no network. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 leaves no active network; any other type becomes a connected, available NetworkInfo
        // of that type with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(type == -1 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the course detail screen as the package page does (vid may be null); waits for its comments. */
    public static ActivityController<CourseDetailActivity> course(String cid, String vid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("cid", cid).putExtra("subject_id", "4").putExtra("vid", vid);
        // setup() runs create, start and resume; tab index 2 must be the discussion tab, whose
        // title gains its count prefix once the comments are in.
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tl_tab);
        await(() -> tabs.getTabAt(2).getText().toString().startsWith("讨论("));
        return controller;
    }

    public static CourseDetailActivity open(String cid, String vid) {
        // Same as course() but drops the controller, so callers cannot change configuration or
        // pause this activity later.
        return course(cid, vid).get();
    }

    /** Taps the play button and lets the player prepare. */
    public static PolyvVideoView play(Activity activity) {
        activity.findViewById(R.id.rl_play).performClick();
        // idleFor(0) runs what the tap posted; the video view is returned whether or not playback
        // began, so callers check isPlaying.
        idleFor(0);
        return activity.findViewById(R.id.videoview);
    }

    /** Course 1's video at index as the server now holds it (progress, completion, likes). */
    public static VideoDetailBean.VideosBean serverVideo(int index) {
        try {
            // A synchronous call on the test thread with no vid; any failure, including a missing
            // body, becomes an AssertionError.
            return RetrofitClient.getAPIService().getVideoDeatailData("1", null).execute().body().getData().getVideos().get(index);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a video's progress on the server, as the app's play-end report does. */
    public static void playEnd(String vid, int seconds) throws Exception {
        RetrofitClient.getAPIService().postPlayEnd(vid, String.valueOf(seconds), "0", 0).execute();
    }

    /** Lays the view out at 720x1280 so its rows exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    /** Drags through the view's window at points x, y, x, y, … relative to the view; one point is a tap. */
    public static void drag(View view, float... xy) {
        int[] at = new int[2];
        // Points are relative to the view and shifted by its place in the window, then dispatched
        // to the root so parents can intercept as in a real touch.
        view.getLocationInWindow(at);
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // xy needs at least one x, y pair; the last pair is where the lift happens.
        int n = xy.length;
        for (int i = 0; i < n; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Event times step 10 ms per array index, so 20 ms per point: for three points, down
            // at t, moves at t+20 and t+40, and the lift at t+60.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, at[0] + xy[i], at[1] + xy[i + 1], 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * n, MotionEvent.ACTION_UP, at[0] + xy[n - 2], at[1] + xy[n - 1], 0));
        // Runs what the touch posted, such as a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 1 s pass and draws the window once, as the host does, so scrolls run to their end; returns the drawing. */
    public static Bitmap settle(View view) {
        idleFor(1000);
        View root = view.getRootView();
        // The root must already have a non-zero size, since createBitmap rejects a width or height
        // of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps the middle of the view through its window; a list's item click waits for the pressed state to end. */
    public static void tap(View view) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f);
        idleFor(ViewConfiguration.getPressedStateDuration());
    }

    public static String toast() {
        // Null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View root, int id) {
        // The view with that id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
