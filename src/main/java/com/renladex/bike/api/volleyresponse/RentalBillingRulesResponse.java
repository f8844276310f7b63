package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.RentalBillingRules;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * The rental billing rules of one bike kind.
 */
public class RentalBillingRulesResponse extends ResponseModel {
    public RentalBillingRules data;
}
