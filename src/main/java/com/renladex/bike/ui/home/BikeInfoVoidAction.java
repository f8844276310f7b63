/*
 * Rx Action1 over Void emissions whose call does nothing; its owner field is how
 * BikeInfoCommandAction reaches the TopBikeInfoView's bell and refersh.
 */
package com.renladex.bike.ui.home;

import com.edog.ELibrary;

import rx.functions.Action1;

class BikeInfoVoidAction implements Action1<Void> {
    final TopBikeInfoView owner;

    static {
        ELibrary.getLibrary().i1("NjY1");
    }

    @Override
    public void call(Void aVoid) {
    }

    BikeInfoVoidAction(TopBikeInfoView owner) {
        this.owner = owner;
    }
}
