/*
 * Carries app-wide settings from a response: a Data block of numeric limits, fine and deposit
 * amounts, contact fields, a currency, the accepted payment methods and a Bluetooth reception
 * range. The nested types have no methods, so every value comes only from whoever fills the public
 * fields.
 */
package com.renladex.bike.model.response;

import com.renladex.bike.model.request.Deposit;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

public class AppSettings extends ResponseModel {
    public Data data;

    public static class Data {
        @Deprecated
        public int unlockCountDown;
        public int chargingLowerLimit;
        public int faultReportUnitGiftCreditPoint;
        public int faultReportUnitGiftFreeDuration;
        public int dayFreeDurationUpperLimit;
        public int dayCreditPointsUpperLimit;
        public int dayMaxUnlockTimes;
        public int userCreatedCreditPoint;
        public int distanceBetweenPeopleAndBike;
        public double parkingFineAmount;
        public double foregiftAmount;
        public int foregiftAccountLockedCreditPoints;
        public int hasCancelledOrder;
        public int orderAutoCancelTimes;
        public int parkingFilteringParameters;
        public int realNameCount;
        public Currency currency;
        public List<Payment> payments;
        public String topupHints;
        public String qq;
        public String tel;
        public int feedbackRestrictionCreditPoint;
        public int firstForegiftCreditAmount;
        public int beepDistance;
        public BluetoothReceptionRange bluetoothReceptionRange;
    }

    /**
     * Two lower/upper bound pairs, one named search and one named shake.
     */
    public static class BluetoothReceptionRange {
        public int searchMax;
        public int searchMin;
        public int shakeMax;
        public int shakeMin;
    }

    public static class Currency {
        public String name;
        public String displayLocale;
        public String currencyCode;
        public String customFormatting;
    }

    public static class Payment {
        public String name;
        /**
         * Reuses the payment method enum of the deposit request model, so a method offered here
         * can be sent back in a deposit request unchanged.
         */
        public Deposit.PaymentMehod code;
        public String pictureUrl;
    }
}
