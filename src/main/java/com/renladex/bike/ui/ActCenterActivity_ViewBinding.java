/*
 * Binds the four view fields of ActCenterActivity from a root view and clears them again. The
 * constructor looks up each id and throws if a view is missing or of another type. unbind nulls
 * the same fields and may run only once.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActCenterActivity_ViewBinding<T extends ActCenterActivity> implements Unbinder {
    static {
        ELibrary.getLibrary().i1("MjUy");
    }
    protected T target;

    @UiThread
    public ActCenterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The fields are assigned directly, so the activity's bound fields must stay non-private
        // and in this package.
        target.mLVActCenter = Utils.findRequiredViewAsType(source, R.id.ptrActCenter, "field 'mLVActCenter'", PullToRefreshListView.class);
        target.mTVErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mTVErrorTip'", TextView.class);
        target.mRLLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'mRLLoading'", RelativeLayout.class);
        target.mIVLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'mIVLoading'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLVActCenter = null;
        target.mTVErrorTip = null;
        target.mRLLoading = null;
        target.mIVLoading = null;

        this.target = null;
    }
}
