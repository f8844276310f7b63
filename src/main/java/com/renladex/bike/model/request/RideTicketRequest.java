package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Query for the member's ride tickets (coupons), one page at a time. Null fields are left out of
 * the query.
 */
public class RideTicketRequest implements RequestModel {
  public Integer pageIndex;
  public Integer pageSize;

  public RideTicketRequest() {
  }

  public static RideTicketRequest newInstance(int pageIndex, int pageSize) {
    RideTicketRequest request = new RideTicketRequest();
    request.pageIndex = pageIndex;
    request.pageSize = pageSize;
    return request;
  }
}
