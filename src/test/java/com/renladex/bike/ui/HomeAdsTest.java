/*
 * Robolectric tests for the home screen's ad slots, its pop-up ad and the usage help behind the
 * hang tag, checked against the ad groups the server returns. imageLoaded puts a small bitmap into
 * Fresco's memory cache under an ad image's key before the launch. startAndWaitForAds then starts
 * MainActivity, waits for the marquee and cancels the version-update dialog, after which the pop
 * ad may appear. The pop ad's show count lives in the ad_shown_count preferences under "id_" plus
 * the ad id: one test reads it after a show, the other presets it to the ad's limit.
 */
package com.renladex.bike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.common.AppConstants;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.ad.AdsHomePopDialog;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.renladex.bike.ui.dialog.HelpViewPagerDialogFragment;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen's ads from the server's ad groups, the pop ad's show limit and tap, and the
 * usage help behind the hang tag.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    @Test
    public void slotsShowServerAdsAndPopAdTapOpensItsPage() throws Exception {
        JsonObject pop = imageLoaded("HomePop");
        imageLoaded("HomeTop");
        MainActivity main = startAndWaitForAds();

        // Each slot must show the server's first ad for its position.
        assertSlotShows(main, R.id.ads_personal_top, "PersonalTop");
        assertSlotShows(main, R.id.ads_personal_bottom, "PersonalBottom");
        assertSlotShows(main, R.id.ads_home_top, "HomeTop");
        // The pop dialog comes only after the update dialog has gone, so the test waits for it.
        TestSupport.idleUntil("the pop ad", () -> popDialog() != null);
        Dialog dialog = popDialog();
        assertTrue(dialog.isShowing());
        // Showing the pop ad once raises its stored count from 0 to 1.
        assertEquals(1, shownCounts().getInt("id_" + pop.get("id").getAsString(), 0));

        ViewPager pager = dialog.findViewById(R.id.pager);
        // The pager adds its page views later; tapping the first page must close the dialog and
        // start WebViewActivity with the ad's url.
        TestSupport.idleUntil("the pop ad's page", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewIntentExtras extras = (WebViewIntentExtras) web.getSerializableExtra(WebViewActivity.INTENT_KEY_WEB_VIEW_EXTRAS);
        assertEquals(pop.getAsJsonObject("data").get("url").getAsString(), extras.url);
    }

    @Test
    public void popAdAtItsShowLimitStaysHiddenAndHangTagShowsUsageHelp() throws Exception {
        JsonObject pop = imageLoaded("HomePop");
        String key = "id_" + pop.get("id").getAsString();
        int limit = pop.getAsJsonObject("data").get("showQuantity").getAsInt();
        // Storing the limit itself, for example 3 for a showQuantity of 3, puts the ad at its
        // limit; commit writes it before the launch reads it.
        shownCounts().edit().putInt(key, limit).commit();
        MainActivity main = startAndWaitForAds();

        assertNull(popDialog());
        // The count stays at the limit, since the ad was not shown again.
        assertEquals(limit, shownCounts().getInt(key, 0));

        // Signed out, the hang tag opens the usage help; its close button dismisses it.
        main.findViewById(R.id.btn_map_top_hang_tag).performClick();
        TestSupport.idleUntil("the usage help", () -> !main.getSupportFragmentManager().getFragments().isEmpty());
        // With the update dialog already closed, the usage help is the only fragment, so index 0
        // is it.
        HelpViewPagerDialogFragment help = (HelpViewPagerDialogFragment) main.getSupportFragmentManager().getFragments().get(0);
        ViewPager pages = help.getView().findViewById(R.id.pager);
        // One help page per image in HELP_HOME_USAGE_IMAGE_RESOURCES.
        assertEquals(AppConstants.HELP_HOME_USAGE_IMAGE_RESOURCES.length, pages.getAdapter().getCount());
        help.getView().findViewById(R.id.close).performClick();
        TestSupport.idleUntil("the help closed", () -> main.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** The home screen, once the server's ads have come (the marquee shows their titles). */
    private static MainActivity startAndWaitForAds() throws Exception {
        // The title is read from the server first, so the wait below can tell when the ads have
        // arrived.
        String title = serverAd("HomeMarquee").getAsJsonObject("data").get("title").getAsString();
        MainActivity main = TestSupport.startFromLauncher();
        // Fresco loads an image only into a view that is shown; Robolectric's windows are not shown.
        for (int id : new int[] {R.id.invisible_drawee_view_0, R.id.invisible_drawee_view_1}) {
            main.findViewById(id).onVisibilityAggregated(true);
        }
        TextView marquee = main.findViewById(R.id.tv_ads_marquee);
        TestSupport.idleUntil("the marquee ad", () -> marquee.getText().toString().contains(title));
        // The server offers a newer version: the pop ad waits until its dialog is cancelled.
        assertNull(popDialog());
        FragmentManager fragments = main.getSupportFragmentManager();
        TestSupport.idleUntil("the update dialog", () -> fragments.findFragmentByTag("DialogFragmentCheckVersion") != null);
        // The update dialog is found by its tag and cancelled; an empty fragment list then
        // confirms it is gone before the caller checks the pop ad.
        fragments.findFragmentByTag("DialogFragmentCheckVersion").getView().findViewById(R.id.tv_cancel).performClick();
        TestSupport.idleUntil("the update dialog closed", () -> fragments.getFragments().isEmpty());
        return main;
    }

    private static void assertSlotShows(MainActivity main, int slot, String position) throws Exception {
        // A slot counts as showing when its view is visible and the first Ads in its pager adapter
        // has the id of the server's first ad for that position.
        View view = main.findViewById(slot);
        assertEquals(View.VISIBLE, view.getVisibility());
        Ads ad = ((AdImagePagerAdapter) ((ViewPager) view.findViewById(R.id.pager)).getAdapter()).getData().get(0);
        assertEquals(serverAd(position).get("id").getAsString(), ad.id);
    }

    /** The server's first ad at this position, from its ad groups as the app reads them. */
    private static JsonObject serverAd(String position) throws Exception {
        // Walks the ad groups in server order and returns the first ad of the first group with a
        // matching adPosition; later groups with the same position are ignored.
        for (JsonElement group : TestSupport.call("GET", System.getProperty("bike.system.url") + "/AdGroups", null)
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")) {
            if (position.equals(group.getAsJsonObject().get("adPosition").getAsString())) {
                return group.getAsJsonObject().getAsJsonArray("ads").get(0).getAsJsonObject();
            }
        }
        // A position with no group fails the test at once, naming the position.
        throw new AssertionError("no ad group position " + position);
    }

    /**
     * The ad's image as already in Fresco's memory cache: the image pipeline's decoder is native
     * and can't run on the JVM, and the home screen shows the top and pop ads once their image is set.
     */
    private static JsonObject imageLoaded(String position) throws Exception {
        JsonObject ad = serverAd(position);
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // The request as Fresco's controller builder makes it for a uri.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ad.getAsJsonObject("data").get("imageUrl").getAsString()))
                .setRotationOptions(RotationOptions.autoRotateAtRenderTime()).build();
        // A 4 by 4 bitmap is enough; the release callback does nothing, and full quality marks the
        // image as complete.
        CloseableImage image = new CloseableStaticBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                bitmap -> { }, ImmutableQualityInfo.FULL_QUALITY, 0);
        // The key is made with a null caller context; CloseableReference.of wraps the image so the
        // cache can hold and later close it.
        pipeline.getBitmapMemoryCache().cache(pipeline.getCacheKeyFactory().getBitmapCacheKey(request, null),
                CloseableReference.of(image));
        return ad;
    }

    private static Dialog popDialog() {
        // Returns the first pop-ad dialog among the dialogs Robolectric has seen shown, or null
        // when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AdsHomePopDialog) {
                return dialog;
            }
        }
        return null;
    }

    private static SharedPreferences shownCounts() {
        // Opens the application's private ad_shown_count preferences, where the pop ad's show
        // counts are stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ad_shown_count", Context.MODE_PRIVATE);
    }
}
