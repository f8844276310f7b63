package com.renladex.bike.event;

import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;

/**
 * The current order or its bike changed. orderType says what happened; order and bike are the
 * state after the change (order is null when the riding state was dropped locally).
 */
public class OrderStateEvent {

    public enum OrderType {
        NET_DRIVING_START,
        NET_DRIVING_CONTINUE,
        NET_DRIVING_END,
        NET_DRIVING_END_TIMEOUT,
        NET_PARKING_CONTINUE,
        NET_LOCKED,
        NET_UNLOCKED,
        LOCAL_RIDING_INVALID
    }

    public final OrderType orderType;
    public final Order.Item order;
    public final Bike bike;

    public OrderStateEvent(OrderType orderType, Order.Item order, Bike bike) {
        this.orderType = orderType;
        this.order = order;
        this.bike = bike;
    }
}
