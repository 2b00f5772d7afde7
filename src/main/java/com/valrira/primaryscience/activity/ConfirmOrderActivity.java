/*
 * Shows a single text line built from the order id in the launching intent, and loads nothing
 * else.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 确认订单页：opened with the order "id" (String).
 */
public class ConfirmOrderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "id" extra makes getStringExtra return null, so the text then reads "订单 null".
        setContentView(R.layout.ui_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_info)).setText("订单 " + getIntent().getStringExtra("id"));
    }
}
