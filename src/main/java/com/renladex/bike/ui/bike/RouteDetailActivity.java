/*
 * Shows a trip's detail page in the inherited web view and adds a share button to the navigation
 * bar. launchForm packs the trip and order ids together with a page URL carrying the session id,
 * and onCreate reads the ids back and attaches RouteDetailActivity$1, which opens a ShareDialog.
 * Each dialog option records the share on the server and, on success, calls share with its scene;
 * failures reach shareFailureAction.
 */
package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.ui.dialog.ShareDialog;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;
import com.luluyou.loginlib.LoginLibrary;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.functions.Action1;

public class RouteDetailActivity extends WebViewActivity {

    private static final String ORDERID = "ORDERID";
    private static final String TRIPID = "TRIPID";
    private String orderId;
    /**
     * tripId and shareDialog are package-private so the nested listener classes can read the id
     * and store the open dialog.
     */
    String tripId;
    ShareDialog shareDialog;

    static {
        ELibrary.getLibrary().i1("NTEx");
    }



    /**
     * The page is the trip's web page, opened with the member's session.
     */
    public static void launchForm(Context context, String tripId, String orderId) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra(TRIPID, tripId);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(INTENT_KEY_WEB_VIEW_EXTRAS, WebViewIntentExtras.newInstance(
                ApiClient.getTripUrl(tripId, LoginLibrary.getInstance().getSessionId()), false));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tripId = getIntent().getStringExtra(TRIPID);
        orderId = getIntent().getStringExtra(ORDERID);
        navigationBar.setTitleText(R.string.order_trip_detail);
        // The share button's listener holds this activity, and every nested handler reaches
        // tripId, share and shareFailureAction through it.
        navigationBar.addRightView(getString(R.string.share_trip), new RouteDetailActivity$1(this));
    }

    /**
     * Created as a field initializer, so it exists before onCreate and before any share request
     * can fail; it passes the error to showFailure.
     */
    Action1<Throwable> shareFailureAction = new Action1<Throwable>() {
        static {
            ELibrary.getLibrary().i1("NTA5");
        }

        @Override
        public void call(Throwable throwable) {
            showFailure(throwable);
        }
    };

    /**
     * Sends the trip's page to WeChat: scene 0 is the chat, 1 the Moments. The page goes out
     * without the session, as from the finished-trip screen.
     */
    void share(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared URL is built from tripId with an empty session id, unlike the one loaded in
        // launchForm.
        webpage.webpageUrl = ApiClient.getTripUrl(tripId, "");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.share_title);
        msg.description = getString(R.string.share_discription);
        // The thumbnail is the launcher icon, converted to bytes for thumbData. Recycling the
        // Bitmap afterwards works because msg keeps the bytes rather than the Bitmap, and the
        // Bitmap must not be used after recycle.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "1";
        req.message = msg;
        // scene is passed straight through, so callers choose the WeChat target with the value
        // they give share.
        req.scene = scene;
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).sendReq(req);
    }

}
