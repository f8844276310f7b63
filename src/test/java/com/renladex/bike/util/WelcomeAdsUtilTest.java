package com.renladex.bike.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.model.WelcomeFlashInfo;
import com.renladex.bike.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Welcome ads: a start fetches the server's flash ad group and downloads its images; a later start
 * shows the downloaded auto-flash banner.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAdsUtilTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flashImagesAreDownloadedCountedAndShownOnTheNextStart() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeAdsUtil ads = WelcomeAdsUtil.getIns();
        TestSupport.idleUntil("the flash images", () -> ads.getAutoFlashInfo() != null && ads.getAutoFlashInfo().localPath != null
                && ads.getAutoFlashInfo().localPath.size() == 2 && ads.getFlashInfo() != null && ads.getFlashInfo().localPath != null);
        assertEquals(WelcomeAdsUtil.EnmFlashBanner.AUTO_FLASH, ads.whatToShow());
        WelcomeFlashInfo auto = ads.getAutoFlashInfo();
        for (String path : auto.localPath) {
            assertTrue(path, new File(path).length() > 0);
        }
        assertTrue(new File(ads.getFlashInfo().localPath.get(0)).length() > 0);

        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.flAutoFlash).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.ivDefaultAd).getVisibility());
    }
}
