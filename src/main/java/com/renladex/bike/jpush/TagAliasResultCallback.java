package com.renladex.bike.jpush;

import cn.jpush.android.api.TagAliasCallback;

import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

import java.util.Set;

/**
 * 设置别名的回调
 */
class TagAliasResultCallback implements TagAliasCallback {
    static {
        ELibrary.getLibrary().i1("MTQy");
    }

    final Runnable bindAliasTask;

    TagAliasResultCallback(Runnable bindAliasTask) {
        this.bindAliasTask = bindAliasTask;
    }

    /**
     * Called by JPush with a result code, the alias and the tag set. A timeout runs bindAliasTask
     * again, at most MAX_RETRY_TIMES times in a row; any other answer ends the tries.
     */
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == SendNotificationIdService.JPUSH_ERROR_TIMEOUT
                && SendNotificationIdService.sTryTime < SendNotificationIdService.MAX_RETRY_TIMES) {
            SendNotificationIdService.sTryTime++;
            DebugLog.w("set alias timed out, try " + SendNotificationIdService.sTryTime);
            bindAliasTask.run();
        } else {
            DebugLog.i("set alias [" + alias + "]: " + code);
            SendNotificationIdService.sTryTime = 0;
        }
    }
}
