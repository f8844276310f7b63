package com.renladex.bike.model.request;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * Query for the account transactions of the last {@link #day} days. Null fields are left out of
 * the query.
 */
public class AccountTransactionRequest implements RequestModel {
  public AccountKind accountKind;
  public IncomeAndExpensesKind incomeAndExpensesKind;
  public Integer day;

  public AccountTransactionRequest() {
  }

  public static AccountTransactionRequest newInstance(AccountKind accountKind,
      IncomeAndExpensesKind incomeAndExpensesKind, int day) {
    AccountTransactionRequest request = new AccountTransactionRequest();
    request.accountKind = accountKind;
    request.incomeAndExpensesKind = incomeAndExpensesKind;
    request.day = day;
    return request;
  }
}
