/*
 * Shows an array of strings in a RecyclerView, one row per string, each row inflated from a layout
 * chosen by the caller that must contain a text view with id tv.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.primaryscience.R;

public class SimpleRvAdapter extends BaseRecyclerAdapter{

    private int layoutId;


    public SimpleRvAdapter(Context context, int layoutId, String[] texts) {
        super(context);
        // Strings are added in array order through the base adapter's add; a null array throws
        // NullPointerException.
        for (int i = 0; i < texts.length; i++) {
            add(texts[i]);
        }
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layoutId, so viewType makes no difference.
        View v = inflater.inflate(layoutId, parent, false);
        return new ViewHolder(v);
    }



    public void bindItem(ViewHolder holder, final int position) {
        // Items are cast back to String, which holds for everything the constructor added.
        holder.tv.setText((String) items.get(position));

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
