/*
 * Tick handler for the reservation countdown that startCountTime sets up. Each value is the number
 * of seconds left, shown as hours, minutes and seconds; for example, 3725 shows as 1:02:05.
 */
package com.renladex.bike.ui.home;

import com.renladex.bike.model.response.Order;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

import rx.functions.Action1;
import rx.functions.Actions;

class HomeTopSubscribeView$20 implements Action1<Integer> {

    final HomeTopSubscribeView outer;

    static {
        ELibrary.getLibrary().i1("NjQy");
    }

    HomeTopSubscribeView$20(HomeTopSubscribeView outer) {
        this.outer = outer;
    }

    @Override
    public void call(Integer sec) {
        outer.timeView.setTime(outer.getHour(sec), outer.getMin(sec), outer.getSec(sec));
        if (sec == 0) {
            // The reservation has run out: the server's order says what became of it.
            Order.Item order = BikeManager.getInstance().getCurOrder();
            // With no current order there is nothing to ask the server about, so the countdown
            // simply ends at 0.
            if (order != null) {
                BikeManager.getInstance().requestOrderAndBike(String.valueOf(order.id))
                        .subscribe(Actions.empty(), new ErrorCodeAction(outer.getContext()));
            }
        }
    }
}
