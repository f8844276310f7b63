/*
 * Action1 over GetBikesResponse values that keeps a link to its enclosing MainActivity$17 object
 * and to the ongoing order item it was created for.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.functions.Action1;

class MainActivity$17$1
implements Action1<GetBikesResponse> {
    final MainActivity$17 outer;
    /**
     * Captured once at construction, so every call sees the same item.
     */
    final Order.Item ongoingOrder;

    static {
        ELibrary.getLibrary().i1("MzQ0");
    }

    MainActivity$17$1(MainActivity$17 outer, Order.Item ongoingOrder) {
        this.outer = outer;
        this.ongoingOrder = ongoingOrder;
    }

    @Override
    public void call(GetBikesResponse getBikesResponse) {
    }
}
