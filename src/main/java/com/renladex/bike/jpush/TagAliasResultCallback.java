package com.renladex.bike.jpush;

import cn.jpush.android.api.TagAliasCallback;

import com.edog.ELibrary;

import java.util.Set;

/**
 * 设置别名的回调
 */
class TagAliasResultCallback implements TagAliasCallback {
    static {
        ELibrary.getLibrary().i1("MTQy");
    }

    final Runnable outer;

    TagAliasResultCallback(Runnable outer) {
        this.outer = outer;
    }

    /**
     * Called by JPush with a result code, the alias and the tag set.
     */
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
    }
}
