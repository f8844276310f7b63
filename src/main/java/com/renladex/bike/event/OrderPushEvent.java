/*
 * Carries one order push's data from the push receiver to EventBus subscribers, holding only the
 * value it was built with.
 */
package com.renladex.bike.event;

import com.renladex.bike.model.push.OrderPush;
import com.edog.ELibrary;

public class OrderPushEvent {
    static {
        ELibrary.getLibrary().i1("MTM3");
    }

    private OrderPush.Data orderPushData;

    public OrderPushEvent(OrderPush.Data orderPushData) {
        this.orderPushData = orderPushData;
    }

    public OrderPush.Data getOrderPushData() {
        return orderPushData;
    }
}
