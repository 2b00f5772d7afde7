/*
 * Shows one text line from the "vid" extra, which is read as a String.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 复习页：opened with "vid" (String).
 */
public class ReExerciseActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that puts vid as an int gets null from getStringExtra, and the text then reads
        // "复习 null".
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("复习 " + getIntent().getStringExtra("vid"));
    }
}
