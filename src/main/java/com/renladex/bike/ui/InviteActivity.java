/*
 * Shows an invitation screen that fills a tip from the server and lets the user share an invite
 * link to WeChat. On creation it requests the coupon-related message ad group; InviteSubscriber
 * passes each group at the invitation position back to processMessageInInvitation, and
 * SetTipRunnable writes the first ad's title into the tip view on the UI thread. Each button
 * builds a webpage message with the user's invite URL and sends it to the scene given by its flag.
 * WeChat's reply arrives through EventBus as a WechatEvent, so registration lasts from onCreate to
 * onDestroy.
 */
package com.renladex.bike.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.event.WechatEvent;
import com.renladex.bike.model.request.AdGroup;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.model.response.UserInfo;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ListUtil;
import com.luluyou.loginlib.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import de.greenrobot.event.EventBus;
import rx.Observable;

public class InviteActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MzE0");
    }

    @BindView(R.id.tvInvitationTip)
    TextView mTVInvitationTip;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        navigationBar.setTitleText(R.string.title_invite);
        // Registering before any share is possible lets onEvent receive WeChat's reply; the
        // unregister in onDestroy stops the bus from keeping the finished activity.
        EventBus.getDefault().register(this);
        requestMessgeInInvitation();
    }

    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Scene 0 is WXSceneSession (chat), 1 is WXSceneTimeline (Moments).
     */
    @OnClick(R.id.wechatmoments) public void onClickWechat() {
        share(0);
    }

    @OnClick(R.id.wechat) public void onClickWechatMoments() {
        share(1);
    }

    private void requestMessgeInInvitation() {
        // A failed request becomes an empty stream, so the subscriber gets only onCompleted and
        // the tip keeps its layout text.
        ApiClient.requestGetAdGroupsObservable(AdGroup.newInstance(AdGroup.AD_GROUP_COUPON_RELATED_MESSAGE))
                .onErrorResumeNext(InviteActivity::emptyObservable)
                .subscribe(new InviteSubscriber(this));
    }

    /**
     * Serves as the error fallback: it ignores the throwable and returns a stream that completes
     * with no items.
     */
    static Observable emptyObservable(Throwable throwable) {
        return Observable.empty();
    }

    /**
     * Shows the first ad's title; an ad group without ads leaves the tip as it is.
     */
    void processMessageInInvitation(AdGroupsResponse.Data.AdGroup adGroup) {
        Ads ads = ListUtil.getFirst(adGroup.ads);
        if (ads != null && ads.data != null) {
            // The view is updated through runOnUiThread, so it is changed only on the main thread,
            // whichever thread delivered the response.
            runOnUiThread(SetTipRunnable.create(this, ads.data.title));
        }
    }

    /**
     * Called from SetTipRunnable.run; it needs mTVInvitationTip to have been bound already.
     */
    static void setInvitationTip(InviteActivity activity, String tip) {
        activity.mTVInvitationTip.setText(tip);
    }

    /**
     * Sends the member's invite link to WeChat; WeChat answers with a WechatEvent.
     */
    private void share(int flag) {
        UserInfo userInfo = MainApplication.getApplication().getUserInfo();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ApiClient.getInviteUrl(userInfo.id, userInfo.nickName);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.invite_share_title);
        msg.description = getString(R.string.share_discription);
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The thumbnail is encoded before recycle because a recycled bitmap's pixels can no longer
        // be read.
        msg.thumbData = Bitmap2Bytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag;
        // A false result only means the request was not handed to WeChat; any later answer is
        // handled in onEvent.
        if (!WXAPIFactory.createWXAPI(this, MainApplication.WXAPP_ID, true).sendReq(req)) {
            ToastUtil.showToast(R.string.share_failure);
        }
    }

    public void onEvent(WechatEvent msg) {
        // An errCode of 0 counts as success, and any other code shows the failure message.
        ToastUtil.showToast(msg.baseResp.errCode == 0 ? R.string.share_success : R.string.share_failure);
    }

    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
