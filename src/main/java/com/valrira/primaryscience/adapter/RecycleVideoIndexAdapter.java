/*
 * Shows one TextView per IndexItem, marked selected and coloured from that item's flag. The click
 * handler lives in ViewHolder, an inner class, so it reads the adapter's items and listener
 * directly. On a tap it clears every flag except the tapped one, tells the listener, then redraws
 * all rows. Selection is therefore stored in the data rather than the views, which keeps it
 * correct when views are recycled.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.primaryscience.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The video index strip ("01", "02", ...). A tap selects that index alone and reports it.
 */
public class RecycleVideoIndexAdapter extends RecyclerView.Adapter<RecycleVideoIndexAdapter.ViewHolder> {
    private Context context;
    private List<IndexItem> items;
    private OnIndexItemClickListener listener;

    public RecycleVideoIndexAdapter(Context context, List<IndexItem> items) {
        this.context = context;
        // A null list is replaced by an empty one so getItemCount and the click loop need no null
        // checks.
        this.items = items == null ? new ArrayList<IndexItem>() : items;
    }

    public void setData(List<IndexItem> data) {
        items = data == null ? new ArrayList<IndexItem>() : data;
        notifyDataSetChanged();
    }

    public void setOnIndexItemClickListener(OnIndexItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IndexItem item = items.get(position);
        holder.tvIndex.setText(item.getIndex());
        holder.tvIndex.setSelected(item.isSelected());
        // Colour is set on every bind, because a recycled view may still carry the previous row's
        // colour.
        holder.tvIndex.setTextColor(ContextCompat.getColor(context, item.isSelected() ? R.color.theme_color : R.color.font_66));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnIndexItemClickListener {
        void onIndexClick(ViewHolder holder);
    }

    /**
     * An inner, non-static class, so it is created through an adapter instance, as adapter.new
     * IndexItem().
     */
    public class IndexItem {
        private String index;
        private boolean selected;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;

        ViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_video_index);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time, because the row may have moved
                    // since it was bound. NO_POSITION means the row is being removed or a layout
                    // pass is pending.
                    int position = e();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Example: with 4 items and a tap on position 2, the flags become false,
                    // false, true, false.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelected(i == position);
                    }
                    if (listener != null) {
                        // The listener receives the holder rather than the position. It can call
                        // e(), and the flags are already updated when it runs.
                        listener.onIndexClick(ViewHolder.this);
                    }
                    // Full refresh, because the previously selected row is not tracked by position
                    // and must also be redrawn.
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The adapter position of this row.
         */
        public int e() {
            // getAdapterPosition yields RecyclerView.NO_POSITION (-1) when the holder has no
            // current position.
            return getAdapterPosition();
        }
    }
}
