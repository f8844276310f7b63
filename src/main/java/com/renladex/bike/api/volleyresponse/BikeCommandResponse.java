package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * Answer to a bike command. For an unlock, data names the order and bike it opened, the key of
 * the bike's Bluetooth lock, and the seconds the unlock may take (countDown).
 */
public class BikeCommandResponse extends ResponseModel {
    public int statusCode;
    public Data data;

    public static class Data {
        public String orderId;
        public String bikeCode;
        public String blueKey;
        public int countDown;
    }
}
