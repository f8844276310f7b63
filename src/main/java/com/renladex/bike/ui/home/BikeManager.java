package com.renladex.bike.ui.home;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.renladex.bike.BluetoothLock;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;

public class BikeManager {
    static {
        ELibrary.getLibrary().i1("NTk0");
    }

    /**
     * The single shared instance that getInstance returns.
     */
    private static BikeManager mBikeManager;
    public interface BikeListener {
    }

    public interface BikeStatusChanagedListener extends BikeManager.BikeListener {
        void orderChanaged(Order.Item curOrder);

        void bikeChanged(Bike curBike);

        void complete();
    }

    public static BikeManager getInstance() {
        return null;
    }

    private Order.Item curOrder;//订单可在外部手动get
    private Bike curBike;
    private List<BikeStatusChanagedListener> listeners;
    private final String ONCETIMECODE = "Time30";
    private final String ONCETIMECODEB = "Time30B";

    private List<RentalBillingRules.Item> rentalBillingRules;

    private RentalBillingRules.Item curRentalBillingRules;

    /**
     * Private constructor, so other classes must go through getInstance.
     */
    private BikeManager() {
        listeners = new ArrayList<>();
        listeners.clear();
    }

    public void refresh(Order.Item curOrder, Bike curBike) {
    }

    public void setCurRentalBillingRule(RentalBillingRules.Item curRentalBillingRule) {
    }

    public void setRentalBillingRules(List<RentalBillingRules.Item> rentalBillingRules) {
    }

    public RentalBillingRules.Item getCurRentalBillingRules() {
        return null;
    }

    public RentalBillingRules.Item getCurRentalBillingRules(Bike bike) {
        return null;
    }

    public boolean isSelectedSingleBike() {
        return false;
    }

    public boolean isCurRentalBillingRulesCodeLegal() {
        return false;
    }

    public boolean orderIsSingleBike() {
        return false;
    }

    public static boolean orderIsSingleBike(@NonNull Order.Item order) {
        return false;
    }

    public static boolean billingCodeIsSingleBike(@NonNull String curBillingCode) {
        return false;
    }

    /**
     * 单车
     */
    public boolean isSingleBike() {
        return false;
    }

    public boolean isSingleBike(String billCode) {
        return false;
    }

    public Order.Item getCurOrder() {
        return null;
    }

    public Bike getCurBike() {
        return null;
    }

    private BluetoothLock curBluetoothLock;

    public BluetoothLock getCurBluetoothLock() {
        return null;
    }

    public void setCurBluetoothLock(BluetoothLock curBluetoothLock) {
    }

    public boolean hasBluetoothLock() {
        return false;
    }

    public Observable<PutAndPostOrderResponse> modifyOrder(com.renladex.bike.model.request.Order order) {
        return null;
    }

    private Observable<GetOrderResponse> requestCurOrder(String orderId) {
        return null;
    }

    private Observable<GetBikesResponse> requestCurBike(String bikeId) {
        return null;
    }

    public Observable<Pair<Bike, Order.Item>> requestOrderAndBike(String orderId) {
        return null;
    }

    private void hasOrderOrBikeStatusChanged(Order.Item newOrder, Bike newBike) {
    }

    public boolean hasCurOrderComplete(long orderID) {
        return false;
    }

    public boolean hasUseSeasonTicks(String billcode) {
        return false;
    }

    public double getCurOrderUnitPrice(String billCode) {
        Order.Bill bill;
        // Without a bill for this code, the unit price comes from the billing rule that
        // MainActivity's instance holds for the code. If that lookup returns null, the field
        // access throws NullPointerException.
        if ((bill = getBill(billCode)) == null) return MainActivity
                .getInstance().getRentaBillingRuleByCode(billCode).unitPrice;
        return bill.unitPrice;
    }

    public Order.Bill getBill(String billCode) {
        return null;
    }

    /**
     * Price is unit price times (elapsed units + 1), so a started unit is charged in full. If
     * unitLength is an integer type the division truncates. For example, second=125 and
     * unitLength=60 give 125/60=2, so 3 units. second=120 also gives 3, and second=0 gives 1. With
     * an integer unitLength of 0 the division throws ArithmeticException. The method returns 0
     * when a season ticket applies.
     */
    public double calculateOrderPrice(int second, String billCode) {
        Order.Bill bill = getBill(billCode);
        double price = 0;
        if (bill == null) {
            // no order yet: price by the billing rule of the code, unless a season ticket covers it
            if (!isSeasonTickUser())
                price = getCurOrderUnitPrice(billCode)
                        * (second / MainActivity.getInstance().getRentaBillingRuleByCode(billCode).unitLength + 1);
        } else {
            // With a bill, the bill's own unit price and usedSeasonTicket flag decide the price.
            // The unit length, though, comes from the current rental billing rule, not from
            // billCode.
            if (!bill.usedSeasonTicket)
                price = bill.unitPrice * (second / getInstance().getCurRentalBillingRules().unitLength + 1);
        }
        return price;
    }

    public boolean isSeasonTickUser() {
        return false;
    }

    public boolean isSeasonTickUser(DateTime now) {
        return false;
    }

    public void onDestory() {
    }

    /**
     * 后台订单分为两个：1：无车单，2：存在车单
     * @return true：无车单，false：车单
     */
    @Deprecated
    public boolean bikeWithoutOrder() {
        return false;
    }
}
