package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Purchase of a season ticket: which ticket, and how it is paid.
 */
public class SeasonTick implements RequestModel {
  public long seasonTicketId;
  public String paymentMethod;

  public SeasonTick() {
  }

  public static SeasonTick newInstance(long seasonTicketId, String paymentMethod) {
    SeasonTick seasonTick = new SeasonTick();
    seasonTick.seasonTicketId = seasonTicketId;
    seasonTick.paymentMethod = paymentMethod;
    return seasonTick;
  }
}
