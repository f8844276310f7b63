/*
 * Keeps each subclass registered with the default EventBus from onCreate until onDestroy, so a
 * UserInfoUpdatedEvent reaches its onEvent only within that span. Unregistering runs before
 * super.onDestroy.
 */
package com.renladex.bike.ui;

import android.os.Bundle;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public abstract class UserInfoBaseActivity extends BaseUiActivity {

    static {
        ELibrary.getLibrary().i1("MjYy");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 订阅同步事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 取消订阅同步事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 响应用户信息更新事件
     */
    public abstract void onEvent(UserInfoUpdatedEvent e);
}
