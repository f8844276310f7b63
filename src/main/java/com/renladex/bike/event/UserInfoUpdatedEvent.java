package com.renladex.bike.event;

import com.renladex.bike.model.response.UserInfo;

/**
 * The signed-in user's info was refreshed from the server.
 */
public class UserInfoUpdatedEvent {
    public final UserInfo userInfo;

    public UserInfoUpdatedEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
