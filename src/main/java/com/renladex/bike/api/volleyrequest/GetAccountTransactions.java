/*
 * Builds a GET for account transactions: the URL from getAbsoluteUrlWithSessionId is followed
 * directly by the string that ApiClient.getParams builds from an AccountTransactionRequest for the
 * account kind, direction and day count, and ApiRequest parses the answer into
 * AccountTransactionResponse.
 */
package com.renladex.bike.api.volleyrequest;

import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.model.request.AccountKind;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.android.volley.Request;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.ApiRequest;

/**
 * GET the account transactions of one account and direction over the last day days.
 */
public class GetAccountTransactions extends ApiRequest<AccountTransactionResponse> {

    public GetAccountTransactions(Object tag, AccountKind accountKind, IncomeAndExpensesKind incomeAndExpensesKind, int day,
            ApiCallback<AccountTransactionResponse> callback) {
        // The filter travels only in the URL; nothing is inserted between the two strings, and the
        // body argument is null.
        super(Request.Method.GET, ApiClient.getAbsoluteUrlWithSessionId(ApiClient.ApiConstants.ACOUNTTRANSACTIONS)
                        + ApiClient.getParams(AccountTransactionRequest.newInstance(accountKind, incomeAndExpensesKind, day)),
                tag, null, AccountTransactionResponse.class, callback);
    }
}
