/*
 * Builds one text line from the launching intent's "from" and "vid" extras.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 做题页：opened with "vid" (int) and "from" ("视频" or "课程").
 */
public class ExerciseOnlineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With from = "视频" and vid 12 the text is "练习 视频 · 12". A missing vid shows 0 and a
        // missing from shows null.
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("练习 " + getIntent().getStringExtra("from") + " · " + getIntent().getIntExtra("vid", 0));
    }
}
