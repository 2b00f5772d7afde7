/*
 * Starts the launcher against the course server and walks the path a user takes: the package list
 * loads, the bottom tabs switch pages and the status bar colour, and the first package opens the
 * course detail screen. Screenshots of the launcher and of the detail screen are written as PNG
 * files under target/screens.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


/** The README's start: the launcher against the course server, with a PNG of each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends TestSupport {
    @Test
    public void launcherShowsPackagesSwitchesPagesAndOpensCourse() throws Exception {
        // Native graphics mode on the class makes window drawing produce real pixels for the PNG
        // files; three packages are expected, and await is needed because the list fills on the
        // server's reply.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_pure);
        await(() -> list.getAdapter().getItemCount() == 3);
        save(main, "start.png");
        int white = ContextCompat.getColor(main, R.color.white);
        assertEquals(white, main.getWindow().getStatusBarColor());

        main.findViewById(R.id.btn_tab_practice).performClick();
        await(() -> main.findViewById(R.id.radioGroup_questionbank_choose).isShown());
        assertTrue(!list.isShown());
        assertEquals(ContextCompat.getColor(main, R.color.theme_color), main.getWindow().getStatusBarColor());
        main.findViewById(R.id.btn_tab_package).performClick();
        await(list::isShown);
        assertEquals(white, main.getWindow().getStatusBarColor());

        // The list is laid out at 720x1280 first so the view holder for position 0 exists to be
        // clicked; the click starts the detail screen with the course's cid and subject_id extras.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("cid"));
        assertEquals("4", intent.getStringExtra("subject_id"));

        // The detail screen is built from the very intent the click produced, and the title from
        // the server must arrive before the screenshot is taken.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> text(root, R.id.tv_video_detail_title).equals("神奇的植物"));
        save(detail, "course_detail.png");
    }

    /**
     * Creates target/screens if needed (an existing folder is fine) and writes the settled drawing
     * as PNG; PNG is lossless, so the quality of 100 has no effect.
     */
    private static void save(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            settle(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
