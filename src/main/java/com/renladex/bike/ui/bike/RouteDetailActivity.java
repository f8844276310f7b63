package com.renladex.bike.ui.bike;

import android.content.Context;
import android.os.Bundle;

import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.webplugin.WebViewActivity;
import com.edog.ELibrary;

import rx.functions.Action1;

/**
 * Web view screen for one trip's route, with sharing.
 */
public class RouteDetailActivity extends WebViewActivity {

    /**
     * Intent extra keys for the trip id and the order id.
     */
    private static final String ORDERID = "ORDERID";
    private static final String TRIPID = "TRIPID";
    private String orderId;
    private String tripId;
    private ShareDialog shareDialog;

    static {
        ELibrary.getLibrary().i1("NTEx");
    }



    public static void launchForm(Context context, String tripId, String orderId) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shared error handler for share requests. Any failure is passed to showFailure.
     */
    private Action1<Throwable> shareFailureAction = new Action1<Throwable>() {
        static {
            ELibrary.getLibrary().i1("NTA5");
        }

        @Override
        public void call(Throwable throwable) {
            showFailure(throwable);
        }
    };

    private void share(int scene) {
    }

}
