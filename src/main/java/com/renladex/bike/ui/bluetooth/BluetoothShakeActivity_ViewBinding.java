/*
 * Wires a BluetoothShakeActivity's views into its fields and sends taps on three text views to its
 * handler methods. The constructor looks each view up under the given source view and assigns it
 * to the target. Each clickable view is kept in a field and gets a debouncing listener that calls
 * back into the target. Build it on the UI thread once the layout is in place, since every lookup
 * is required.
 */
package com.renladex.bike.ui.bluetooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;

public class BluetoothShakeActivity_ViewBinding<T extends BluetoothShakeActivity> implements Unbinder {
    protected T target;

    /**
     * The three view fields hold the views that got click listeners, in the order they are bound
     * below.
     */
    private View view2131558616;

    private View view2131558623;

    private View view2131558624;

    static {
        ELibrary.getLibrary().i1("NTQy");
    }

    @UiThread
    public BluetoothShakeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws an IllegalStateException naming the quoted field when the id is
        // absent or the view is not of the named class, so construction stops at the first missing
        // view.
        target.sdGif = Utils.findRequiredViewAsType(source, R.id.sd_gif, "field 'sdGif'", SimpleDraweeView.class);
        target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
        target.shakeTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'shakeTop'", ImageView.class);
        target.shakeBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'shakeBottom'", ImageView.class);
        target.ivShakeFull = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_shake_full, "field 'ivShakeFull'", ImageView.class);
        // A plain lookup with no class check.
        target.rlShakeAni = Utils.findRequiredView(source, R.id.rl_shake_ani, "field 'rlShakeAni'");
        // This view is both stored in a target field and made clickable, so its description string
        // names both, for use in the exception.
        view = Utils.findRequiredView(source, R.id.tv_shake_none_response, "field 'shakeNoneResponse' and method 'shakeNoeResponse'");
        target.shakeNoneResponse = view;
        view2131558616 = view;
        // DebouncingOnClickListener drops a tap arriving before the main thread has run again
        // after the last one, so a quick double tap calls shakeNoeResponse once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTM5");
            }

            @Override
            public void doClick(View p0) {
                target.shakeNoeResponse();
            }
        });
        // The input-code and find-by-self views are only click targets: no target field receives
        // them.
        view = Utils.findRequiredView(source, R.id.tv_input_bikecode, "method 'onClickInputBikeCode'");
        view2131558623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTQw");
            }

            @Override
            public void doClick(View p0) {
                target.onClickInputBikeCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_bluetooth_self, "method 'onClickFindBluetoothSelf'");
        view2131558624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            static {
                ELibrary.getLibrary().i1("NTQx");
            }

            @Override
            public void doClick(View p0) {
                target.onClickFindBluetoothSelf();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {}
}
