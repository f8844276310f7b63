/*
 * A banner page holder that shows an ad's locally stored picture stretched to fill the page.
 * createView builds one Fresco view, and UpdateUI loads each position's file into it.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Ads;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeImageHolderView implements Holder<WelcomeImageHolderView.AdsInfo> {
    private static final String TAG=WelcomeImageHolderView.class.getSimpleName();
    /**
     * Set in createView; UpdateUI relies on it, so createView must have run first.
     */
    private SimpleDraweeView imageView;
    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Fresco draws with its hierarchy's scale type, not the view's.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        imageView.setId(R.id.id_welcome_auto_flash);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdsInfo adsInfo) {
        String data = adsInfo.localPic;
        // An empty localPic leaves the view's current image and tag unchanged. Otherwise the
        // AdsInfo is kept as the view's tag and the path is loaded as a file URI.
        if(!TextUtils.isEmpty(data)){
            imageView.setTag(adsInfo);
            imageView.setImageURI("file://" + data);
        }

    }

    public static class AdsInfo{
        public Ads ads;
        public String localPic;

        public AdsInfo(Ads ads, String localPic) {
            this.ads = ads;
            this.localPic = localPic;
        }
    }
}
