/*
 * Base for RecyclerView adapters that keep their rows in an internal list. Each mutator changes
 * that list and calls notifyDataSetChanged. Each bind attaches an ItemClickListener holding the
 * row's position before handing the holder to the subclass's onBindViewHolderImp, while subclasses
 * still supply onCreateViewHolder.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends
    RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Read by ItemClickListener at click time, so it may be set after rows are bound.
     */
    protected RecyclerViewOnItemClickListener mItemClickListener;

    private List<T> items;

    static {
        ELibrary.getLibrary().i1("NDcz");
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void showError() {

    }

    /**
     * Replaces the list with the given items.
     */
    public void reset(List<T> items) {
        this.items.clear();
        // A null list leaves the adapter empty, and addItems notifies once for the whole
        // replacement.
        addItems(items);
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the live list rather than a copy; BluetoothAdapter.sort reorders it in place.
        return items;
    }

    public void remove(T t) {
        // Removes only the first element equal to t; the adapter is notified even if nothing
        // matched.
        items.remove(t);
        notifyDataSetChanged();
    }

    /**
     * A tap on the row reports its position to the item click listener, then the subclass binds.
     */
    @Override public void onBindViewHolder(VH holder, final int position) {
        // The position is fixed at bind time; every mutator here calls notifyDataSetChanged, which
        // rebinds rows and so refreshes it.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        onBindViewHolderImp(holder, position);
    }

    public abstract void onBindViewHolderImp(VH holder, final int position);

    public T getItem(int pos) {
        return items.get(pos);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        void onItemClick(int position);
    }
}
