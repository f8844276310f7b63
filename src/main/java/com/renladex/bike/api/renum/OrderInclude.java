package com.renladex.bike.api.renum;

/**
 * Parts of an order the server adds to an order query when they are named in Order.includes.
 */
public enum OrderInclude {
    bills,
    trips
}
