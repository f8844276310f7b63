package com.renladex.bike.model.request;

/**
 * Account a transaction belongs to: the liandou credit balance or the deposit, the two balances
 * Deposit.Kind tops up.
 */
public enum AccountKind {
    Credit,
    Foregift
}
