/*
 * Action1 that receives message statistics and sets the visibility of the message badge in the
 * activity's left drawer, reaching the activity through the enclosing MainActivity$3.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.MessageStatsResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

class MainActivity$3$1
implements Action1<MessageStatsResponse> {
    final MainActivity$3 outer;

    static {
        ELibrary.getLibrary().i1("MzYz");
    }

    MainActivity$3$1(MainActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void call(MessageStatsResponse messageStatsResponse) {
        // The drawer's message entry carries a badge while unread messages wait.
        boolean unread = messageStatsResponse.data != null && messageStatsResponse.data.unreadCount > 0;
        // Null data counts as zero unread. For example, unreadCount 3 shows the badge, while 0 or
        // missing data hides it with GONE, which also frees its layout space. The drawer must
        // contain R.id.messagebadge.
        outer.activity.leftDrawer.findViewById(R.id.messagebadge).setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
