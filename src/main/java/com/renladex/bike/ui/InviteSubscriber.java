package com.renladex.bike.ui;

import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.edog.ELibrary;

import rx.Subscriber;

/**
 * Gets the ad-group response on behalf of one activity, fixed when the subscriber is created.
 */
class InviteSubscriber extends Subscriber<AdGroupsResponse>{
    static {
        ELibrary.getLibrary().i1("MzEz");
    }

    final InviteActivity activity;
    InviteSubscriber(InviteActivity activity) {
        this.activity = activity;
    }

    @Override public void onCompleted() {}

    @Override public void onError(Throwable e) {}

    @Override public void onNext(AdGroupsResponse adGroupsResponse) {}
}
