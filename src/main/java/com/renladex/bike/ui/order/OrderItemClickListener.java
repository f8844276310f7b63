/*
 * Carries an OrderAdapter and a Context so that a row click, reported by BaseRecyclerViewAdapter
 * as a position only, can open that row's item in OrderDetailActivity through
 * OrderAdapter.openOrderDetail. The position must index an item the adapter still holds when the
 * click arrives.
 */
package com.renladex.bike.ui.order;

import android.content.Context;

import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

final class OrderItemClickListener implements BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener {
    private final OrderAdapter adapter;
    private final Context context;

    private OrderItemClickListener(OrderAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    public static BaseRecyclerViewAdapter.RecyclerViewOnItemClickListener create(OrderAdapter adapter, Context context) {
        return new OrderItemClickListener(adapter, context);
    }

    @Override
    public void onItemClick(int position) {
        // The item is looked up at click time, so a click opens whatever the adapter holds at that
        // position then.
        OrderAdapter.openOrderDetail(adapter, context, position);
    }

    static {
        ELibrary.getLibrary().i1("Njky");
    }
}
