package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.ui.WelcomeActivity;
import com.renladex.bike.ui.weight.WelcomeImageHolderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

/**
 * Welcome ads: a start fetches the server's flash ad group and downloads its images, which outlast
 * Fresco's disk cache; a later start, in a new process, shows the downloaded auto-flash banner.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAdsUtilTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashImagesAreDownloadedCountedAndShownOnAColdStart() {
        // The first start goes on to the home.
        TestSupport.startFromLauncher();
        WelcomeAdsUtil ads = WelcomeAdsUtil.getIns();
        TestSupport.idleUntil("the flash images", () -> ads.getAutoFlashInfo() != null && ads.getAutoFlashInfo().localPath != null
                && ads.getAutoFlashInfo().localPath.size() == 2 && ads.getFlashInfo() != null && ads.getFlashInfo().localPath != null);
        // The home's ad images go through Fresco's disk cache, which Fresco opens at its first look-up.
        Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(ads.getFlashInfo().ads.get(0).data.imageUrl));
        assertEquals(WelcomeAdsUtil.EnmFlashBanner.AUTO_FLASH, ads.whatToShow());
        WelcomeFlashInfo auto = ads.getAutoFlashInfo();
        for (String path : auto.localPath) {
            assertTrue(path, new File(path).length() > 0);
        }
        assertTrue(new File(ads.getFlashInfo().localPath.get(0)).length() > 0);
        // The pictures are stored as their downloads finished: make that the other order from the ads'.
        if (new File(auto.localPath.get(0)).getName().startsWith(auto.ads.get(0).id + "_")) {
            Collections.reverse(auto.localPath);
        }
        SnappyDBUtil.saveObject("db_key_auto_flash_info", auto, "Ads");

        // A new process: nothing known until the ad group's answer is in.
        ReflectionHelpers.setStaticField(WelcomeAdsUtil.class, "sIns", ReflectionHelpers.callConstructor(WelcomeAdsUtil.class));
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.idleUntil("the banner", () -> next.findViewById(R.id.flAutoFlash).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, next.findViewById(R.id.ivDefaultAd).getVisibility());
        // Each page shows its own ad's picture.
        ViewPager pager = (ViewPager) ((ViewGroup) next.findViewById(R.id.cbAutoFlash)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            WelcomeImageHolderView.AdsInfo page = (WelcomeImageHolderView.AdsInfo) ((View) pager.getAdapter().instantiateItem(pager, i)).getTag();
            assertEquals(WelcomeAdsUtil.getIns().getAutoFlashInfo().ads.get(i).id, page.ads.id);
            assertTrue(page.localPic, new File(page.localPic).getName().startsWith(page.ads.id + "_") && new File(page.localPic).isFile());
        }
    }
}
