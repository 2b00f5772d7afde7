/*
 * Design-library TabLayout with one extra switch for the indicator's width.
 */
package com.valrira.primaryscience.view.TabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The design TabLayout whose indicator can be made as wide as the tab's text.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorAutoFitText(boolean autoFitText) {
        // The flag is inverted: true turns full width off so the indicator matches the text, and
        // false spans the whole tab.
        setTabIndicatorFullWidth(!autoFitText);
    }
}
