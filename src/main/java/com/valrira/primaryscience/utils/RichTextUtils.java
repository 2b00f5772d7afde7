/*
 * Highlights every occurrence of a keyword in a TextView by laying colour and size spans over a
 * SpannableString of the text.
 */
package com.valrira.primaryscience.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class RichTextUtils {

    /**
     * Sets the text. When a keyword is given, each of its occurrences is drawn in keywordColor and,
     * when keywordSizePx is positive, at that size; -1 leaves colour or size as they are.
     */
    public static void setRichText(TextView textView, String text, String keyword, int keywordColor, int keywordSizePx) {
        // The guard matters because an empty keyword matches at index 0 and the search below would
        // never advance.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Each search resumes after the previous match, so matches never overlap: in "aaa", the
        // keyword "aa" highlights only chars 0–2.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            int end = i + keyword.length();
            if (keywordColor != -1) {
                span.setSpan(new ForegroundColorSpan(keywordColor), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (keywordSizePx > 0) {
                // The size is in absolute pixels, so the caller must convert from dp or sp first.
                span.setSpan(new AbsoluteSizeSpan(keywordSizePx), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }
}
