/*
 * Fills the parking-fine payment screen once app settings arrive. It shows the fine amount after
 * the currency format, the warning text and the service phone number, then starts listening for
 * pay-method changes.
 */
package com.renladex.bike.ui;

import com.renladex.bike.R;
import com.renladex.bike.model.response.AppSettings;
import com.renladex.bike.util.NumericUtil;
import com.edog.ELibrary;

import rx.functions.Action1;

class AppSettingsAction implements Action1<AppSettings> {
    final PortagePayActivity activity;

    static {
        ELibrary.getLibrary().i1("NDE4");
    }

    AppSettingsAction(PortagePayActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void call(AppSettings appSettings) {
        activity.tvAmount.setText(activity.getFormattedText(appSettings.data.currency.customFormatting,
                NumericUtil.doubleRemovedTrailZero(appSettings.data.parkingFineAmount)));
        activity.tvRechargeTips.setText(R.string.no_bike_station_portage_warning);
        activity.tvPhoneNumber.setText(appSettings.data.tel);
        // Only this registers the activity for pay-method changes, so the pay button disabled in
        // onCreate stays disabled until settings have loaded and a method is picked.
        activity.initPayWay();
    }
}
