package com.renladex.bike.api.throwable;

/**
 * Failure on the client side of a call: no answer, a network error or a body that could not be
 * read. code is the HTTP status when there was one, else 0. The counterpart of ServiceThrowable.
 */
public class ClientThrowable extends Throwable {
    private int code;

    public ClientThrowable(String detailMessage) {
        super(detailMessage);
    }

    public ClientThrowable(String detailMessage, int code, Throwable cause) {
        super(detailMessage, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
