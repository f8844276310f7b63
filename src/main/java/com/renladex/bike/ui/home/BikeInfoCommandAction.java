package com.renladex.bike.ui.home;

import android.view.View;

import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Sets the owning view's bell from a command response, visible when the response is null or
 * carries no data. Then it calls refersh on the same view.
 */
class BikeInfoCommandAction implements Action1<BikeCommandResponse> {
    final BikeInfoVoidAction owner;

    static {
        ELibrary.getLibrary().i1("NjYx");
    }

    @Override
    public void call(BikeCommandResponse responseModel) {
        owner.owner.ivBell.setVisibility(responseModel == null || responseModel.data == null
                ? View.VISIBLE : View.GONE);
        owner.owner.refersh();
    }

    BikeInfoCommandAction(BikeInfoVoidAction owner) {
        this.owner = owner;
    }
}
