/*
 * Turns response Order.Item records into rows of the order list, and shares the ride-time and
 * bike-kind rules with OrderDetailActivity. Items are held by BaseRecyclerViewAdapter.
 * onCreateViewHolder inflates one row per holder, and onBindViewHolderImp passes the item at each
 * position to ViewHolder.bindData, which fills the row's texts and icon. A tap reaches
 * OrderDetailActivity either through the item click listener set in the constructor, which looks
 * the item up by position, or through the holder's own viewMore, which uses the item last bound.
 */
package com.renladex.bike.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import org.joda.time.DateTime;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order.Item, OrderAdapter.ViewHolder> {
    public OrderAdapter(Context context) {
        super(context);
        // The listener gets the adapter and the context so that a later click can look up the item
        // by its position.
        this.setOnItemClickListener(OrderItemClickListener.create(this, context));
    }

    static void openOrderDetail(OrderAdapter adapter, Context context, int position) {
        OrderDetailActivity.launchForm(context, adapter.getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the recycler view adds the row itself
        // while the layout's params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolderImp(ViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    /**
     * Minutes ridden, rounded up; up to now while the ride goes on, 0 before it starts.
     */
    static int rideMinutes(Order.Item item) {
        if (item.startedAt == null) {
            return 0;
        }
        // The end is the first of completedAt, stoppedAt and the current time that is set.
        DateTime end = item.completedAt != null ? item.completedAt : item.stoppedAt != null ? item.stoppedAt : DateTime.now();
        // For example, 61 seconds gives 61000 / 1000 / 60 ≈ 1.02, which ceil turns into 2; a span
        // of 0 ms gives 0.
        return (int) Math.ceil((end.getMillis() - item.startedAt.getMillis()) / 1000.0 / 60.0);
    }

    /**
     * Kind 2 is the Bluetooth bike.
     */
    static boolean isBluetoothBike(Order.Item item) {
        return item.bikeKind == 2;
    }

    static {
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
        /**
         * The item last bound, so viewMore opens the order this row shows now even after the
         * holder has been recycled.
         */
        private Order.Item order;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields and the viewMore click through the holder's binding
            // class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_view_more, R.id.rl_order})
        public void viewMore() {
            // order stays null until bindData has run for this holder.
            OrderDetailActivity.launchForm(itemView.getContext(), order);
        }

        public void bindData(Order.Item item) {
            order = item;
            Context context = itemView.getContext();
            tvOrderNo.setText(context.getString(R.string.order_no, String.valueOf(item.id)));
            tvBikeType.setText(isBluetoothBike(item) ? R.string.bike_kind_bluetooth : R.string.bike_kind_normal);
            ivIcon.setImageResource(isBluetoothBike(item) ? R.drawable.map_marker_bike_bluetooth : R.drawable.map_marker_bike_normal);
            // The status's enum ordinal indexes the order_status array, so the array must list one
            // label per constant in the same order; an ordinal past the array's end throws
            // ArrayIndexOutOfBoundsException.
            tvOrderStatus.setText(context.getResources().getStringArray(R.array.order_status)[item.status.ordinal()]);
            // Each figure is built as a large number followed by its unit, then a newline and the
            // grey label, giving two lines in one TextView.
            tvPrice.setText(makeFirstLineFont(NumericUtil.doubleRemovedTrailZero(item.getActualAmount()), context.getString(R.string.unit_yuan))
                    .append(makeSecondLineFont(context.getString(R.string.order_price))));
            tvBikeTime.setText(makeFirstLineFont(String.valueOf(rideMinutes(item)), context.getString(R.string.unit_minute))
                    .append(makeSecondLineFont(context.getString(R.string.order_time))));
            tvBikeDistance.setText(makeFirstLineFont(String.valueOf(item.getDistance()), context.getString(R.string.unit_metre))
                    .append(makeSecondLineFont(context.getString(R.string.order_distance))));
            // Uses completedAt, else cancelledAt, else createdAt; when all three are null the text
            // is cleared.
            DateTime finishedAt = item.completedAt != null ? item.completedAt : item.cancelledAt != null ? item.cancelledAt : item.createdAt;
            tvBikeFinishTime.setText(finishedAt == null ? "" : finishedAt.toString("yyyy-MM-dd HH:mm"));
        }

        /**
         * The number large, its unit after it.
         */
        private SpannableStringBuilder makeFirstLineFont(String num, String text) {
            SpannableStringBuilder builder = new SpannableStringBuilder(num + text);
            // The true flag makes 20 a dip size, and the span covers only characters 0 to
            // num.length(): for "12" with a unit, only "12" is enlarged.
            builder.setSpan(new AbsoluteSizeSpan(20, true), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }

        /**
         * The label on a second line, in the hint colour.
         */
        private SpannableString makeSecondLineFont(String text) {
            // The leading newline puts the label on its own line; the colour span covers that
            // newline as well.
            SpannableString string = new SpannableString("\n" + text);
            string.setSpan(new ForegroundColorSpan(itemView.getResources().getColor(R.color.text_hint)), 0, string.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        }

        static {
            ELibrary.getLibrary().i1("Njkz");
        }
    }
}
