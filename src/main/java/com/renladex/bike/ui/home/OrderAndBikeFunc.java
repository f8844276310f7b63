package com.renladex.bike.ui.home;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns an order response into a stream of pairs that hold the Bike first and the Order.Item
 * second.
 */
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
        return null;
    }
}
