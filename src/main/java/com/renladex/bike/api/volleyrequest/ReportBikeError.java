package com.renladex.bike.api.volleyrequest;

import com.luluyou.loginlib.model.request.RequestModel;

/**
 * An abnormal event of a bike: which bike, the kind of error, and its detail code.
 */
public class ReportBikeError implements RequestModel {

    public enum ErrorType {
        UnlockError
    }

    public String BikeCode;
    public ErrorType Code;
    public String Data;
}
