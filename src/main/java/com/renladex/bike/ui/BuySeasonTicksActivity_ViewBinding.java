/*
 * Butter Knife view binding for BuySeasonTicksActivity. The constructor finds the four annotated
 * views in the source view and casts each one to its field type. It also attaches a debouncing
 * click listener to the buy button that calls onClickBuySeasonTicks(). unbind() undoes this once
 * by nulling the fields and removing the listener, and a second call throws.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.edog.ELibrary;

public class BuySeasonTicksActivity_ViewBinding<T extends BuySeasonTicksActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind() can remove the click listener from the same button view.
     */
    private View view2131558632;

    static {
        ELibrary.getLibrary().i1("Mjgz");
    }

    @UiThread
    public BuySeasonTicksActivity_ViewBinding ( final T target, View source ) {
        this.target = target;

        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.buySeasonTicksExplain = Utils.findRequiredViewAsType(source, R.id.buy_season_ticks_explain, "field 'buySeasonTicksExplain'", TextView.class);
        target.seasonGridView = Utils.findRequiredViewAsType(source, R.id.gv_seasontick, "field 'seasonGridView'", ExpandableHeightGridView.class);
        // The button is fetched as a plain View first, so one instance can be stored for unbind
        // and also cast into the field.
        View view = Utils.findRequiredView(source, R.id.btn_buy_seasontick, "field 'btnBuySeasonTicket' and method 'onClickBuySeasonTicks'");
        target.btnBuySeasonTicket = Utils.castView(view, R.id.btn_buy_seasontick, "field 'btnBuySeasonTicket'", TextView.class);
        view2131558632 = view;
        // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so
        // rapid taps do not each start a purchase.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("Mjgy");
            }

            @Override
            public void doClick(View p0) {
                target.onClickBuySeasonTicks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind ( ) {
        T target = this.target;
        // target also serves as the bound flag: it is nulled at the end, so a second unbind fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBalance = null;
        target.buySeasonTicksExplain = null;
        target.seasonGridView = null;
        target.btnBuySeasonTicket = null;

        view2131558632.setOnClickListener(null);
        view2131558632 = null;

        this.target = null;
    }
}
