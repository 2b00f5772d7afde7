/*
 * Base for RecyclerView adapters that keep their rows in a List and share the app image loader.
 * When a context is given, the inflater is built at once. Otherwise both are filled in from the
 * RecyclerView when the adapter is attached, which happens before any row is created. add appends
 * with an item-level notification, while setData swaps the whole list.
 */
package com.valrira.primaryscience.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.valrira.primaryscience.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows as a list. A null context is taken from the RecyclerView once attached.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    /**
     * Fetched at construction, so ImageLoader.init must already have run, which App.onCreate does.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
        // A null list becomes an empty ArrayList so getItemCount and add never meet null.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context == null) {
            // Only fills values that are still missing, so a context given to the constructor is
            // kept.
            context = recyclerView.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public void add(T item) {
        items.add(item);
        // The new row is the last one: with 3 items before the call, it is reported at index 3.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Takes the given list as the adapter's own (the caller may pass the list it already gave).
     */
    public void setData(List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        // Full refresh, because any number of rows may differ between the old and new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
