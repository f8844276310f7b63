package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * A stored upload: its id and the URL it can be fetched from.
 */
public class UploadFileResponse extends ResponseModel {
    public Data data;

    public static class Data {
        public String id;
        public String url;
    }
}
