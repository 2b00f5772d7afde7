/*
 * Only its title is read, as the row text in BitRateAdapter.
 */
package com.valrira.primaryscience.bean;

/**
 * One bit rate choice of the download dialog.
 */
public class CJKTVideo {
    public String title;
}
