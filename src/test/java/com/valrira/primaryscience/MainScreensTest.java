/*
 * Robolectric tests cover MainActivity's package and practice pages and the customer-service
 * dialog in both MainActivity and CourseDetailActivity. When shown, the service dialog copies an
 * id to the clipboard, and its rows try to open WeChat or QQ and then dismiss the dialog. clip
 * reads the clipboard back, and installQq registers the QQ package with the shadow package manager
 * so the QQ row finds an app. The practice page switches its look and do fragments by hiding them
 * rather than replacing them, so the same instances survive each switch.
 */
package com.valrira.primaryscience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioButton;

import com.valrira.primaryscience.activity.CourseDetailActivity;
import com.valrira.primaryscience.activity.MainActivity;
import com.valrira.primaryscience.fragment.DoExerciseFragment;
import com.valrira.primaryscience.fragment.LookExerciseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The launcher's two pages and the customer-service dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends TestSupport {
    /** Job 2: the package list failing shows the error message and hides the loading. */
    @Test
    public void packageLoadErrorShowsMessage() {
        // The server is stopped before MainActivity loads, so the package list request fails.
        server.stop();
        server = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Right after setup, the latest dialog is the loading ProgressDialog, which must be closed
        // once the error toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("网络连接失败，请稍后重试", toast());
        assertFalse(loading.isShowing());
    }

    /** Job 3: the package page's service dialog copies the id and its rows open WeChat or QQ. */
    @Test
    public void packageServiceDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_topbar_custom_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The id is on the clipboard as soon as the dialog shows, before any row is tapped.
        assertEquals("12300000000", clip(main));
        assertEquals("微信号：12300000000 已复制", text(dialog.getWindow().getDecorView(), R.id.tv_wechat_id));

        // WeChat is not installed, so this row shows a toast and still dismisses the dialog.
        dialog.findViewById(R.id.ll_jump_wechat).performClick();
        assertEquals("未检测到微信，请先安装微信~", toast());
        assertFalse(dialog.isShowing());

        installQq(main);
        main.findViewById(R.id.iv_topbar_custom_service).performClick();
        // Opening the dialog again reuses the same Dialog instance instead of building a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_jump_qq).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // With QQ installed, the row starts an ACTION_VIEW intent whose URI scheme is mqqwpa.
        assertEquals("mqqwpa", qq.getData().getScheme());
        assertFalse(dialog.isShowing());
    }

    /** Job 3: the same dialog in the course detail screen. */
    @Test
    public void courseDetailServiceDialog() {
        Intent intent = new Intent().putExtra("cid", "1").putExtra("subject_id", "4");
        CourseDetailActivity cda = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The test waits for the course title to load before opening the dialog; the id copied
        // here, example_service, differs from MainActivity's.
        await(() -> text(cda.getWindow().getDecorView(), R.id.tv_video_detail_title).equals("神奇的植物"));
        cda.findViewById(R.id.btn_custom_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("example_service", clip(cda));
        assertEquals("微信号：example_service 已复制", text(dialog.getWindow().getDecorView(), R.id.tv_wechat_id));
        installQq(cda);
        dialog.findViewById(R.id.ll_jump_qq).performClick();
        assertEquals("mqqwpa", shadowOf(cda).getNextStartedActivity().getData().getScheme());
        assertFalse(dialog.isShowing());
    }

    /** Job 4: the practice page's titles and its look/do pages, kept across switches. */
    @Test
    public void practicePagesSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_tab_practice).performClick();
        await(() -> main.findViewById(R.id.radioGroup_questionbank_choose).isShown());
        // Both radio labels come from the arrTikuTitles string array, in order.
        String[] titles = main.getResources().getStringArray(R.array.arrTikuTitles);
        RadioButton look = main.findViewById(R.id.radioButton_questionbank_lookQuestion);
        RadioButton doing = main.findViewById(R.id.radioButton_questionbank_DoQuestion);
        assertEquals(titles[0], look.getText().toString());
        assertEquals(titles[1], doing.getText().toString());

        // The practice fragment is found by the tag "practice"; its child manager holds the look
        // page at index 0.
        FragmentManager fm = main.getSupportFragmentManager().findFragmentByTag("practice").getChildFragmentManager();
        Fragment lookPage = fm.getFragments().get(0);
        assertTrue(lookPage instanceof LookExerciseFragment);
        doing.setChecked(true);
        // The do page is added on the first check, so the child list grows to 2 while the look
        // page stays added but hidden.
        await(() -> fm.getFragments().size() == 2);
        Fragment doPage = fm.getFragments().get(1);
        assertTrue(doPage instanceof DoExerciseFragment);
        assertTrue(doPage.getView().isShown());
        assertTrue(lookPage.isAdded() && lookPage.isHidden());
        // Both pages receive subject 4 as an argument.
        assertEquals(4, lookPage.getArguments().getInt("subject"));
        assertEquals(4, doPage.getArguments().getInt("subject"));

        look.setChecked(true);
        await(() -> !lookPage.isHidden());
        // Switching back shows the same look fragment at index 0, not a new one, and hides the do
        // page.
        assertSame(lookPage, fm.getFragments().get(0));
        assertTrue(lookPage.getView().isShown());
        assertTrue(doPage.isHidden());
    }

    private static String clip(Activity activity) {
        // Reads the first clipboard item's text; this assumes the dialog has already copied
        // something.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void installQq(Activity activity) {
        // A bare PackageInfo with only the package name is enough for the shadow package manager
        // to report QQ as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
    }
}
