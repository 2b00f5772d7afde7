/*
 * Robolectric tests play course 1's videos to their end with simulated time and check the end
 * panel, the next-video countdown and the exercise screens that CourseDetailActivity starts for a
 * result. practice lays out the lesson list at a fixed 720 by 2560 size and taps one row's
 * practice button. started consumes the next start-for-result and requires request code 5008.
 * awaitRefresh waits until the latest dialog has closed. The result code an exercise screen
 * returns decides whether the course is refreshed, the countdown resumes or the next lesson is
 * queued.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.activity.ExerciseOnlineActivity;
import com.valrira.primaryscience.activity.ReExerciseActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/** The end of a video and the exercises in CourseDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest extends TestSupport {
    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void practice(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_course_list);
        // Measuring with exact specs before layout makes every row get a holder; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        list.findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.btn_item_video_simple_list_exercise_topractice).performClick();
    }

    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> screen) {
        // Consumes the queued start, so consecutive calls check successive starts in order.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(5008, next.requestCode);
        return next;
    }

    private static void awaitRefresh() {
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 14: a buyer's finished video shows the exercise entry and a 5 s countdown, reports progress, sets 5016, then plays the next. */
    @Test
    public void videoEndCountsDownAndPlaysNext() {
        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        PolyvVideoView video = play(activity);
        // 120000 ms of simulated time reaches the end of the first video.
        idleFor(120000);
        assertEquals("即将在5秒后播放下一节", shown(activity, R.id.tv_waite_time));
        assertTrue(activity.findViewById(R.id.ll_do_exercise).isShown());
        assertFalse(activity.findViewById(R.id.ll_replay).isShown());
        // Reaching the end sets the activity result to 5016 and marks the video complete on the
        // server.
        assertEquals(5016, shadowOf(activity).getResultCode());
        await(() -> "1".equals(serverVideo(0).getIs_complete()));
        // Each simulated second lowers the count by one, from 4 down to 0, and playback stays
        // stopped the whole time.
        for (int s = 4; s >= 0; s--) {
            idleFor(1000);
            assertEquals("即将在" + s + "秒后播放下一节", shown(activity, R.id.tv_waite_time));
            assertFalse(video.isPlaying());
        }
        // One more second starts the next lesson, 根和茎, whose duration is 300000 ms.
        idleFor(1000);
        assertTrue(video.isPlaying());
        assertEquals(300000, video.getDuration());
        assertEquals("即将播放 : 根和茎", shown(activity, R.id.tv_video_name));
    }

    /** Job 14 rule: the last video ends with the end message and no countdown. */
    @Test
    public void lastVideoEndsWithoutCountdown() {
        server.markBought("1");
        // "104" opens on the last lesson, and 300000 ms of simulated time runs past its end.
        CourseDetailActivity activity = open("1", "104");
        PolyvVideoView video = play(activity);
        idleFor(300000);
        assertEquals("本课程视频已播放完毕", shown(activity, R.id.tv_waite_time));
        assertTrue(activity.findViewById(R.id.ll_do_exercise).isShown());
        // 6 s later, longer than a 5 s countdown, nothing new has started.
        idleFor(6000);
        assertEquals("本课程视频已播放完毕", shown(activity, R.id.tv_waite_time));
        assertFalse(video.isPlaying());
    }

    /** Job 15: the practice buttons and the course-wide entry follow purchase and exercise state. */
    @Test
    public void exerciseEntriesFollowPurchaseAndState() {
        CourseDetailActivity guest = open("1", null);
        practice(guest, 1);
        assertEquals("您尚未购买此课程，暂不能做题，快去购买吧", toast());
        // fl_container is the course-wide practice entry, and it too is refused without a
        // purchase.
        guest.findViewById(R.id.fl_container).performClick();
        assertEquals("您尚未购买此课程，不能进行综合练习", toast());

        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        practice(activity, 1);
        // Lesson 1 has open exercises, so ExerciseOnlineActivity is started with vid as the int
        // 101.
        assertEquals(101, started(activity, ExerciseOnlineActivity.class).intent.getIntExtra("vid", 0));
        practice(activity, 2);
        // Lesson 2's exercises are all done, so a dialog warns that review earns no points. Its
        // confirm starts ReExerciseActivity2, which gets vid as a String.
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals("本节题目已全部做完，复习题目将不会获得积分", text(review.getWindow().getDecorView(), R.id.tv_info));
        review.findViewById(R.id.btn_sure).performClick();
        assertEquals("102", started(activity, ReExerciseActivity2.class).intent.getStringExtra("vid"));
        practice(activity, 3);
        assertEquals("本课程暂未提供习题", toast());
        activity.findViewById(R.id.fl_container).performClick();
        // The course-wide entry starts ExerciseOnlineActivity with the int vid 9001.
        assertEquals(9001, started(activity, ExerciseOnlineActivity.class).intent.getIntExtra("vid", 0));
    }

    /** Job 15 rule: exercise results 5016 (refresh, passed on), 5008 (countdown resumes), 5017 (refresh, next, wrap to the first, also when the refresh fails). */
    @Test
    public void exerciseResultsRefreshResumeAndMoveOn() throws Exception {
        server.markBought("1");
        CourseDetailActivity activity = open("1", null);
        // Video 101 is given a 30 s stop point on the server; after the 5016 refresh, playback
        // resumes at 30000 ms.
        playEnd("101", 30);
        practice(activity, 1);
        Intent exercise = started(activity, ExerciseOnlineActivity.class).intent;
        shadowOf(activity).receiveResult(exercise, 5016, null);
        // A 5016 from the exercise screen is passed on as this activity's own result.
        assertEquals(5016, shadowOf(activity).getResultCode());
        awaitRefresh();
        PolyvVideoView video = play(activity);
        assertEquals(30000, video.getCurrentPosition());

        // 90000 ms more takes playback from 30000 ms to the 120000 ms end of the video.
        idleFor(90000);
        activity.findViewById(R.id.ll_do_exercise).performClick();
        exercise = started(activity, ExerciseOnlineActivity.class).intent;
        // 2 s pass while the exercise screen is open and the countdown still reads 5, so it is
        // paused.
        idleFor(2000);
        assertEquals("即将在5秒后播放下一节", shown(activity, R.id.tv_waite_time));
        // RESULT_OK resumes the countdown, which reads 4 once the looper is drained.
        shadowOf(activity).receiveResult(exercise, Activity.RESULT_OK, null);
        idleFor(0);
        assertEquals("即将在4秒后播放下一节", shown(activity, R.id.tv_waite_time));

        playEnd("102", 40);
        // 5017 refreshes the course and moves on to 根和茎, which resumes at the 40 s stop point
        // given for 102.
        shadowOf(activity).receiveResult(exercise, 5017, null);
        awaitRefresh();
        assertEquals("即将播放 : 根和茎", shown(activity, R.id.tv_video_name));
        assertEquals(40000, play(activity).getCurrentPosition());

        CourseDetailActivity last = open("1", "104");
        // Position 4 is the last lesson, so a 5017 wraps around to the first lesson with a toast.
        practice(last, 4);
        shadowOf(last).receiveResult(started(last, ExerciseOnlineActivity.class).intent, 5017, null);
        awaitRefresh();
        assertEquals("这已经是最后一节了，已返回第一节", toast());
        assertEquals("即将播放 : 种子的发芽", shown(last, R.id.tv_video_name));

        last = open("1", "104");
        // With the server stopped the refresh fails, yet 5017 still moves from 104 to the first
        // lesson.
        server.stop();
        shadowOf(last).receiveResult(exercise, 5017, null);
        awaitRefresh();
        assertEquals("即将播放 : 种子的发芽", shown(last, R.id.tv_video_name));
    }
}
