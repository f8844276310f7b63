/*
 * Frame that inflates its top layout and holds three child panels: address, bike info and
 * subscribe. Callers reach the panels through the getters. reset passes the call on to all three
 * panels, so the subscribe panel stops its countdown and hides. The pop window is only stored
 * here. refresh and onEvent(Boolean) leave the panels as they are.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;

import rx.Subscription;

public class HomeTopUnUse extends FrameLayout {

    private MainActivity activity;
    private Bike bike;        //单车信息
    private Order.Item order; //订单信息
    private Subscription refreshSubscription;

    @BindView(R.id.home_top_address)             TopViewAddressView mTopViewAddressView;
    @BindView(R.id.home_top_bikeinfo)            TopBikeInfoView mTopBikeInfoView;
    /**
     * This is the HomeTopSubscribeView instance that the getter hands out; it is null until
     * initView binds it.
     */
    @BindView(R.id.home_home_top_subscribe)      HomeTopSubscribeView mHomeTopSubscribeView;

    private HomeTopPopWindow homeTopPopWindow;

    static {
        ELibrary.getLibrary().i1("NjU1");
    }

    public HomeTopUnUse(Context context) {
        super(context);
        initView();
    }

    public HomeTopUnUse(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeTopUnUse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeTopUnUse(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_home_top_unuse, this);
        // This must come after inflate, because the binding looks the three panels up among the
        // children just inflated, and a missing one throws.
        ButterKnife.bind(this);
    }

    public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
        this.homeTopPopWindow = homeTopPopWindow;
    }

    public TopViewAddressView getTopViewAddressView() {
        return mTopViewAddressView;
    }

    public TopBikeInfoView getTopBikeInfoView() {
        return mTopBikeInfoView;
    }

    public HomeTopSubscribeView getmHomeTopSubscribeView() {
        return mHomeTopSubscribeView;
    }

    public void refresh() {


    }

    public void reset() {
        mTopViewAddressView.reset();
        mTopBikeInfoView.reset();
        // HomeTopSubscribeView's reset cancels its countdown subscription and sets the panel to
        // GONE.
        mHomeTopSubscribeView.reset();
    }


    public void onEvent(Boolean subscribe) {


    }

}
