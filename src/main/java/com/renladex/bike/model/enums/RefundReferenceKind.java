/*
 * Lists the kinds of record a Refund request can point at.
 */
package com.renladex.bike.model.enums;

public enum RefundReferenceKind {
  Deposit,
  RentalBill,
  Penalty,
}
