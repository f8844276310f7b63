/*
 * Looks up the order list's XRecyclerView in an inflated layout, stores it in MyOrderActivity's
 * field, and clears that field again on unbind. The constructor throws if the layout lacks
 * x_recycler_view; unbind throws on a second call because it leaves target null.
 */
package com.renladex.bike.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyOrderActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXRecyclerView = null;

        this.target = null;
    }

    static {
        ELibrary.getLibrary().i1("Njkx");
    }
}
