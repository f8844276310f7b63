package com.renladex.bike.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.adapter.BaseRecyclerViewAdapter;
import com.edog.ELibrary;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order.Item, OrderAdapter.ViewHolder> {
    public OrderAdapter(Context context) {
        super(context);
        // The listener captures this adapter and the given context, the same pair openOrderDetail
        // takes along with a position.
        this.setOnItemClickListener(OrderItemClickListener.create(this, context));
    }

    /**
     * position must be a valid index into the adapter's items. The item at that index is passed to
     * OrderDetailActivity.launchForm.
     */
    static void openOrderDetail(OrderAdapter adapter, Context context, int position) {
        OrderDetailActivity.launchForm(context, adapter.getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolderImp(ViewHolder holder, int position) {
    }

    static {
        // Runs once at class initialization, before any adapter or holder is created.
        ELibrary.getLibrary().i1("Njk3");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_bike_time)
        TextView tvBikeTime;
        @BindView(R.id.tv_bike_distance)
        TextView tvBikeDistance;
        @BindView(R.id.tv_bike_type)
        TextView tvBikeType;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_finish_time)
        TextView tvBikeFinishTime;
        private Order.Item order;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler shared by two clickable views.
         */
        @OnClick({2131558811, 2131558923})
        public void viewMore() {
        }

        public void bindData(Order.Item item) {
        }

        private SpannableStringBuilder makeFirstLineFont(String num, String text) {
            return null;
        }

        private SpannableString makeSecondLineFont(String text) {
            return null;
        }

        static {
            ELibrary.getLibrary().i1("Njkz");
        }
    }
}
