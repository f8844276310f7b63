/*
 * Zip function for OrderAndBikeFunc that joins the fetched order with the bike response into a
 * (bike, order) pair.
 */
package com.renladex.bike.ui.home;

import android.util.Pair;

import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ListUtil;

import rx.functions.Func2;

class OrderAndBikeZipFunc implements Func2<Order.Item, GetBikesResponse, Pair<Bike, Order.Item>> {
    static {
        ELibrary.getLibrary().i1("NTky");
    }

    final OrderAndBikeFunc outer;

    OrderAndBikeZipFunc(OrderAndBikeFunc outer) {
        this.outer = outer;
    }

    @Override
    public Pair<Bike, Order.Item> call(Order.Item order, GetBikesResponse response) {
        // Takes the first bike from data.items when data is present; otherwise it takes the first
        // entry of results.
        Bike bike = response.data != null ? ListUtil.getFirst(response.data.items) : ListUtil.getFirst(response.results);
        return Pair.create(bike, order);
    }
}
