/*
 * Carries a request failure as a Throwable with a numeric code and a SERVER or CLIENT cause.
 * BaseApiCallback posts one with SERVER and the API status code when the server rejects a request.
 */
package com.renladex.bike.api.throwable;

import com.edog.ELibrary;

public class ServiceThrowable extends Throwable {

    private int code;
    private THROWABLERESON throwablereson;

    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTIz");
    }

    /**
     * Leaves code at 0 and throwablereson null, so readers of getThrowablereson must allow for
     * null.
     */
    public ServiceThrowable(String detailMessage) {
        super(detailMessage);
    }

    public ServiceThrowable(String detailMessage, int code, THROWABLERESON throwableReson) {
        super(detailMessage);
        this.code = code;
        this.throwablereson = throwableReson;
    }

    public int getCode() {
        return code;
    }

    public THROWABLERESON getThrowablereson() {
        return throwablereson;
    }

    public enum THROWABLERESON {
        SERVER,
        CLIENT;
    }
}
