// Stand-in for the sign-in screen: sign-in is not part of this app, this screen only says so.
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 登录页。
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the fixed message below is set into tv_plain_info. No input is read and no network
        // call is made.
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("登录功能暂未开放（此页为占位页面）");
    }
}
