package com.renladex.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server's calls as a test makes them (ServerRunListener points
 * bike.api.url / bike.system.url at it), signing a member in the way the sign-in library keeps it,
 * and idling the main looper until a screen shows what a test waits for.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The launcher screen, then the home screen it goes on to, with the services the app started running. */
    public static MainActivity startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The system keeps the last connectivity change sticky; screens registering for it get it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The welcome screen shows for 2 s, or as long as the flash ads it has cached take.
        Intent next = null;
        for (int second = 0; second < 10 && next == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        runStartedServices();
        return main;
    }

    /** The host's part: the services the app started run their start commands, one instance of each service. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper (Volley and RxAndroid answers) until the condition holds, 10 s at most. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited for: " + what, condition.getAsBoolean());
    }

    /**
     * The camera (a device): answers the screen's last image-capture request with a plain blue picture, written
     * where the request asks (EXTRA_OUTPUT) or handed back as the "data" bitmap.
     */
    public static void takePicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (output != null) {
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            result.putExtra("data", picture);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Signs the member with this mobile number in on the server (a new number makes a new member); the session id. */
    public static String signIn(String mobile) throws Exception {
        JsonObject answer = call("POST", System.getProperty("bike.system.url") + "/Sessions", "{\"mobile\":\"" + mobile + "\"}")
                .getAsJsonObject();
        return answer.getAsJsonObject("data").get("sessionId").getAsString();
    }

    /** Signs the member in and keeps the session where the sign-in library keeps it, as after its sign-in screen. */
    public static String signInApp(String mobile) throws Exception {
        String session = signIn(mobile);
        RuntimeEnvironment.getApplication().getSharedPreferences("loginlib_session", Context.MODE_PRIVATE).edit()
                .putString("sessionId", session).commit();
        // The app's process-wide "user info refresh under way" flag outlives a test whose answer the
        // reset looper dropped; a new member's test starts with none under way, as a new process would.
        Field refreshing = UserInfoRequester.class.getDeclaredField("is_refreshing");
        refreshing.setAccessible(true);
        refreshing.setBoolean(null, false);
        return session;
    }

    /** A call to the app's server (bike.api.url + path, the session as the app sends it); its JSON answer. */
    public static JsonElement api(String method, String path, String session, String json) throws Exception {
        String url = System.getProperty("bike.api.url") + path;
        if (session != null) {
            url += (path.contains("?") ? "&" : "?") + "sessionId=" + session;
        }
        return call(method, url, json);
    }

    /** One HTTP call; a non-2xx answer fails with its body. */
    public static JsonElement call(String method, String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement answer = new Gson().fromJson(reader, JsonElement.class);
            if (status >= 300) {
                throw new AssertionError(method + " " + url + " -> " + status + " " + answer);
            }
            return answer;
        }
    }

    /**
     * The reports of a kind that the stand-in server keeps (its State.reports: "feedbackRestrictions", "sharedTrips",
     * "memberFeedbacks", ...), those of the session's member, or all of them for no session. The server is
     * ServerRunListener's, in this JVM but outside Robolectric's class loader: its state is read by reflection, on the
     * server's one thread as its handlers read it, and handed over as JSON text.
     */
    public static JsonArray reports(String kind, String session) throws Exception {
        Object server = System.getProperties().get("bike.server");
        Object state = field(server, "state");
        ExecutorService thread = (ExecutorService) field(server, "executor");
        String memberId = thread.submit(() -> String.valueOf(((Map<?, ?>) field(state, "sessions")).get(session))).get();
        String stored = thread.submit(() -> Objects.toString(((Map<?, ?>) field(state, "reports")).get(kind), "[]")).get();
        JsonArray found = new JsonArray();
        for (JsonElement report : new Gson().fromJson(stored, JsonArray.class)) {
            if (session == null || memberId.equals(report.getAsJsonObject().get("memberId").getAsString())) {
                found.add(report);
            }
        }
        return found;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A payment of the member (kind, amount) that the payment provider tells the server was paid, as the tests play the provider. */
    public static void paid(String session, String kind, String amount) throws Exception {
        String id = api("POST", "/me/deposits", session, "{\"kind\":\"" + kind + "\",\"amount\":\"" + amount
                + "\",\"paymentMethod\":\"Alipay\"}").getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        notifyPaid(id);
    }

    /** The payment provider's notification to the server that the payment with this id was paid. */
    public static void notifyPaid(String id) throws Exception {
        api("POST", "/payments/notify", null, "{\"out_trade_no\":\"" + id + "\",\"trade_status\":\"TRADE_SUCCESS\"}");
    }

    /** The next screen the app starts, once it has started one, built from its intent. */
    public static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil("a started " + type.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The visible texts under a view, in order, each followed by a space. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
