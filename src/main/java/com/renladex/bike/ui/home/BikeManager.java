package com.renladex.bike.ui.home;

import android.support.annotation.NonNull;
import android.util.Pair;

import android.text.TextUtils;

import com.renladex.bike.BluetoothLock;
import com.renladex.bike.MainApplication;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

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
        if (mBikeManager == null) {
            mBikeManager = new BikeManager();
        }
        return mBikeManager;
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

    /**
     * Takes the order and bike as the current ones and tells the screens when they changed. An
     * order that is over (Cancelled or Completed) is told, but leaves no current order or bike.
     */
    public void refresh(Order.Item curOrder, Bike curBike) {
        Order.Item oldOrder = this.curOrder;
        Bike oldBike = this.curBike;
        boolean over = curOrder != null
                && (OrderStatus.Cancelled.equals(curOrder.status) || OrderStatus.Completed.equals(curOrder.status));
        this.curOrder = over ? null : curOrder;
        this.curBike = over ? null : curBike;
        if (oldOrder != curOrder || oldBike != curBike) {
            hasOrderOrBikeStatusChanged(curOrder, curBike);
        }
    }

    public void setCurRentalBillingRule(RentalBillingRules.Item curRentalBillingRule) {
        this.curRentalBillingRules = curRentalBillingRule;
    }

    public void setRentalBillingRules(List<RentalBillingRules.Item> rentalBillingRules) {
        this.rentalBillingRules = rentalBillingRules;
    }

    public RentalBillingRules.Item getCurRentalBillingRules() {
        return curRentalBillingRules;
    }

    /**
     * The rule in use when it is one for bikes of this bike's kind, else the single-ride rule of the
     * bike's kind (Time30B for a Bluetooth bike, else Time30).
     */
    public RentalBillingRules.Item getCurRentalBillingRules(Bike bike) {
        if (curRentalBillingRules != null && bike != null && curRentalBillingRules.bikeKind == bike.kind) {
            return curRentalBillingRules;
        }
        return RentalBillingRules.getRentalBillingRule(rentalBillingRules,
                bike != null && 2 == bike.kind ? ONCETIMECODEB : ONCETIMECODE);
    }

    public boolean isSelectedSingleBike() {
        return curRentalBillingRules != null && isSingleBike(curRentalBillingRules.code);
    }

    /**
     * False until the billing rules have come and one is chosen.
     */
    public boolean isCurRentalBillingRulesCodeLegal() {
        return curRentalBillingRules != null && !TextUtils.isEmpty(curRentalBillingRules.code);
    }

    public boolean orderIsSingleBike() {
        return curOrder != null && orderIsSingleBike(curOrder);
    }

    public static boolean orderIsSingleBike(@NonNull Order.Item order) {
        return order.billingCode != null && billingCodeIsSingleBike(order.billingCode);
    }

    public static boolean billingCodeIsSingleBike(@NonNull String curBillingCode) {
        return MainApplication.BILLINGCODE_SINGLE.equals(curBillingCode)
                || MainApplication.BILLINGCODE_SINGLEB.equals(curBillingCode);
    }

    /**
     * 单车
     */
    public boolean isSingleBike() {
        return curRentalBillingRules != null && isSingleBike(curRentalBillingRules.code);
    }

    public boolean isSingleBike(String billCode) {
        return ONCETIMECODE.equals(billCode) || ONCETIMECODEB.equals(billCode);
    }

    public Order.Item getCurOrder() {
        return curOrder;
    }

    public Bike getCurBike() {
        return curBike;
    }

    private BluetoothLock curBluetoothLock;

    public BluetoothLock getCurBluetoothLock() {
        return curBluetoothLock;
    }

    public void setCurBluetoothLock(BluetoothLock curBluetoothLock) {
        this.curBluetoothLock = curBluetoothLock;
    }

    public boolean hasBluetoothLock() {
        return curBluetoothLock != null;
    }

    /**
     * PUT /me/orders; the answered order becomes the current one.
     */
    public Observable<PutAndPostOrderResponse> modifyOrder(com.renladex.bike.model.request.Order order) {
        return ApiClient.requestModifyOrder(this, order).flatMap(new PutOrderResponseFunc(this));
    }

    private Observable<GetOrderResponse> requestCurOrder(String orderId) {
        com.renladex.bike.model.request.Order order = new com.renladex.bike.model.request.Order();
        order.orderId = orderId;
        return ApiClient.requestGetOrder(this, order).flatMap(new GetOrderResponseFunc(this));
    }

    Observable<GetBikesResponse> requestCurBike(String bikeId) {
        com.renladex.bike.model.request.Bike bike = new com.renladex.bike.model.request.Bike();
        bike.bikeId = bikeId;
        return ApiClient.requestGetBikes(this, bike).flatMap(new GetBikesResponseFunc(this));
    }

    /**
     * GET the order, then its bike; the pair (bike, order) becomes the current state.
     */
    public Observable<Pair<Bike, Order.Item>> requestOrderAndBike(String orderId) {
        return requestCurOrder(orderId).flatMap(new OrderAndBikeFunc(this));
    }

    /**
     * Posts the new state as an OrderStateEvent; with no order there is nothing to post.
     */
    private void hasOrderOrBikeStatusChanged(Order.Item newOrder, Bike newBike) {
        if (newOrder == null) {
            return;
        }
        OrderStateEvent.OrderType type;
        if (OrderStatus.Completed.equals(newOrder.status)) {
            type = OrderStateEvent.OrderType.NET_DRIVING_END;
        } else if (OrderStatus.Confirmed.equals(newOrder.status)) {
            type = newBike != null && newBike.isLocked
                    ? OrderStateEvent.OrderType.NET_LOCKED : OrderStateEvent.OrderType.NET_DRIVING_CONTINUE;
        } else {
            type = OrderStateEvent.OrderType.NET_PARKING_CONTINUE;
        }
        EventBus.getDefault().post(new OrderStateEvent(type, newOrder, newBike));
    }

    /**
     * The current order is over when the server's ongoing order is another one (an order that is
     * over is no current order, see refresh).
     */
    public boolean hasCurOrderComplete(long orderID) {
        return curOrder != null && curOrder.id != orderID;
    }

    public boolean hasUseSeasonTicks(String billcode) {
        Order.Bill bill = getBill(billcode);
        return bill != null && bill.usedSeasonTicket;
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

    /**
     * The current order's bill for the code, or null.
     */
    public Order.Bill getBill(String billCode) {
        if (curOrder == null || curOrder.bills == null) {
            return null;
        }
        for (Order.Bill bill : curOrder.bills) {
            if (bill.billingCode != null && bill.billingCode.equals(billCode)) {
                return bill;
            }
        }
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
        return isSeasonTickUser(DateTime.now());
    }

    /**
     * The signed-in user holds a season ticket that has not run out.
     */
    public boolean isSeasonTickUser(DateTime now) {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        return userInfo != null && userInfo.hasSeasonTicket();
    }

    /**
     * The main screen is gone: the order, bike and lock are dropped.
     */
    public void onDestory() {
        curOrder = null;
        curBike = null;
        curBluetoothLock = null;
        listeners.clear();
    }

    /**
     * 后台订单分为两个：1：无车单，2：存在车单
     * @return true：无车单，false：车单
     */
    @Deprecated
    public boolean bikeWithoutOrder() {
        return curOrder == null;
    }
}
