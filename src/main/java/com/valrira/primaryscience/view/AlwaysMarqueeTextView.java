/*
 * TextView subclass that keeps its text scrolling by forcing single-line marquee settings and
 * always claiming focus.
 */
package com.valrira.primaryscience.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that scrolls its text without needing focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView runs the marquee only for a focused view, so reporting focus keeps it scrolling
        // while another view holds real focus.
        return true;
    }
}
