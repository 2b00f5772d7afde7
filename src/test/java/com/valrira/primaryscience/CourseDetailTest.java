/*
 * Robolectric tests drive CourseDetailActivity against a local test server and check what the
 * screen, its dialogs, its toasts or the server show afterwards. Each test opens course 1 through
 * the shared helpers and acts on views by id. Calling server.markBought before opening switches
 * the same course from the non-buyer layout to the buyer layout. Playback and countdown steps
 * advance the paused main Looper by exact amounts, so the assertions in between see exact
 * countdown values. get reads the server's JSON directly to confirm what a UI action sent.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrira.primaryscience.activity.ConfirmOrderActivity;
import com.valrira.primaryscience.activity.CourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


/** Course detail screen (CDA): load, video list, rating, share, buying, header. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends TestSupport {
    static View find(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Returns the R.drawable id that the ImageView's current drawable was created from, read
     * through Robolectric's shadow, so star and arrow icons compare as resource ids rather than
     * bitmaps.
     */
    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Fetches a JSON object over HTTP from the test server on port 18089 and decodes it as UTF-8.
     * Try-with-resources closes the reader, and a body that is not a JSON object throws in
     * getAsJsonObject.
     */
    static JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:18089/" + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Job 5: a non-buyer sees the course, the rating stars, the struck old price, the buy bar and the preview. */
    @Test
    public void nonBuyerSeesCourseDetail() {
        // No purchase is marked, so the screen takes the non-buyer branch.
        CourseDetailActivity a = open("1", null);
        View root = a.getWindow().getDecorView();
        assertEquals("神奇的植物", text(root, R.id.tv_video_detail_title));
        assertEquals("1280", text(root, R.id.tv_video_detail_learned_num));
        assertEquals("4集", text(root, R.id.tv_video_detail_num));
        assertEquals("9题", text(root, R.id.tv_video_detail_exercise_num));
        assertEquals("3.5", text(root, R.id.tv_evaluate_num));
        ViewGroup stars = (ViewGroup) find(a, R.id.ll_video_detail_evaluate_result_container);
        // Rating 3.5 is expected as three full stars at indices 0 to 2, a half star at index 3 and
        // an empty star at index 4.
        int[] expected = {R.drawable.icon_evaluate_result_choosed, R.drawable.icon_evaluate_result_choosed,
                R.drawable.icon_evaluate_result_choosed, R.drawable.icon_evaluate_result_half,
                R.drawable.icon_evaluate_result_not_choosed};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], res((ImageView) stars.getChildAt(i)));
        }
        assertEquals("¥99.00", text(root, R.id.tv_video_detail_price));
        TextView old = (TextView) find(a, R.id.tv_video_detail_old_price);
        assertEquals("¥199.00", old.getText().toString());
        // The old price must be a Spanned with exactly one strikethrough over its whole length; a
        // plain String would fail the cast.
        assertEquals(1, ((Spanned) old.getText()).getSpans(0, old.length(), StrikethroughSpan.class).length);
        assertEquals(View.VISIBLE, find(a, R.id.layout_btn).getVisibility());
        assertEquals("即将播放 : 预览视频", text(root, R.id.tv_video_name));
        // The buy bar and the comment box exclude each other: a non-buyer gets layout_btn and
        // never layout_input.
        assertEquals(View.GONE, find(a, R.id.layout_input).getVisibility());
    }

    /** Job 5: a buyer gets the progress, the list tab, the last-studied or the intent's video, the comment box. */
    @Test
    public void buyerLandsOnVideoWithProgress() {
        // The purchase is marked before open so that the course load already sees it.
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        View root = a.getWindow().getDecorView();
        assertEquals("0", text(root, R.id.tv_video_learned));
        assertEquals("4", text(root, R.id.tv_video_total));
        // Page 1 of the ViewPager is the video list tab; a buyer lands there instead of on page 0.
        assertEquals(1, ((ViewPager) find(a, R.id.can_scroll_view)).getCurrentItem());
        // With no video id in the intent, the queued video is 种子的发芽, the first lesson in the list
        // order checked in videoListForNonBuyer.
        assertEquals("即将播放 : 种子的发芽", text(root, R.id.tv_video_name));
        assertEquals(View.VISIBLE, find(a, R.id.layout_input).getVisibility());
        assertEquals(View.GONE, find(a, R.id.layout_btn).getVisibility());

        // The second argument overrides that choice: 103 queues the third lesson, 叶的秘密.
        CourseDetailActivity b = open("1", "103");
        assertEquals("即将播放 : 叶的秘密", text(b.getWindow().getDecorView(), R.id.tv_video_name));
    }

    /** Job 5: an unknown course shows the server's message. */
    @Test
    public void unknownCourseShowsServerMessage() {
        // The intent is built by hand with cid 99, which the server does not know, together with
        // subject_id 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        intent.putExtra("cid", "99");
        intent.putExtra("subject_id", "4");
        Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        await(() -> "课程不存在".equals(toast()));
    }

    /**
     * Forces a layout pass first, because findViewHolderForAdapterPosition returns null for rows
     * that have never been laid out.
     */
    private static RecyclerView videoList(Activity a) {
        RecyclerView rv = (RecyclerView) find(a, R.id.rv_course_list);
        layout(rv);
        return rv;
    }

    /**
     * Position 0 is the header row holding the lesson count, and lessons start at position 1; a
     * position without a laid-out holder throws a NullPointerException here.
     */
    private static String row(RecyclerView rv, int pos, int id) {
        return text(rv.findViewHolderForAdapterPosition(pos).itemView, id);
    }

    /** Job 6: the list shows the lessons, 免费 only for a non-buyer's free video, and a tap switches only to a free video. */
    @Test
    public void videoListForNonBuyer() {
        CourseDetailActivity a = open("1", null);
        View root = a.getWindow().getDecorView();
        RecyclerView rv = videoList(a);
        assertEquals("共4节视频课", row(rv, 0, R.id.tv_course_num));
        String[] titles = {"种子的发芽", "根和茎", "叶的秘密", "花和果实"};
        for (int i = 1; i <= 4; i++) {
            assertEquals("第" + i + "节", row(rv, i, R.id.tv_item_video_simple_list_course_num));
            assertEquals(titles[i - 1], row(rv, i, R.id.tv_item_video_simple_list_course_title));
            // Only lesson 1 is free, so only its row carries 免费 and shows its exercise row; the
            // other rows have an empty tag.
            assertEquals(i == 1 ? "免费" : "", row(rv, i, R.id.tv_item_video_simple_list_course_type));
            assertEquals(i == 1, rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.rl_item_video_simple_list_exercise).getVisibility() == View.VISIBLE);
        }
        // Position 3 is lesson 3, which is not free, so the tap must leave the queued preview
        // unchanged.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("即将播放 : 预览视频", text(root, R.id.tv_video_name));
        // Position 1 is the free lesson, so this tap does switch the queued video.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("即将播放 : 种子的发芽", text(root, R.id.tv_video_name));
    }

    /** Job 6: a buyer sees no 免费 tag and a tap switches to that video, expands its row and reports where the old one stopped. */
    @Test
    public void videoListForBuyer() {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        // 20000 ms of simulated play gives the first video a stop point that the later switch must
        // report.
        play(a);
        idleFor(20000);
        RecyclerView rv = videoList(a);
        for (int i = 1; i <= 4; i++) {
            assertEquals("", row(rv, i, R.id.tv_item_video_simple_list_course_type));
        }
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        // After the tap, the looper is drained and the list is laid out again so the rebound rows
        // show their new expanded state.
        shadowOf(Looper.getMainLooper()).idle();
        layout(rv);
        assertEquals("即将播放 : 叶的秘密", text(a.getWindow().getDecorView(), R.id.tv_video_name));
        for (int i = 1; i <= 4; i++) {
            assertEquals(i == 3, rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.rl_item_video_simple_list_exercise).getVisibility() == View.VISIBLE);
        }
        // The position is reported in seconds: 20000 ms of play shows up on the server as last
        // position "20" for the first video.
        await(() -> "20".equals(serverVideo(0).getLast_position()));
    }

    /** Job 16: the rating dialog shows the word and stars for 4, and 确定 sends 4 to the server. */
    @Test
    public void rateCourse() throws Exception {
        CourseDetailActivity a = open("1", null);
        // Tapping the star row opens the rating dialog, which becomes the latest shown dialog.
        find(a, R.id.ll_video_detail_evaluate_result_container).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup stars = d.findViewById(R.id.ll_evaluate_container);
        // Child 3 is the fourth star, so the chosen rating is 4.
        stars.getChildAt(3).performClick();
        assertEquals("推荐", text(d.getWindow().getDecorView(), R.id.tv_evaluate_level));
        for (int i = 0; i < 5; i++) {
            // Stars up to the chosen one use the chosen icon; the unchosen fifth star uses
            // icon_evaluate_fifth, not the not-chosen icon of the detail screen.
            assertEquals(i < 4 ? R.drawable.icon_evaluate_result_choosed : R.drawable.icon_evaluate_fifth,
                    res((ImageView) stars.getChildAt(i)));
        }
        d.findViewById(R.id.tv_sure).performClick();
        await(() -> "评价成功！".equals(toast()));
        assertFalse(d.isShowing());
        // The rating is read back from the server: user_star holds this user's rating as a number
        // and star holds the course rating as a string, and both must now be 4 where the course
        // showed 3.5.
        JsonObject detail = get("course/detail?cid=1").getAsJsonObject("data");
        assertEquals(4, detail.get("user_star").getAsInt());
        assertEquals("4", detail.get("star").getAsString());
    }

    /** Job 17: the share sheet (bottom, right in full screen) offers QQ and QZone; a share ends its loading; a countdown pauses meanwhile and ends when another video is chosen. */
    @Test
    public void shareSheet() {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        // rl_play starts the first video, and 121 s of simulated time runs past its end, so the
        // next-video countdown starts at 5.
        find(a, R.id.rl_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        TextView wait = (TextView) find(a, R.id.tv_waite_time);
        assertEquals("即将在5秒后播放下一节", wait.getText().toString());

        find(a, R.id.iv_topbar_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // In portrait the sheet sits at the bottom; the full-screen path at the end expects
        // Gravity.RIGHT.
        assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layout_qq).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layout_qonze).getVisibility());
        for (int id : new int[]{R.id.layout_wechat, R.id.layout_moment, R.id.layout_weibo}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        // 3 s pass with the sheet open and the countdown still reads 5, so it is paused while
        // sharing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("即将在5秒后播放下一节", wait.getText().toString());
        // QQ is not installed, so the share ends in a toast and the sheet is dismissed.
        sheet.findViewById(R.id.layout_qq).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("未检测到QQ，请先安装QQ~", toast());
        // Takes the last ProgressDialog among all shown dialogs as the share's loading dialog; the
        // test needs it to exist and to be closed already.
        ProgressDialog loading = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                loading = (ProgressDialog) d;
            }
        }
        assertEquals("正在加载...", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        // With the sheet gone, the countdown resumes at one tick per second, from 5 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("即将在4秒后播放下一节", wait.getText().toString());
        // Choosing lesson 3 and then opening and dismissing the sheet again: after 6 s, longer
        // than the old countdown, 叶的秘密 is still queued, so the countdown ended with the switch.
        videoList(a).findViewHolderForAdapterPosition(3).itemView.performClick();
        find(a, R.id.iv_topbar_share).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("即将播放 : 叶的秘密", text(a.getWindow().getDecorView(), R.id.tv_video_name));

        // In full screen the share button belongs to the media controller, and the sheet opens
        // from the right.
        a.findViewById(R.id.mc_fullscreen).performClick();
        a.findViewById(R.id.mc_share).performClick();
        assertEquals(Gravity.RIGHT, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
    }

    /** Job 18: 立即购买 submits the order and opens the confirm screen with its id; a failure shows a message. */
    @Test
    public void buyNow() {
        CourseDetailActivity a = open("1", null);
        find(a, R.id.btn_instance_buy).performClick();
        // Submitting the order is asynchronous, so the test waits until an activity start is
        // queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen gets the order id as a String extra, and the server maps that id back
        // to course 1.
        assertEquals("1", server.orderCourse(Integer.parseInt(next.getStringExtra("id"))));

        // With the server stopped, the same tap fails. The earlier start was already consumed, so
        // null means no second start was queued.
        server.stop();
        find(a, R.id.btn_instance_buy).performClick();
        await(() -> "网络连接失败，请稍后重试".equals(toast()));
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
    }

    /** Job 23: a collapsed header shows the white top bar with title and dark icons; expanded again it clears. */
    @Test
    public void headerScrollFadesTopBar() {
        CourseDetailActivity a = open("1", null);
        AppBarLayout appbar = (AppBarLayout) find(a, R.id.appbar);
        View bar = find(a, R.id.rl_topbar);
        // Collapses without animation and drains the looper so the offset listener has run before
        // the checks.
        appbar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, find(a, R.id.tv_topbar_title).getVisibility());
        assertEquals(R.drawable.icon_back_black, res((ImageView) find(a, R.id.iv_topbar_back)));

        // Expanding again must reverse all three changes: background, title and back icon.
        appbar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.GONE, find(a, R.id.tv_topbar_title).getVisibility());
        assertEquals(R.drawable.icon_back_white, res((ImageView) find(a, R.id.iv_topbar_back)));
    }
}
