package com.renladex.bike.model.request;

/**
 * Direction of an account transaction: money in or money out.
 */
public enum IncomeAndExpensesKind {
    Income,
    Expenses
}
