/*
 * ListView adapter over a list of CJKTVideo. A row view is inflated only when none is offered for
 * reuse, and every call resets its text to that entry's title.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.bean.CJKTVideo;

import java.util.List;

/**
 * One row per bit rate name, in list order (row 0 is bit rate 1).
 */
public class BitRateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CJKTVideo> list;

    public BitRateAdapter(Context context, List<CJKTVideo> list) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied. Changes show after notifyDataSetChanged, and
        // a null list would make getCount throw.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bitrate, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_bitrate_name)).setText(list.get(position).title);
        return convertView;
    }
}
