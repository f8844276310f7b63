package com.renladex.bike.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.AdGroupsResponse;
import com.renladex.bike.event.WechatEvent;
import com.edog.ELibrary;

import rx.Observable;

public class InviteActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MzE0");
    }

    /**
     * Filled in by InviteActivity_ViewBinding, so it must stay non-private and is null until
     * binding has run.
     */
    @BindView(R.id.tvInvitationTip)
    TextView mTVInvitationTip;

    @Override protected void onCreate(Bundle savedInstanceState) {}

    @Override protected void onDestroy() {}

    @OnClick(R.id.wechatmoments) public void onClickWechat() {}

    @OnClick(R.id.wechat) public void onClickWechatMoments() {}

    private void requestMessgeInInvitation() {}

    /**
     * Ignores the throwable and completes with no items, so an error ends the stream quietly
     * instead of reaching onError.
     */
    static Observable emptyObservable(Throwable throwable) {
        return Observable.empty();
    }

    private void processMessageInInvitation(AdGroupsResponse.Data.AdGroup adGroup) {}

    /**
     * Needs a bound view, and must run on the UI thread because it touches a TextView.
     */
    static void setInvitationTip(InviteActivity activity, String tip) {
        activity.mTVInvitationTip.setText(tip);
    }

    private void share(int flag) {}

    public void onEvent(WechatEvent msg) {}

    private byte[] Bitmap2Bytes(Bitmap bm) {
        return null;
    }
}
