/*
 * Models a page of orders from a response: a count and Items, each order with its status, bike,
 * timestamps, bills and trips. Item derives totals from its lists: getDistance sums the trips'
 * metres, getAmount and getActualAmount sum the bills' charged and actual amounts, each giving 0
 * when its list is null. Bill and Trip are plain holders with the status enums BillStatus and
 * TipStatus, and every nested type implements Serializable.
 */
package com.renladex.bike.model.response;

import android.text.TextUtils;

import com.renladex.bike.api.renum.OrderStatus;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Order extends ResponseModel {
    public int count;
    public List<Item> items;

    public static class Item implements Serializable {
        public int id;//订单编号
        /**
         * 订单状态
         */
        public OrderStatus status;
        public String closedNotes;//订单关闭原因，订单关闭时才会赋值
        public int bikeId;//订单绑定的车辆的id值
        public String bikeCode;//车辆编码
        public int bikeKind;//自行车车型
        public DateTime createdAt;//下单时间
        public DateTime startedAt;//行程开始时间
        public DateTime stoppedAt;//行程结束时间
        public DateTime completedAt;//订单完成时间
        public DateTime willCompleteAt;//根据倒计时设置计算出的订单剩余时间
        public double countdown;//订单倒计时时间（秒）
        public boolean isValidParking;//是否是有效停车区
        public DateTime cancelledAt;//订单取消时间
        /**
         * 订单涉及的计费明细列表
         */
        public List<Bill> bills;
        /**
         * 订单行程
         */
        public List<Trip> trips;
        public String billingCode;
        public boolean riding;//行程中，车辆未锁
        public String startPosition;//起点 "纬度,经度"
        public String startAddressStr;//起点地址
        public String bikeName;//车型名称
        /**
         * Boxed so an absent power value stays null instead of 0.
         */
        public Integer power;//电力车电量百分比，非电力车为空
        public Double unitPrice;//计费单价
        public String unitPriceUnit;//计费单位

        /**
         * Sums the trips' distances (m); no trips give 0.
         */
        public int getDistance() {
            int distance = 0;
            if (trips != null) {
                for (Trip trip : trips) {
                    distance += trip.distance;
                }
            }
            return distance;
        }

        public double getAmount() {
            if (bills == null) {
                return 0;
            }
            // Plain addition over all bills regardless of status: bills of 1.5 and 2.0 give 3.5.
            double amount = 0;
            for (Order.Bill bill : bills) {
                amount += bill.amount;
            }
            return amount;
        }

        public double getActualAmount() {
            if (bills == null) {
                return 0;
            }
            // Same walk as getAmount but over actualAmount, so the two totals differ only by what
            // each bill records.
            double actualAmount = 0;
            for (Order.Bill bill : bills) {
                actualAmount += bill.actualAmount;
            }
            return actualAmount;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                // Two items are equal when they share id and billingCode, with TextUtils treating
                // two null billing codes as equal.
                return (item.id == id && TextUtils.equals(item.billingCode, billingCode));
            }
            return obj.equals(this);
        }

        @Override
        public String toString() {
            // Shows the two fields equals compares, e.g. "id:12,billingCode:null".
            return "id:" + id + ",billingCode:" + billingCode;
        }
    }

    public static class Bill implements Serializable {
        public int id;
        public double amount;//计费项目对用户的收费金额
        public double actualAmount;//计费项目实际收费金额（考虑抵用后的金额）
        public double coupon;//计费项目抵用的优惠券额度
        public double balance;//计费项目抵用的账户余额
        public double discount;//计费项目的抵用折扣金额
        public String billingCode;//计费规则代码
        public int unitLength;//计费单位长度
        public double unitPrice;//计费单元价格
        public DateTime startedAt;//计费项目开始时间
        public DateTime stoppedAt;//计费项目结束时间
        public double actualBillDuration;//计费项目计费时长
        public int freeDurationUsed;//已经使用免费时长
        public BillStatus status;//计费项目状态，可能值包括：Paid（已支付），UnPaid（未支付），Refunding（退款中），Refunded（退款完成），RefundFailed（退款失败）
        public boolean usedSeasonTicket;
    }

    public enum BillStatus implements Serializable {
        UnPaid, Paid, Refunding, Refunded, RefundFailed
    }

    public static class Trip implements Serializable {
        public TipStatus status;
        public double startLatitude;//开始纬度
        public double stopLatitude;//停止纬度
        public double startLongitude;//开始经度
        public double stopLongitude;//停止经度
        public DateTime startedAt;//开锁时间
        public DateTime stoppedAt;//停止时间
        public int distance;//距离（m），按实际行骑换算
        public int id;//行程ID
    }

    /**
     * Two trip states, used by Trip.status.
     */
    public enum TipStatus implements Serializable {
        OnGoing, Completed
    }

}
