/*
 * Binds the eight menu entries of HomMapMenuPopView. The constructor looks up each entry by id in
 * the source view and stores it on the target as a plain View, failing at once if the layout lacks
 * any of the ids. unbind nulls all eight fields and the target, and throws IllegalStateException
 * on a second call. No listeners are set here; HomMapMenuPopView.setOnItemClickListener does that.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomMapMenuPopView_ViewBinding<T extends HomMapMenuPopView> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("NjA0");
    }

    @UiThread
    public HomMapMenuPopView_ViewBinding(T target,
            View source) {
        this.target = target;

        // The quoted field name only goes into the message of the error thrown when the id is
        // missing.
        target.seasonTicket = Utils.findRequiredView(source, R.id.season_ticket, "field 'seasonTicket'");
        target.chargeBike = Utils.findRequiredView(source, R.id.charge_the_bike, "field 'chargeBike'");
        target.chargePhone = Utils.findRequiredView(source, R.id.charge_my_phone, "field 'chargePhone'");
        target.moneyIncorrect = Utils.findRequiredView(source, R.id.money_incorrect, "field 'moneyIncorrect'");
        target.tipoff = Utils.findRequiredView(source, R.id.tipoff, "field 'tipoff'");
        target.failure = Utils.findRequiredView(source, R.id.failure, "field 'failure'");
        target.help = Utils.findRequiredView(source, R.id.help, "field 'help'");
        target.searchLocation = Utils.findRequiredView(source, R.id.searchLocation, "field 'searchLocation'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.seasonTicket = null;
        target.chargeBike = null;
        target.chargePhone = null;
        target.moneyIncorrect = null;
        target.tipoff = null;
        target.failure = null;
        target.help = null;
        target.searchLocation = null;
        this.target = null;
    }
}
