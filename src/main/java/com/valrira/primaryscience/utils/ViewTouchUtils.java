/*
 * Tells whether a touch falls outside a view's on-screen rectangle.
 */
package com.valrira.primaryscience.utils;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchUtils {

    public static boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // The raw event position and getLocationOnScreen are both screen coordinates; a point
        // exactly on an edge counts as inside.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }
}
