package com.valrira.primaryscience.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The player's container in the course detail layout.
 */
public class VideoViewRelativeLayout extends RelativeLayout {

    public VideoViewRelativeLayout(Context context) {
        super(context);
    }

    public VideoViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
