/*
 * Parsed answer of GetUserInfoRequest; data carries the member's UserInfo.
 */
package com.renladex.bike.api.volleyresponse;

import com.renladex.bike.model.response.UserInfo;
import com.luluyou.loginlib.model.response.ResponseModel;

/**
 * The signed-in member's info.
 */
public class UserInfoResponse extends ResponseModel {
    public UserInfo data;
}
