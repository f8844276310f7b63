/*
 * Handles the ad-group response by passing each group at the invitation-message position to the
 * activity. Completion and errors are only logged.
 */
package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

import rx.Subscriber;

class InviteSubscriber extends Subscriber<AdGroupsResponse>{
    static {
        ELibrary.getLibrary().i1("MzEz");
    }

    final InviteActivity activity;
    InviteSubscriber(InviteActivity activity) {
        this.activity = activity;
    }

    @Override public void onCompleted() {
        DebugLog.i("invitation message done");
    }

    @Override public void onError(Throwable e) {
        DebugLog.e("invitation message: " + e);
    }

    /**
     * The tip is the ad group at the invitation position among the returned groups.
     */
    @Override public void onNext(AdGroupsResponse adGroupsResponse) {
        // If several groups match, each one is processed in order, so the last matching group that
        // has a titled ad sets the final tip.
        for (AdGroupsResponse.Data.AdGroup adGroup : adGroupsResponse.data.items) {
            // Calling equals on the constant means a null adPosition does not throw, and such a
            // group is skipped.
            if (AdGroupsResponse.Data.AdGroup.AD_POSITION_MESSAGE_IN_INVITATION.equals(adGroup.adPosition)) {
                activity.processMessageInInvitation(adGroup);
            }
        }
    }
}
