/*
 * Binds each CourseEntity's title into item_package_course and forwards taps to an optional
 * listener as an adapter position. Rows are inflated with the base class inflater, which is set by
 * the time rows are created.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.primaryscience.R;
import com.valrira.primaryscience.bean.PackageHostBean;

import java.util.List;

/**
 * One row per course of the package page, showing its title; a tap reports the position.
 */
public class RvPackagelistAdapter extends BaseRecyclerAdapter<PackageHostBean.CourseEntity, RvPackagelistAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public RvPackagelistAdapter(Context context, List<PackageHostBean.CourseEntity> items) {
        super(context, items);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_package_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(items.get(position).getTitle());
        // A new listener is set on every bind. It reads the position from the holder when tapped,
        // so the reported index stays right after rows are inserted or moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // With no listener, or a row being removed (NO_POSITION), the tap does nothing.
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Static nested class, so it holds no adapter reference, and the click wiring is done in
     * onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_package_title);
        }
    }
}
