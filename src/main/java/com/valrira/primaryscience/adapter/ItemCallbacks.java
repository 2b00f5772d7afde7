/*
 * Groups listener interfaces. startDownload reports a row position and whether everything was
 * requested.
 */
package com.valrira.primaryscience.adapter;

/**
 * Callbacks from list rows to the screen that holds them.
 */
public class ItemCallbacks {
    public interface OnItemSelectListener {
    }

    public interface OnItemActionListener {
        void startDownload(int position, boolean isAll);
    }
}
