package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.MessageStatsResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Handler for a message-stats response; only the enclosing object is captured.
 */
class MainActivity$3$1
implements Action1<MessageStatsResponse> {
    final MainActivity$3 this$1;

    static {
        ELibrary.getLibrary().i1("MzYz");
    }

    MainActivity$3$1(MainActivity$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void call(MessageStatsResponse messageStatsResponse) {
    }
}
