/*
 * Only strings holding '<' or '&' are parsed by Html.fromHtml and trimmed; null and plain strings
 * skip parsing and keep their surrounding whitespace.
 */
package com.valrira.primaryscience.utils;

import android.text.Html;

public class HtmlUtils {

    /** Content with HTML tags and entities turned into plain text; text without them is returned as is. */
    public static String formatContent(String content) {
        if (content == null || (content.indexOf('<') < 0 && content.indexOf('&') < 0)) {
            return content;
        }
        return Html.fromHtml(content).toString().trim();
    }
}
