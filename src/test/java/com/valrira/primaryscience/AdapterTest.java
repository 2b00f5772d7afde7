/*
 * Robolectric tests that fill a RecyclerView inside a bare Activity with an adapter and check the
 * bound rows. rankRows builds its rank data as JSON, parses it with Gson, then scrolls with drag
 * gestures to check a late row. stringRows inflates android's simple_list_item_1 through a context
 * whose inflater hands out TextViews with the id tv.
 */
package com.valrira.primaryscience;

import static com.valrira.primaryscience.CourseDetailTest.res;
import static com.valrira.primaryscience.TestSupport.await;
import static com.valrira.primaryscience.TestSupport.drag;
import static com.valrira.primaryscience.TestSupport.idleFor;
import static com.valrira.primaryscience.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.primaryscience.adapter.RvViedoRankAdapter;
import com.valrira.primaryscience.adapter.SimpleRvAdapter;
import com.valrira.primaryscience.bean.VideoRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rank rows and the plain string rows. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /** Job 26: rank = position + 4, bold credits after the label, nick and avatar, also on a row reused by scrolling (an empty avatar shows the placeholder). */
    @Test
    public void rankRows() {
        // Gson's fromJson reads leniently, so the unquoted keys and single-quoted values parse.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 25; i++) {
            json.append("{user_id:'").append(i).append("',nick:'小明").append(i).append("',credits:'").append(900 + i)
                    .append("',avatar:'").append(i < 24 ? "drawable://" + R.drawable.icon_cover : "").append("'},");
        }
        // Swaps the trailing comma for the closing bracket.
        json.setCharAt(json.length() - 1, ']');
        VideoRankBean.RankBean[] beans = new Gson().fromJson(json.toString(), VideoRankBean.RankBean[].class);
        RvViedoRankAdapter adapter = new RvViedoRankAdapter() {
        };
        adapter.setData(Arrays.asList((Object[]) beans));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = show(activity, adapter);

        // Position 1 gives rank 1 + 4 = 5 and credits 900 + 1 = 901.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("5", text(row, R.id.tv_rank));
        assertEquals("小明1", text(row, R.id.tv_item_viewrank_nick));
        TextView credits = row.findViewById(R.id.tv_item_viewrank_credits);
        assertEquals("积分：901", credits.getText().toString());
        StyleSpan[] bold = ((Spanned) credits.getText()).getSpans(0, credits.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The bold span starts at index 3, just after the three-character label, so only the
        // number is bold.
        assertEquals(3, ((Spanned) credits.getText()).getSpanStart(bold[0]));
        assertEquals(View.GONE, row.findViewById(R.id.tv_item_viewrank_gaplast).getVisibility());
        assertEquals("4", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_rank));
        ImageView avatar = row.findViewById(R.id.im_item_viewrank_avatar);
        // The avatar loads after binding, so this waits until its resource is no longer the
        // icon_logo placeholder.
        await(() -> res(avatar) != R.mipmap.icon_logo);

        // Each drag scrolls the list further until position 24 is bound, so its holder can be one
        // recycled from an earlier row that showed a cover.
        while (list.findViewHolderForAdapterPosition(24) == null) {
            drag(list, 100, 400, 100, 380, 100, 100);
        }
        row = list.findViewHolderForAdapterPosition(24).itemView;
        // Credits 900 + 24 = 924.
        assertEquals("积分：924", text(row, R.id.tv_item_viewrank_credits));
        // The empty avatar leaves the placeholder even where the holder showed a cover before.
        assertEquals(R.mipmap.icon_logo, res(row.findViewById(R.id.im_item_viewrank_avatar)));
    }

    /** Job 27: one row per string, in the caller's layout (its TextView given the id tv). */
    @Test
    public void stringRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating through TvContext gives the row's TextView the id tv.
        SimpleRvAdapter adapter = new SimpleRvAdapter(new TvContext(activity), android.R.layout.simple_list_item_1,
                new String[]{"一年级", "二年级", "三年级"});
        RecyclerView list = show(activity, adapter);
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The root of simple_list_item_1 is the TextView, so the row itself holds the text.
            assertEquals(new String[]{"一年级", "二年级", "三年级"}[i], ((TextView) row).getText().toString());
        }
    }

    /**
     * Row holders exist only after layout, so the list is attached to the activity and
     * idleFor(100) lets layout run before callers look rows up.
     */
    private static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idleFor(100);
        return list;
    }

    /** No layout of the app has @id/tv, so the caller's row is android's, its TextView given that id. */
    private static class TvContext extends ContextWrapper implements LayoutInflater.Factory2 {
        private LayoutInflater inflater;

        TvContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return super.getSystemService(name);
            }
            // Built once: a clone of the base inflater bound to this context, with this object as
            // its Factory2, so every inflate through the context goes through onCreateView below.
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                inflater.setFactory2(this);
            }
            return inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // The parent is not needed, so the four-argument form defers to the three-argument
            // one.
            return onCreateView(name, context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            if (!"TextView".equals(name)) {
                // null lets the inflater build every other tag itself.
                return null;
            }
            TextView tv = new TextView(context, attrs);
            // Set after construction, so it replaces the android:id read from attrs, which is
            // text1 in simple_list_item_1.
            tv.setId(R.id.tv);
            return tv;
        }
    }
}
