/*
 * Error handler built on ErrorCodeAction for the BikeInfoVoidAction it holds. The Context goes to
 * the superclass constructor, and the callService override ignores both the ServiceThrowable and
 * the disconnectFromNet flag.
 */
package com.renladex.bike.ui.home;

import android.content.Context;

import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.rx.ErrorCodeAction;
import com.edog.ELibrary;

class BikeInfoErrorAction extends ErrorCodeAction {
    final BikeInfoVoidAction owner;

    static {
        ELibrary.getLibrary().i1("NjYy");
    }

    @Override
    public void callService(ServiceThrowable t, boolean disconnectFromNet) {

    }

    BikeInfoErrorAction(BikeInfoVoidAction owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
