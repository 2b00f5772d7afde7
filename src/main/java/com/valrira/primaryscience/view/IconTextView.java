/*
 * TextView that switches its text colour with the selected state, between the colour it was built
 * with and the theme colour.
 */
package com.valrira.primaryscience.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * An icon drawn as text; while selected it is drawn in the theme colour.
 */
public class IconTextView extends TextView {
    private int normalColor;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Captured once from XML and style; any later setTextColor from elsewhere is overwritten
        // by the next setSelected call.
        normalColor = getCurrentTextColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.theme_color) : normalColor);
    }
}
