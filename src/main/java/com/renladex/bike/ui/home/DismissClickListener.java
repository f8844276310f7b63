/*
 * A click listener that closes one BikeMethodPop. create wraps the pop-up, and each click hands
 * the pop-up and the clicked view to BikeMethodPop.dismissPop. BikeMethodPop sets it on its whole
 * content view.
 */
package com.renladex.bike.ui.home;

import android.view.View;

import com.edog.ELibrary;

final class DismissClickListener implements View.OnClickListener {
    private final BikeMethodPop pop;

    static {
        ELibrary.getLibrary().i1("NTk1");
    }

    private DismissClickListener(BikeMethodPop pop){
        this.pop = pop;
    }

    public static View.OnClickListener create(BikeMethodPop pop){
                    return new DismissClickListener(pop);
    }

    @Override public void onClick(View v) {
        BikeMethodPop.dismissPop(pop, v);
    }
}
