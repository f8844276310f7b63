// The host's part, not a test of the app: the README's start command runs this class. Robolectric
// stands in for the device (there is no Android device or emulator here). It launches the manifest's
// launcher activity, plays the activity manager for the activities and services the app starts (and
// the system's sticky connectivity broadcast), runs the main
// looper until the home screen (ui.MainActivity) shows and settles, prints the screen (activity,
// visible texts, map markers) and saves a screenshot PNG under target/.
// The stand-in server: the test run's listener (src/test/java/com/renladex/bike/ServerRunListener,
// named in pom.xml) starts it on a free loopback port and sets bike.api.url / bike.system.url before
// any app class loads; this class relies on that. Its name matches none of surefire's test patterns,
// so `mvn test` leaves it out; it runs only when named (-Dtest=StartApp).
package com.renladex.bike.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.BikeStation;
import com.renladex.bike.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /** Longest wait for the home screen to show and settle, in real (and looper) time. */
    private static final long START_TIMEOUT_MS = 30_000;
    /** The home screen counts as settled when what it shows stays the same this long. */
    private static final long SETTLE_MS = 2_000;
    private static final long STEP_MS = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> top;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void start() throws Exception {
        String apiUrl = System.getProperty("bike.api.url");
        assertNotNull("bike.api.url is unset: run through Maven, whose test run starts the server", apiUrl);
        System.out.println("[host] stand-in server: " + apiUrl + " (system: " + System.getProperty("bike.system.url") + ")");

        // The system keeps a sticky connectivity broadcast; screens that listen for it get it at once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        startActivity(launch);

        long started = System.currentTimeMillis();
        long deadline = started + START_TIMEOUT_MS;
        long homeSince = -1;
        long sameSince = 0;
        List<String> last = null;
        try {
            while (System.currentTimeMillis() < deadline) {
                // The looper's clock keeps pace with the real one, so network answers and timers both come.
                Thread.sleep(STEP_MS);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                Intent next;
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    startActivity(next);
                }
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    startService(next);
                }
                if (top.get().isFinishing() || top.get().isDestroyed()) {
                    System.out.println("[host] the app closed its last screen: " + top.get().getClass().getName());
                    break;
                }
                if (!(top.get() instanceof MainActivity)) {
                    continue;
                }
                long now = System.currentTimeMillis();
                if (homeSince < 0) {
                    homeSince = now;
                    System.out.println("[host] home screen shows after " + (now - started) + " ms");
                }
                List<String> shown = describe(top.get());
                if (!shown.equals(last)) {
                    last = shown;
                    sameSince = now;
                } else if (now - sameSince >= SETTLE_MS) {
                    System.out.println("[host] home screen settled after " + (now - started) + " ms");
                    break;
                }
            }
            if (System.currentTimeMillis() >= deadline) {
                System.out.println("[host] stopped waiting after " + START_TIMEOUT_MS + " ms");
            }
        } catch (RuntimeException | Error e) {
            System.out.println("[host] the app threw: " + e);
            try {
                show();
            } catch (Exception | Error second) {
                System.out.println("[host] could not show the screen: " + second);
            }
            throw e;
        }
        show();
        if (!(top.get() instanceof MainActivity)) {
            fail("the home screen (" + MainActivity.class.getName() + ") did not show within "
                    + START_TIMEOUT_MS / 1000 + " s; the screen shown is " + top.get().getClass().getName());
        }
    }

    /** Plays the activity manager: starts the app's own activity that the intent names. */
    private void startActivity(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("[host] not started (no screen of the app): " + intent);
            return;
        }
        System.out.println("[host] starts " + component.getClassName());
        Class<? extends Activity> type = Class.forName(component.getClassName(), true, getClass().getClassLoader())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = top;
        if (previous != null) {
            previous.pause();
        }
        top = Robolectric.buildActivity(type, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
    }

    /** Plays the system for the app's own services: creates each once, then hands it every start. */
    private void startService(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("[host] not started (no service of the app): " + intent);
            return;
        }
        ServiceController<? extends Service> service = services.get(component.getClassName());
        if (service == null) {
            Class<? extends Service> type = Class.forName(component.getClassName(), true, getClass().getClassLoader())
                    .asSubclass(Service.class);
            service = Robolectric.buildService(type, intent).create();
            services.put(component.getClassName(), service);
        }
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Prints the screen on top and saves its screenshot. */
    private void show() throws Exception {
        Activity activity = top.get();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String line : describe(activity)) {
            System.out.println(line);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog over it: " + texts);
        }
        File png = new File(System.getProperty("basedir", "."), "target/start-screen.png");
        Bitmap bitmap = screenshot(activity.getWindow().getDecorView());
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** The visible texts of the screen, then the markers of its map, if it has one. */
    private static List<String> describe(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        lines.add("Texts:");
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        for (String text : texts) {
            lines.add("  " + text);
        }
        MapView mapView = findMapView(decor);
        if (mapView != null) {
            List<Marker> markers = mapView.getMap().getMapScreenMarkers();
            lines.add("Map markers (" + markers.size() + "):");
            for (Marker marker : markers) {
                lines.add("  " + describe(marker));
            }
        }
        return lines;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().replace('\n', ' ') + idOf(view));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static String idOf(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "  (" + view.getResources().getResourceEntryName(view.getId()) + ")";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static MapView findMapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapView found = findMapView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(Marker marker) {
        LatLng at = marker.getPosition();
        Object object = marker.getObject();
        String what;
        if (object instanceof Bike) {
            what = "bike " + ((Bike) object).code;
        } else if (object instanceof BikeStation) {
            what = "station " + ((BikeStation) object).name;
        } else if (marker.getTitle() != null) {
            what = marker.getTitle();
        } else {
            what = object == null ? "marker" : object.getClass().getSimpleName();
        }
        return what + " at " + (at == null ? "?" : at.latitude + "," + at.longitude)
                + (marker.isVisible() ? "" : " (hidden)");
    }

    /** Draws the window's views into a bitmap (Robolectric's native graphics draw them for real). */
    private static Bitmap screenshot(View decor) {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            int width = decor.getResources().getDisplayMetrics().widthPixels;
            int height = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
