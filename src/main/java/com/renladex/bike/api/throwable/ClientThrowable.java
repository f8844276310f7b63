package com.renladex.bike.api.throwable;

/**
 * Failure on the client side of a call: no answer, a network error or a body that could not be
 * read. The counterpart of ServiceThrowable.
 */
public class ClientThrowable extends Throwable {

    public ClientThrowable(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
