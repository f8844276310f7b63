/*
 * Route panel for the home screen: it inflates layout_home_top_address, keeps the start and end
 * points in startLatLngAddress and endLatLngAddress, shows them in etStart and etEnd, and flips
 * batteryViewSwitcher between its two children next to the battery level and bike type. Tapping
 * the edit icon or either field starts SearchLocationActivity for a result in the host Activity.
 * refresh reads the sticky OrderStateEvent and onEvent takes posted ones; both read BikeManager's
 * current bike and order, then either open the search screen for driving states or redraw the
 * start from the order through showBattery and updateStartPositionGPS.
 */
package com.renladex.bike.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.map.LatLngAddress;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.SearchLocationActivity;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.JSONParser;
import com.renladex.bike.ui.weight.BatteryView;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public class TopViewAddressView extends RelativeLayout {
    @BindView(R.id.iv_edit)
    ImageView editAddress;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;

    /**
     * order and bike are shared by refresh, onEvent, showBattery and reset; both are replaced on
     * each event and on each refresh that finds a sticky event.
     */
    private Order.Item order;
    @BindView(R.id.vs_battery_edit)
    ViewSwitcher batteryViewSwitcher;
    @BindView(R.id.batteryView)
    public BatteryView batteryView;
    @BindView(R.id.iv_bike_type)
    public ImageView ivBikeType;
    @BindView(R.id.tv_bike_type)
    public TextView tvBikeType;

    /**
     * startLatLngAddress goes to the search screen as positionLatLngStr, endLatLngAddress as the
     * etEnd text.
     */
    private LatLngAddress startLatLngAddress;
    private LatLngAddress endLatLngAddress;

    private Bike bike;

    static {
        ELibrary.getLibrary().i1("NjY4");
    }

    public TopViewAddressView(Context context) {
        super(context);
        initView();
    }

    public TopViewAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopViewAddressView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopViewAddressView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // inflate must come first: ButterKnife.bind looks the views up among the inflated
        // children, and the required ones throw if absent.
        inflate(getContext(), R.layout.layout_home_top_address, this);
        ButterKnife.bind(this);
    }

    /**
     * All three click handlers send the same extras: positionLatLngStr is the start as a lat/lng
     * string, or null when unknown, and etEnd is the end address, or "" when unset. They differ
     * only in the request code of SearchLocationActivity's result in MainActivity: EDITLOCATION for
     * iv_edit and et_start, SEARCHLOCATION for et_end.
     */
    @OnClick(R.id.iv_edit)
    void editAddress() {
        // getContext() must be an Activity for the cast below, or the click throws
        // ClassCastException; FLAG_ACTIVITY_NO_ANIMATION skips the transition when the search
        // screen opens.
        if (startLatLngAddress != null) {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", startLatLngAddress.latLngStr());
            b.putString("etEnd", endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_EDITLOCATION);
        } else {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", null);
            b.putString("etEnd",  endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_EDITLOCATION);
        }
    }

    /**
     * Besides taps, refresh and onEvent call this for driving states, so the search screen can
     * open without user input.
     */
    @OnClick(R.id.et_start)
    void startEditClick() {
        if (startLatLngAddress != null) {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", startLatLngAddress.latLngStr());
            b.putString("etEnd", endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_EDITLOCATION);
        } else {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", null);
            b.putString("etEnd", endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_EDITLOCATION);
        }
    }

    /**
     * SEARCHLOCATION is used here; the extras match the start handlers.
     */
    @OnClick(R.id.et_end)
    void endEditClick() {
        if (startLatLngAddress != null) {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", startLatLngAddress.latLngStr());
            b.putString("etEnd", endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_SEARCHLOCATION);
        } else {
            Bundle b = new Bundle();
            b.putString("positionLatLngStr", null);
            b.putString("etEnd", endLatLngAddress == null ? "" : endLatLngAddress.toAddress());
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), SearchLocationActivity.class)
                    .putExtras(b)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), MainActivity.REQUEST_CODE_SEARCHLOCATION);
        }
    }

    /**
     * Reads the sticky OrderStateEvent and does nothing when none was posted. A null order stops
     * here unless BikeManager holds a driving order. With no current bike, nothing is redrawn.
     */
    public void refresh() {
        // getStickyEvent returns the last sticky OrderStateEvent posted, so refresh can rebuild
        // state without waiting for a new event.
        OrderStateEvent e = EventBus.getDefault().getStickyEvent(OrderStateEvent.class);
        if (e != null) {
            order = e.order;
        } else {
            return;
        }

        // Reread on every refresh, so a bike that changed since the last event is picked up.
        bike = BikeManager.getInstance().getCurBike();

        // Example: a sticky event with a null order while BikeManager's order is Confirmed passes
        // this check and hands null to bike.updateByOrder.
        if (!isOrderDriving()) {
            if (order == null) {
                return;
            }
        }

        if (bike != null) {
            bike.updateByOrder(order);
            switch (bike.getClientState()) {
                case DRIVING:
                    startEditClick();
                    break;
                case SCANNING:
                case RESERVING:
                case LOCKED:
                case UNLOCKED:
                case SERVICING:
                case DEFAULT:
                default:
                    // Every non-driving state redraws the start from the order; showBattery itself
                    // returns when order is null.
                    showBattery();
                    break;
            }
        }
    }

    /**
     * Unlike refresh, this reacts even with no current bike, and order types without a case change
     * only the stored order and bike.
     */
    public void onEvent(OrderStateEvent event) {
        order = event.order;
        bike = BikeManager.getInstance().getCurBike();

        if (!isOrderDriving()) {
            if (order == null) {
                return;
            }
        }

        switch (event.orderType) {
            case NET_DRIVING_CONTINUE:
            case NET_DRIVING_START:
                startEditClick();
                break;
            case NET_DRIVING_END:
            case NET_DRIVING_END_TIMEOUT:
            case NET_PARKING_CONTINUE:
            case NET_LOCKED:
            case NET_UNLOCKED:
            case LOCAL_RIDING_INVALID:
                showBattery();
                break;
        }
    }

    public void showBattery() {
        if (order == null) {
            return;
        }
        startLatLngAddress = LatLngAddress.strToLatLng(order.startPosition);
        String address = order.startAddressStr;
        String bikeName = order.bikeName;
        Integer power = order.power;
        // isGPS is false, so the start is parsed from startAddressStr, and the switcher child is
        // chosen by whether power is null.
        updateStartPositionGPS(address, bikeName, power, false);
    }

    public void reset() {
        // The end text is rewritten only when an end exists. Without a bike order the start
        // becomes MainActivity's current location point labelled R.string.myway and the switcher
        // shows child 1; with one, start, bike type and battery come from that order.
        if (endLatLngAddress != null) {
            etEnd.setText(endLatLngAddress.toAddress());
        }
        if (bike == null || bike.order == null) {
            startLatLngAddress = MainActivity.getInstance().mMyLocationPoint;
            etStart.setText(R.string.myway);
            updateStartPositionBicycleType(false);
        } else {
            updateStartPositionGPS(
                    bike.order.startAddressStr,
                    bike.order.bikeName,
                    bike.order.power,
                    false);
        }
    }

    /**
     * Opens the place search from outside the panel (the map menu's search entry).
     */
    public void showEditAddress() {
        endEditClick();
    }

    public void setStartAddress(LatLngAddress latLngAddress) {
        // Null and equal addresses are ignored, so repeated fixes do not redraw. FROM_GPS stores
        // the point but leaves etStart's text as it was; a formId outside the three cases also
        // leaves the text and shows child 1.
        if (latLngAddress == null) return;
        if (latLngAddress.equals(startLatLngAddress)) {
            return;
        }

        startLatLngAddress = latLngAddress;

        boolean isGPS = false;
        switch (latLngAddress.formId) {
            case LatLngAddress.FROM_GPS:
                isGPS = true;
                break;
            case LatLngAddress.FROM_CURRENT_FIX:
                isGPS = true;
                etStart.setText(R.string.myway);
                break;
            case LatLngAddress.FROM_ADDRESS_FIX:
                isGPS = false;
                etStart.setText(latLngAddress.toAddress());
                break;
        }

        updateStartPositionBicycleType(isGPS);
    }

    public void setEndAddress(LatLngAddress latLngAddress) {
        // Every listed source writes the same toAddress text; an unlisted formId stores the
        // address but leaves etEnd unchanged, and equal addresses return early.
        if (latLngAddress == null) return;

        if (latLngAddress.equals(endLatLngAddress)) {
            return;
        }

        endLatLngAddress = latLngAddress;

        switch (latLngAddress.formId) {
            case LatLngAddress.FROM_ADDRESS_FIX:
                etEnd.setText(latLngAddress.toAddress());
                break;
            case LatLngAddress.FROM_CURRENT_FIX:
            case LatLngAddress.FROM_GPS:
                etEnd.setText(latLngAddress.toAddress());
                break;
        }
    }

    /**
     * The start falls back to the app's current location when isGPS is true or startAddressStr
     * does not parse. Every call logs the start as JSON.
     */
    private void updateStartPositionGPS(String startAddressStr, String bikeName, Integer power,
                                        boolean isGPS) {
        startLatLngAddress =
                LatLngAddress.strToLatLng(isGPS ? null : startAddressStr);
        if (startLatLngAddress == null) {
            startLatLngAddress = MainActivity.getInstance().mMyLocationPoint;
        }

        etStart.setText(startLatLngAddress.toAddress());
        DebugLog.i("start address : " + JSONParser.toJson(startLatLngAddress));

        // A null power shows child 0 of batteryViewSwitcher, a known power child 1.
        updateStartPositionBicycleType(power == null);

        // The battery animates when power is null, to 0 with an empty label, or when it differs
        // from what the view shows, e.g. power 80 over a shown 60 calls animatePower(80, 20, true,
        // "80%"); an equal value skips it.
        if (power == null || batteryView.getPower() != power) {
            batteryView.animatePower(power == null ? 0 : power, 20,
                    true,
                    power == null ? "" : power + "%");
            // Writes the power back to the bike's order so a later reset, which reads
            // bike.order.power, shows the same value.
            if (bike != null && bike.order != null) {
                bike.order.power = power;
            }
        }
        // Icon and type label both derive from bikeName through Bike's static lookups.
        ivBikeType.setImageResource(Bike.getRidBikeType(bikeName));
        tvBikeType.setText(Bike.getPowerType(bikeName));

    }

    /**
     * A driving order is BikeManager's current order once it is Confirmed (the bike is ridden).
     */
    private static boolean isOrderDriving() {
        Order.Item curOrder = BikeManager.getInstance().getCurOrder();
        return curOrder != null && OrderStatus.Confirmed.equals(curOrder.status);
    }

    private void updateStartPositionBicycleType(boolean isGPS) {
        // Callers pass true for a GPS-based start or an unknown power.
        if (!isGPS) {
            batteryViewSwitcher.setDisplayedChild(1);
            return;
        }

        batteryViewSwitcher.setDisplayedChild(0);
    }
}
