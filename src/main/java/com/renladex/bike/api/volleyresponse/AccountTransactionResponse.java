package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.luluyou.loginlib.model.response.ResponseModel;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One page of account transactions (money in and out of the liandou or deposit account).
 */
public class AccountTransactionResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Item> items;
    }

    public static class Item {
        public String id;
        public AccountKind accountKind;
        public IncomeAndExpensesKind incomeAndExpensesKind;
        public String amount;
        public String description;
        public DateTime createdAt;
    }
}
