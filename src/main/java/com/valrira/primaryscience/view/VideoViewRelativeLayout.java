/*
 * RelativeLayout that overrides its measure specs in landscape and otherwise measures normally.
 */
package com.valrira.primaryscience.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valrira.primaryscience.utils.ScreenUtils;

/**
 * The player's container in the course detail layout. In landscape (full screen) it takes the
 * display's size, so the player and its controller fill the screen.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The orientation is read on every measure, so after a rotation the next layout pass
        // switches size without any stored state; in portrait the parent's specs pass through
        // unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // EXACTLY makes the children measure against the full ScreenUtils sizes, ignoring the
            // parent's limits and this view's layout params.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(getContext()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
