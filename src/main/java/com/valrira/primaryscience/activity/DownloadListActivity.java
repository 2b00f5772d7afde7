/*
 * Displays a fixed label in the shared single-text layout. It reads no intent extras and loads no
 * data.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 下载列表页：opened from the download notification.
 */
public class DownloadListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the other one-line screens, which all write into tv_plain_info.
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("下载列表");
    }
}
