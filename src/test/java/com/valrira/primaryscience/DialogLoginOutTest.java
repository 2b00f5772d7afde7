/*
 * A Robolectric test of DialogLoginOutActivity. open builds the activity with the boolean
 * isOtherLogin extra, which picks either the other-device message or the expired-login message.
 * The test then checks that back is ignored and that confirm starts LoginActivity and finishes the
 * activity. The class uses no server and does not extend TestSupport; it imports only the static
 * text helper.
 */
package com.valrira.primaryscience;

import static com.valrira.primaryscience.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrira.primaryscience.activity.DialogLoginOutActivity;
import com.valrira.primaryscience.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login-out dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogLoginOutTest {

    /** Job 25: the text follows isOtherLogin, back is ignored, confirm opens login and closes. */
    @Test
    public void textsBackAndConfirm() {
        DialogLoginOutActivity other = open(true);
        assertEquals("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。",
                text(other.getWindow().getDecorView(), R.id.tv_content));
        DialogLoginOutActivity expired = open(false);
        assertEquals("登录已过期，请重新登录", text(expired.getWindow().getDecorView(), R.id.tv_content));

        // Back must neither finish the activity nor start another one, so confirm is the only way
        // out.
        expired.onBackPressed();
        assertFalse(expired.isFinishing());
        assertEquals(null, shadowOf(expired).getNextStartedActivity());

        expired.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }

    /**
     * setup takes the activity through create, start and resume, so its views are ready for the
     * assertions.
     */
    private static DialogLoginOutActivity open(boolean otherLogin) {
        Intent intent = new Intent().putExtra("isOtherLogin", otherLogin);
        return Robolectric.buildActivity(DialogLoginOutActivity.class, intent).setup().get();
    }
}
