/*
 * Click listener wrapping a BuySeasonTicksActivity$5$2. The constructor is private, so instances
 * come only from lambdaFactory$. Each click forwards to the static retry method, which calls
 * refresh() on the activity.
 */
package com.renladex.bike.ui;

import android.view.View;

import com.edog.ELibrary;

final class BuySeasonTicksActivity$5$2$$Lambda$1 implements View.OnClickListener {
    private final BuySeasonTicksActivity$5$2 owner;

    static {
        ELibrary.getLibrary().i1("Mjc2");
    }

    private BuySeasonTicksActivity$5$2$$Lambda$1 ( BuySeasonTicksActivity$5$2 owner ) {
        this.owner = owner;
    }

   public static View.OnClickListener lambdaFactory$ ( BuySeasonTicksActivity$5$2 owner ) {
        return new BuySeasonTicksActivity$5$2$$Lambda$1(owner);
    }

    @Override
    public void onClick ( View view ) {
        BuySeasonTicksActivity$5$2.retry(owner, view);
    }
}
