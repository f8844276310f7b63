/*
 * Checks the app's version-update dialog from the test's side. The first test finds the dialog
 * that the launched home screen shows under TAG, starts the download and waits for an ACTION_VIEW
 * intent carrying the downloaded package. The other dialog tests build the dialog from a Version
 * that Gson parses, pointed at a chosen server path. The tests share the cancels list: EventBus
 * fills it through onEvent between setUp's register and tearDown's unregister, and the tests check
 * it to tell a cancel from a dialog that closed itself. The last test calls the static version
 * comparison directly.
 */
package com.renladex.bike.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renladex.bike.R;
import com.renladex.bike.TestSupport;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.OnCancelVersionUpdateEvent;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.version.CheckVersion;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Version update: the home screen offers the server's newer version, the update downloads the
 * file the server serves for the installer, a failure shows its message, cancel is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFragmentCheckVersionTest {

    /**
     * The first test finds the dialog the home screen shows only by this tag, so it must equal the
     * tag the app shows it under.
     */
    private static final String TAG = "DialogFragmentCheckVersion";
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<OnCancelVersionUpdateEvent> cancels = new ArrayList<>();

    @Before
    public void setUp() {
        // Registration must come before any click, or a posted cancel event misses onEvent.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EventBus of this generation finds subscriber methods by the name onEvent and the parameter
     * type, so renaming this method stops delivery.
     */
    public void onEvent(OnCancelVersionUpdateEvent event) {
        cancels.add(event);
    }

    @Test
    public void homeOffersNewerVersionAndUpdateDownloadsItForTheInstaller() throws Exception {
        MainActivity main = TestSupport.startFromLauncher();
        FragmentManager fragments = main.getSupportFragmentManager();
        TestSupport.idleUntil("the update dialog", () -> fragments.findFragmentByTag(TAG) != null);
        View view = fragments.findFragmentByTag(TAG).getView();
        assertEquals("发现新版本 2.5.0", text(view, R.id.text_title));
        assertEquals("修复已知问题, 骑行更流畅", text(view, R.id.text_log));

        view.findViewById(R.id.tv_update).performClick();
        // Robolectric only records startService calls, so the download service runs only when this
        // helper starts it.
        TestSupport.runStartedServices();
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda keep the intent, because a captured local must be
        // effectively final.
        Intent[] installer = new Intent[1];
        TestSupport.idleUntil("the installer", () -> {
            Intent next;
            // Drains every recorded activity start and keeps the last ACTION_VIEW one, skipping
            // any other screens the app started along the way.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                installer[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : installer[0];
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/bike-2.5.0.apk")),
                Files.readAllBytes(new File(installer[0].getData().getPath()).toPath()));
        // Done: the dialog closed itself, which is no cancel.
        assertNull(fragments.findFragmentByTag(TAG));
        assertTrue(cancels.isEmpty());
    }

    @Test
    public void failedDownloadShowsItsMessageAndCancelIsPosted() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragmentCheckVersion dialog = DialogFragmentCheckVersion.instance(version(false, "/files/missing.apk"));
        dialog.show(activity.getSupportFragmentManager(), TAG);
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();

        view.findViewById(R.id.tv_update).performClick();
        TestSupport.runStartedServices();
        // The update button's label changing is the sign the failure was handled, since the
        // download ends asynchronously.
        TestSupport.idleUntil("the failure", () -> "重新下载".equals(text(view, R.id.tv_update)));
        assertEquals("新版本下载失败, 请检查网络后重试", text(view, R.id.text_log));

        view.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event: a second cancel post would fail here as surely as none.
        assertEquals(1, cancels.size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void mandatoryVersionCannotBeCancelled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragmentCheckVersion dialog = DialogFragmentCheckVersion.instance(version(true, "/files/bike-2.5.0.apk"));
        dialog.show(activity.getSupportFragmentManager(), TAG);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isCancelable());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void versionCodesCompareByNumberPerPart() {
        assertTrue(CheckVersion.versionCodeEquals("2.4.1", "2.4.1.0"));
        // Parts compare as numbers, so the leading zero in "010" is ignored.
        assertTrue(CheckVersion.versionCodeEquals("2.10", "2.010"));
        // The last parts are 1 and 10, which differ as numbers.
        assertFalse(CheckVersion.versionCodeEquals("2.4.1", "2.4.10"));
        // A null version compares as unequal and does not throw.
        assertFalse(CheckVersion.versionCodeEquals("2.4.1", null));
    }

    private static VersionResponse.Version version(boolean mandatory, String path) {
        // The mandatory flag goes in as a bare JSON boolean, and the URL joins the bike.system.url
        // property with the given path.
        return new Gson().fromJson("{\"code\": \"2.5.0\", \"description\": \"修复已知问题\", \"isMandatory\": " + mandatory
                + ", \"url\": \"" + System.getProperty("bike.system.url") + path + "\"}", VersionResponse.Version.class);
    }

    private static String text(View view, int id) {
        // The cast assumes the id is a TextView in this view; a missing id fails with a
        // NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
