package com.renladex.bike.model.request;

import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;

/**
 * Order query or change. It is a Bike, so the order calls of ApiClient take it; bikeCode and
 * lockStatus come from Bike. includes names the parts the server adds to the answer.
 */
public class Order extends Bike {
  public String orderId;
  public OrderStatus status;
  public String billingCode;
  public String lockCode;
  public OrderInclude[] includes;
  /**
   * The page asked for (from 1) and its size; null asks for all orders.
   */
  public Integer pageIndex;
  public Integer pageSize;

  public Order() {
  }
}
