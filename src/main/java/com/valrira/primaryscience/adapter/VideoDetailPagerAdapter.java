/*
 * PagerAdapter over a fixed list of page Views that already exist. Instantiating a position adds
 * that View to the container and destroying it removes the View again. The View itself serves as
 * the key object. Titles come from the array at the same index.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.primaryscience.view.TabLayout.TabLayout;

import java.util.List;

/**
 * The detail pages (introduction, video list, discussion), titled from the given array.
 */
public class VideoDetailPagerAdapter extends PagerAdapter {
    private List<View> pages;
    private String[] titles;

    /**
     * pages and titles need matching lengths, because getPageTitle indexes titles with every page
     * position.
     */
    public VideoDetailPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Renames tab index; the stored title follows so a later re-population keeps it.
     */
    public void setTabTitle(Context context, TabLayout tabLayout, int index, String title) {
        // Writes into the array passed to the constructor, so the caller's array changes as well.
        titles[index] = title;
        Tab tab = tabLayout.getTabAt(index);
        // getTabAt returns null for an index with no tab, and then only the stored title changes.
        if (tab != null) {
            tab.setText(title);
        }
    }
}
