/*
 * Payment request naming what is being paid (Kind), the amount as a string and the payment
 * channel; newInstance sets all three in one call.
 */
package com.renladex.bike.model.request;

import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class Deposit implements RequestModel {

  public enum Kind {
    Credit, Foregift, ParkingFine
  }

  public enum PaymentMehod {
    Alipay, WeChatApp, PayPal
  }

  public Kind kind;

  /**
   * Kept as a String, so no numeric parsing or rounding happens here.
   */
  public String amount;

  public PaymentMehod paymentMethod;

  static {
    ELibrary.getLibrary().i1("MTc0");
  }

  public Deposit() {
  }

  public static Deposit newInstance(Kind kind, String amount, PaymentMehod paymentMehod) {
    Deposit deposit = new Deposit();
    deposit.kind = kind;
    deposit.amount = amount;
    deposit.paymentMethod = paymentMehod;
    return deposit;
  }

}
