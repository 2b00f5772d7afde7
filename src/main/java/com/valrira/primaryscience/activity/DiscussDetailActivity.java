/*
 * Shows one text line built from the intent extras: the comment id and the bought flag.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 评论详情页：opened with "commentId" (int) and "isBuy" (boolean).
 */
public class DiscussDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 and false, so a bare launch shows "评论 0 · 未购买".
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("评论 " + getIntent().getIntExtra("commentId", 0) + (getIntent().getBooleanExtra("isBuy", false) ? " · 已购买" : " · 未购买"));
    }
}
