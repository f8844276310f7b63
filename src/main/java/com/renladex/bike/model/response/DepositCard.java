package com.renladex.bike.model.response;

/**
 * A recharge option: pay price, get amount liandou plus gift. The values are decimal strings.
 */
public class DepositCard {
    public String id;
    public String amount;
    public String price;
    public String gift;
}
