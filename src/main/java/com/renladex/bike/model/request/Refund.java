/*
 * Refund request that points at a deposit, rental bill or penalty by kind and id; newInstance sets
 * only reason, leaving referenceKind, referenceId and amount for the caller.
 */
package com.renladex.bike.model.request;

import com.renladex.bike.model.enums.RefundReferenceKind;
import com.edog.ELibrary;
import com.luluyou.loginlib.model.request.RequestModel;

public class Refund implements RequestModel {

  public RefundReferenceKind referenceKind;

  public String referenceId;

  public String amount;

  public String reason;

  static {
    ELibrary.getLibrary().i1("MTc5");
  }

  public Refund() {
  }

  public static Refund newInstance(String reason) {
    Refund refund = new Refund();
    refund.reason = reason;
    return refund;
  }

}
