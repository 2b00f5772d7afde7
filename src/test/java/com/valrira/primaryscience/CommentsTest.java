/*
 * Robolectric tests of the discussion tab of the course detail screen, opened with open(id, null)
 * and driven by clicks, synthetic touches and drag gestures. They rely on the test server's data:
 * course 1 has 25 comments served 20 to a page, course 2 has none, and course 4 has at least
 * twelve videos. Tests that need a buyer call server.markBought first. Several check the server
 * afterwards through get(...) to prove that a request did or did not reach it.
 */
package com.valrira.primaryscience;

import static com.valrira.primaryscience.CourseDetailTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.activity.DiscussDetailActivity;
import com.valrira.primaryscience.bean.VideoCommentBeanNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/** The discussion tab of CDA: comments, sending, rows, emoji panel, video index strip. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends TestSupport {
    private static ListView list(Activity a) {
        ListView lv = a.findViewById(R.id.can_content_view);
        // Laying out first makes getChildAt return the visible rows.
        layout(lv);
        return lv;
    }

    private static String tab(Activity a) {
        // Tab 2 is the discussion tab, whose text carries the comment count.
        return ((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(2).getText().toString();
    }

    /** Pulls the list's refresh layout by dy (down: refresh, up: load more). */
    private static void pull(ListView lv, float dy) {
        // The gesture is sent to the list's parent, the refresh layout, not to the list itself.
        View layout = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down pulls start high on the screen and up pulls start low; dy -400 runs from y 900
        // through 700 to 500.
        float y = dy > 0 ? 100 : 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        // Two moves split the distance in halves, 10 ms apart, before the release.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 300, y + dy, 0));
    }

    private static void loadMore(ListView lv) {
        // The list is scrolled to its last row first, so the upward pull arrives at the end of the
        // list.
        lv.setSelection(lv.getCount() - 1);
        layout(lv);
        pull(lv, -400);
        // 20 rows from page 1 plus 5 from page 2 make 25, the full count.
        await(() -> lv.getCount() == 25);
    }

    /** Job 7: page 1 and the count on load, load more appends page 2, pull to refresh goes back to page 1. */
    @Test
    public void commentsLoadPageRefresh() {
        CourseDetailActivity a = open("1", null);
        ListView lv = list(a);
        assertEquals(20, lv.getCount());
        assertEquals("讨论(25)", tab(a));
        loadMore(lv);
        // Position 20 is the first row of page 2; with row 0 holding id 5025 (see the like test),
        // 5025 - 20 = 5005 fits ids counting down by one.
        assertEquals("5005", ((VideoCommentBeanNew.DataBean) lv.getItemAtPosition(20)).getId());
        lv.setSelection(0);
        layout(lv);
        pull(lv, 400);
        // Refresh replaces all 25 rows with page 1's 20.
        await(() -> lv.getCount() == 20);
    }

    /** Job 7: a video without comments shows 讨论(0) and the empty state. */
    @Test
    public void videoWithoutComments() {
        CourseDetailActivity a = open("2", null);
        assertEquals("讨论(0)", tab(a));
        assertEquals(0, list(a).getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_no_discuss_container).getVisibility());
    }

    /** Job 8: a blank comment and one over 100 characters are refused and not sent. */
    @Test
    public void commentChecks() throws Exception {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        EditText et = a.findViewById(R.id.et_discuss);
        et.setText("   ");
        a.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("评论不能为空", toast());
        // A blank input is also emptied from the box.
        assertEquals("", et.getText().toString());
        // 101 copies of one character, one over the 100 limit.
        et.setText(new String(new char[101]).replace('\0', '长'));
        a.findViewById(R.id.tv_send_comment).performClick();
        assertEquals("提问不能超过100字", toast());
        // The server total is still 25, so neither refused text was posted.
        assertEquals(25, get("video/comments?vid=101&page=1&size=20").getAsJsonObject("data")
                .getAsJsonObject("page").get("total").getAsInt());
    }

    /** Job 8: a valid comment is sent, the list reloads from page 1 with it first, as typed, and the box clears. */
    @Test
    public void sendComment() throws Exception {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        ListView lv = list(a);
        // Loading to 25 rows first means the later count of 20 shows a reload from page 1, not an
        // append.
        loadMore(lv);
        EditText et = a.findViewById(R.id.et_discuss);
        // The < characters check that the text is shown as typed, not read as markup.
        et.setText("x<y 3<5");
        a.findViewById(R.id.tv_send_comment).performClick();
        // The tab count moving from 25 to 26 shows that the server took the comment.
        await(() -> "讨论(26)".equals(tab(a)));
        layout(lv);
        assertEquals(20, lv.getCount());
        assertEquals("x<y 3<5", text(lv.getChildAt(0), R.id.tv_content));
        assertEquals("", et.getText().toString());
    }

    /** Job 9: a row shows the cut nick, time, level, content and counts; a buyer likes once; a tap opens the detail. */
    @Test
    public void commentRowsAndLikeForBuyer() throws Exception {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        ListView lv = list(a);
        View row = lv.getChildAt(4);
        // The shown nick is five characters followed by three dots, while the five-character nick
        // on row 2 below is shown whole.
        assertEquals("爱观察的小...", text(row, R.id.tv_user_name));
        // The expected time is formatted with the same pattern in the default time zone, so the
        // test holds in any zone; the millis are a create_time in seconds times 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(1699985600000L)), text(row, R.id.tv_discuss_time));
        assertEquals("等级2： 书生", text(row, R.id.tv_level));
        assertEquals("我也想种一棵", text(row, R.id.tv_content));
        assertEquals("1", text(row, R.id.tv_sub_comments_num));
        assertEquals("6", text(row, R.id.tv_comment_like_num));
        assertEquals("科学小达人", text(lv.getChildAt(2), R.id.tv_user_name));

        View first = lv.getChildAt(0);
        View like = first.findViewById(R.id.itv_like);
        like.performClick();
        // The like completes after a request, so this waits for the like icon's selected state.
        await(like::isSelected);
        assertEquals("1", text(first, R.id.tv_comment_like_num));
        // A one-comment page fetches the first comment, whose is_like must now read 1 on the
        // server.
        assertEquals("1", get("video/comments?vid=101&page=1&size=1").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("is_like").getAsString());
        like.performClick();
        // A second like on the same comment is refused with this message.
        assertEquals("您已经点赞此评论，去其他评论看看吧~", toast());

        first.findViewById(R.id.ll_container).performClick();
        // Robolectric records the intent instead of starting the activity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), next.getComponent().getClassName());
        // 5025 is the first row's comment id, and isBuy follows markBought above.
        assertEquals(5025, next.getIntExtra("commentId", 0));
        assertTrue(next.getBooleanExtra("isBuy", false));
    }

    /** Job 9: a non-buyer's like is refused with the reason. */
    @Test
    public void nonBuyerCannotLike() throws Exception {
        CourseDetailActivity a = open("1", null);
        View first = list(a).getChildAt(0);
        first.findViewById(R.id.itv_like).performClick();
        assertEquals("您尚未购买此课程，不能进行点赞", toast());
        assertEquals("0", text(first, R.id.tv_comment_like_num));
    }

    /** Job 10: the face icon opens and closes the panel, a swipe turns its page and dot, a tapped face is typed, a touch outside closes it. */
    @Test
    public void emojiPanel() {
        server.markBought("1");
        CourseDetailActivity a = open("1", null);
        tap(((TabLayout) a.findViewById(R.id.tl_tab)).getTabAt(2).view);
        drag(a.findViewById(R.id.tv_video_detail_title), 10, 10, 10, -20, 10, -200, 10, -400);
        View face = a.findViewById(R.id.icon_face);
        View panel = a.findViewById(R.id.ll_face_container);
        settle(face);
        tap(face);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(face);
        assertEquals(View.GONE, panel.getVisibility());

        tap(face);
        EditText et = a.findViewById(R.id.et_discuss);
        // The text is typed first, so the face must be appended after it.
        et.append("磁铁");
        ViewPager pager = a.findViewById(R.id.face_viewpager);
        ViewGroup dots = a.findViewById(R.id.face_dots_container);
        assertEquals(2, dots.getChildCount());
        // A right-to-left drag, x 250 to 50, turns the pager to its second page.
        drag(pager, 250, 90, 230, 90, 150, 90, 50, 90);
        settle(pager);
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        tap(((ViewGroup) pager.getChildAt(1)).getChildAt(0));
        assertEquals("磁铁😑", et.getText().toString());

        assertEquals(View.VISIBLE, panel.getVisibility());
        // y -50 lies above layout_input, so this touch falls outside it and closes the panel.
        drag(a.findViewById(R.id.layout_input), 10, -50);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** Job 24: slots labelled "0n" below 10 ("12" from 10 on), the current one selected; a tap shows its label and title and reloads. */
    @Test
    public void videoIndexStrip() {
        CourseDetailActivity a = open("1", null);
        RecyclerView rv = a.findViewById(R.id.rv_video_index);
        layout(rv);
        // Course 1 has five videos.
        assertEquals(5, rv.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_video_index);
            // Positions 0 to 4 give 01 to 05, because the 0 prefix applies below 10.
            assertEquals("0" + (i + 1), text(item, R.id.tv_video_index));
            assertEquals(i == 0, item.isSelected());
        }
        ListView lv = list(a);
        // Loading to 25 first makes the later count of 20 prove that the comments reloaded for the
        // new video.
        loadMore(lv);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("03", text(a.getWindow().getDecorView(), R.id.tv_index_name));
        assertEquals("根和茎", text(a.getWindow().getDecorView(), R.id.tv_video_title_marquee));
        await(() -> lv.getCount() == 20);
        layout(rv);
        assertTrue(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_video_index).isSelected());

        // Course 4 has at least twelve videos; scrolling to position 11 and laying out binds that
        // slot.
        RecyclerView wide = open("4", null).findViewById(R.id.rv_video_index);
        layout(wide);
        wide.scrollToPosition(11);
        layout(wide);
        // Position 8 gives 8 + 1 = 9, padded to 09; position 11 gives 12, unpadded.
        assertEquals("09", text(wide.findViewHolderForAdapterPosition(8).itemView, R.id.tv_video_index));
        assertEquals("12", text(wide.findViewHolderForAdapterPosition(11).itemView, R.id.tv_video_index));
    }
}
