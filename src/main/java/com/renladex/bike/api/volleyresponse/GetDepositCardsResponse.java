/*
 * Parsed answer listing recharge options: data.items holds the DepositCard entries, and data.count
 * is the number the server sent.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.DepositCard;
import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * The recharge options offered.
 */
public class GetDepositCardsResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<DepositCard> items;
    }
}
