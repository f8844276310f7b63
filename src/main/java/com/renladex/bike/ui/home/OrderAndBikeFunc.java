/*
 * Second step of BikeManager.requestOrderAndBike. It takes the first order in the response,
 * fetches that order's bike, and emits the two as a (bike, order) pair, updating the manager's
 * current order and bike on the way.
 */
package com.renladex.bike.ui.home;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ListUtil;

import rx.Observable;
import rx.functions.Func1;

class OrderAndBikeFunc implements Func1<GetOrderResponse, Observable<Pair<Bike, Order.Item>>> {
    static {
        ELibrary.getLibrary().i1("NTkz");
    }

    final BikeManager manager;

    OrderAndBikeFunc(BikeManager manager) {
        this.manager = manager;
    }

    @Override
    public Observable<Pair<Bike, Order.Item>> call(GetOrderResponse response) {
        final Order.Item order = response.data == null ? null : ListUtil.getFirst(response.data.items);
        // When response.data is null or getFirst yields null, the manager is cleared and a pair of
        // two nulls is emitted without asking for a bike.
        if (order == null) {
            manager.refresh(null, null);
            return Observable.just(Pair.create((Bike) null, (Order.Item) null));
        }
        // doOnNext passes the order first and the bike second to refresh, the reverse of the
        // pair's own order.
        return Observable.zip(Observable.just(order),
                manager.requestCurBike(String.valueOf(order.bikeId)),
                new OrderAndBikeZipFunc(this))
                .doOnNext(pair -> manager.refresh(pair.second, pair.first));
    }
}
