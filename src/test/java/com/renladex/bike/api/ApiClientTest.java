package com.renladex.bike.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.luluyou.loginlib.LoginLibrary;
import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.api.callback.base.ApiCallback;
import com.luluyou.loginlib.api.request.SignInRequest;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.model.response.SignInResponse;
import com.luluyou.loginlib.ui.SignInActivity;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.api.volleyresponse.PutAndPostOrderResponse;
import com.renladex.bike.api.volleyresponse.UploadFileResponse;
import com.renladex.bike.api.volleyresponse.UserInfoResponse;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Bike;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * ApiClient's calls against the stand-in server that ServerRunListener starts for the test run.
 * The ride tests use the seed member (13800000000), who has paid the deposit, each on its own bike,
 * and leave no order open.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String SEED_MOBILE = "13800000000";
    /** The location stand-in's default position. */
    private static final double LAT = 31.2304;
    private static final double LNG = 121.4737;

    @After
    public void drainLooper() {
        // Consumes callbacks still queued on the main looper so a late answer cannot land in the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nearbyBikesAreTheServersNearestFirst() {
        signIn(SEED_MOBILE);
        // Holds the success response, the Throwable, or "code message" from whichever callback
        // fires; await returns once it is non-null.
        AtomicReference<Object> result = new AtomicReference<>();
        // Longitude is passed before latitude here; the trailing 0 is passed as is.
        ApiClient.requestGetBikes(this, LNG, LAT, 0, new ApiCallback<GetBikesResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, GetBikesResponse response) {
                result.set(response);
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                result.set(throwable);
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                result.set(statusCode + " " + message);
            }
        });
        // If a failure callback fired instead, this cast throws ClassCastException and the test
        // fails.
        List<Bike> bikes = ((GetBikesResponse) await(result)).results;
        assertFalse(bikes.isEmpty());
        // Starting at 0 makes every bike at least 0 m away and each no nearer than the one before
        // it, all within 1000 m.
        double last = 0;
        for (Bike bike : bikes) {
            // For a bike at 31.2305, 121.4738 this gives about 14.6 m (see metres).
            double d = metres(LAT, LNG, bike.latitude, bike.longitude);
            assertTrue(bike.code + " at " + d + " m", d >= last && d <= 1000);
            assertFalse(bike.isFaulty);
            last = d;
        }

        // The Rx look-up by lock codes, as the Bluetooth screens make it: a list of codes in one
        // comma-joined parameter.
        com.renladex.bike.model.request.Bike byLocks = com.renladex.bike.model.request.Bike.instance(
                null, null, Arrays.asList("2000001", "2000003"), Arrays.asList("20001", "20003"), 2);
        // The Rx form of the look-up; value blocks until the server answers or fails the test.
        GetBikesResponse found = value(ApiClient.requestGetBikes(this, byLocks));
        // Two lock codes in, two bikes out, in the same order as the codes and bike codes given.
        assertEquals(2, found.data.count);
        assertEquals("20001", found.data.items.get(0).code);
        assertEquals("20003", found.data.items.get(1).code);
    }

    @Test
    public void orderIsCreatedReadAndCancelled() {
        signIn(SEED_MOBILE);
        Order order = new Order();
        order.bikeCode = "10002";
        order.status = OrderStatus.Pending;
        order.billingCode = "Time30";
        // A new order is Pending with a positive countdown, which shows the server started timing
        // it.
        PutAndPostOrderResponse created = value(ApiClient.requestPostOrder(this, order));
        assertEquals(OrderStatus.Pending, created.data.status);
        assertEquals("10002", created.data.bikeCode);
        assertTrue(created.data.countdown > 0);

        Order query = new Order();
        // The order is read back by its id, sent as a string; exactly one match is expected.
        query.orderId = String.valueOf(created.data.id);
        GetOrderResponse read = value(ApiClient.requestGetOrder(this, query));
        assertEquals(1, read.data.count);
        assertEquals(created.data.id, read.data.items.get(0).id);

        Order cancel = new Order();
        cancel.orderId = String.valueOf(created.data.id);
        // Cancelling is a modify call that carries only the id and the new status.
        cancel.status = OrderStatus.Cancelled;
        PutAndPostOrderResponse cancelled = value(ApiClient.requestModifyOrder(this, cancel));
        assertEquals(OrderStatus.Cancelled, cancelled.data.status);
    }

    @Test
    public void lockAwayFromAStationIsRefusedWithTheServersCodeAndInsideOneChargesTheRide() {
        signIn(SEED_MOBILE);
        // Unlock as BluetoothUnlockActivity does: by lock code, single-ride billing.
        BikeCommandResponse unlocked = value(ApiClient.requestPostBikeCommand(
                new BikeCommand.Builder(BikeCommand.CommandCode.Unlock).lockCode("2000002").billingCode("Time30B").build()));
        // Lock code 2000002 resolves to bike 20002, the same bike the lock helper names, so unlock
        // and lock act on one ride.
        assertEquals("20002", unlocked.data.bikeCode);
        assertNotNull(unlocked.data.blueKey);
        assertTrue(unlocked.data.countDown > 0);

        // Lock as BikeStationActivity does, no station chosen: near a station, then far from any.
        assertEquals(47011, serviceError(ApiClient.requestPostBikeCommand(lock(0, 31.2330, 121.4705))).getCode());
        // A point farther from any station gets a different code. Both refusals leave the order
        // open, and only the station lock below closes it.
        assertEquals(47031, serviceError(ApiClient.requestPostBikeCommand(lock(0, 31.2450, 121.4900))).getCode());

        // Inside station 1: the order completes and the ride is billed.
        BikeCommandResponse locked = value(ApiClient.requestPostBikeCommand(lock(1, 31.2305, 121.4738)));
        Order query = new Order();
        query.orderId = locked.data.orderId;
        // Asking for bills and trips is what fills those lists on the returned item; without it
        // the size and amount checks would have nothing to read.
        query.includes = new OrderInclude[] {OrderInclude.bills, OrderInclude.trips};
        com.renladex.bike.model.response.Order.Item order = value(ApiClient.requestGetOrder(this, query)).data.items.get(0);
        // Unlock and lock must belong to the same order for the bill to be this ride's.
        assertEquals(unlocked.data.orderId, locked.data.orderId);
        assertEquals(OrderStatus.Completed, order.status);
        assertTrue(order.isValidParking);
        assertEquals(1, order.trips.size());
        // A single ride on the Time30B billing code is expected to cost 1.0, compared with a 0.001
        // tolerance.
        assertEquals(1.0, order.bills.get(0).amount, 0.001);
    }

    @Test
    public void userInfoIsTheSignedInMembers() {
        // A number other than the seed member's, so the user info holds that member's own
        // defaults.
        signIn("13900000001");
        UserInfoResponse info = value(ApiClient.getUserInfo());
        // The nickname is the mobile with its middle four digits masked: 13900000001 becomes
        // 139****0001.
        assertEquals("139****0001", info.data.nickName);
        assertFalse(info.data.isRealNameVerified);
        assertEquals(0, info.data.ongoingOrderId);
    }

    @Test
    public void uploadedImageIsServedAtTheReturnedUrl() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // These bytes must come back unchanged, so any re-encoding of the upload would fail the
        // comparison.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        UploadFileResponse uploaded = value(ApiClient.requestUploadImage(new UploadImageRequest(), Collections.singletonList(photo)));
        // The returned URL is fetched directly, outside Volley, so no looper idling is needed
        // here.
        HttpURLConnection connection = (HttpURLConnection) new URL(uploaded.data.url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            assertArrayEquals(bytes, out.toByteArray());
        }
    }

    @Test
    public void failuresReachTheSubscriberAsThrowables() throws Exception {
        // Login required and no session: the sign-in screen opens, the call ends on the client.
        Throwable notSignedIn = error(ApiClient.getUserInfo());
        // The call fails on the client with the not-signed-in code before any request reaches the
        // server.
        assertEquals(ApiClient.CODE_NOT_SIGNED_IN, ((ServiceThrowable) notSignedIn).getCode());
        assertEquals(ServiceThrowable.THROWABLERESON.CLIENT, ((ServiceThrowable) notSignedIn).getThrowablereson());
        // Guarded against null so that a missing sign-in screen shows up as an assertEquals
        // mismatch rather than a NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next == null ? null : next.getComponent().getClassName());

        // The server's own code (an unknown bike) as a ServiceThrowable.
        signIn(SEED_MOBILE);
        ServiceThrowable unknown = serviceError(ApiClient.requestPostBikeCommand(
                new BikeCommand.Builder(BikeCommand.CommandCode.Beep).bikeCode("99999").build()));
        // The server's own error code for the unknown bike 99999 comes back unchanged, marked as a
        // SERVER reason.
        assertEquals(4040, unknown.getCode());
        assertEquals(ServiceThrowable.THROWABLERESON.SERVER, unknown.getThrowablereson());

        // No server: a ClientThrowable.
        int closedPort;
        // Binds a free port and closes it at the end of the try block, so the request below finds
        // nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Throwable noServer = error(ApiClient.performRequestGET(false, "http://127.0.0.1:" + closedPort + "/bike/api/bikes?",
                this, null, GetBikesResponse.class));
        // The throwable's text goes into the message, so an unexpected type shows up in the
        // failure.
        assertTrue(String.valueOf(noServer), noServer instanceof ClientThrowable);
    }

    // ---- helpers ----

    private static BikeCommand lock(long stationId, double latitude, double longitude) {
        // Bike id and code are fixed to the bike unlocked in the ride test, with a non-forced lock
        // at the given point.
        BikeCommand.Builder builder = new BikeCommand.Builder(BikeCommand.CommandCode.Lock)
                .bikeId("2002")
                .bikeCode("20002")
                .billingCode("Time30B")
                .isForced(false)
                .latitude(latitude)
                .longitude(longitude);
        // A stationId of 0 means none is set, leaving the server to judge the lock by the
        // coordinates alone.
        if (stationId > 0) {
            builder.stationId(stationId);
        }
        return builder.build();
    }

    /** Signs in as the sign-in screen does: its request, then the library keeps the session. */
    private void signIn(String mobile) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Makes the sign-in screen's own request, so the session comes from the server just as it
        // would in the app.
        SDKApiClient.getInstance().performRequest(new SignInRequest(this, mobile, new ApiCallback<SignInResponse>() {
            @Override
            public void onSuccess(Map<String, String> headers, SignInResponse response) {
                result.set(response);
            }

            @Override
            public void onFailure(int statusCode, Map<String, String> headers, Throwable throwable, String message) {
                result.set(throwable);
            }

            @Override
            public void onApiStatusCode(int statusCode, Map<String, String> headers, String message) {
                result.set(statusCode + " " + message);
            }
        }));
        // Handing the response data to LoginLibrary stores the session; a failed sign-in makes
        // this cast throw instead.
        LoginLibrary.getInstance().onSignedIn(((SignInResponse) await(result)).data);
        assertTrue(LoginLibrary.getInstance().isUserSignedIn());
    }

    @SuppressWarnings("unchecked")
    private static <T extends ResponseModel> T value(Observable<T> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both onNext and onError write to the same reference; a Throwable in it then tells a
        // failure apart from a value.
        call.subscribe(result::set, result::set);
        Object answer = await(result);
        if (answer instanceof Throwable) {
            throw new AssertionError("call failed", (Throwable) answer);
        }
        return (T) answer;
    }

    private static Throwable error(Observable<?> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        // A success is stored as an AssertionError so it can be told apart from the expected error
        // and rethrown below.
        call.subscribe(v -> result.set(new AssertionError("expected an error, got " + v)), result::set);
        Object answer = await(result);
        if (answer instanceof AssertionError) {
            throw (AssertionError) answer;
        }
        return (Throwable) answer;
    }

    private static ServiceThrowable serviceError(Observable<?> call) {
        Throwable throwable = error(call);
        // The throwable's text goes into the message, so a ClientThrowable or other type is shown
        // when the check fails.
        assertTrue(String.valueOf(throwable), throwable instanceof ServiceThrowable);
        return (ServiceThrowable) throwable;
    }

    /** Volley answers on the main looper: idle it until the answer is there (10 s at most). */
    private static Object await(AtomicReference<Object> result) {
        // The deadline is 10 s of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Idles before sleeping, so an answer already queued costs no sleep, and sleeps 20 ms
            // only while nothing has arrived.
            shadowOf(Looper.getMainLooper()).idle();
            if (result.get() == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait as a test failure instead of being swallowed.
                    throw new AssertionError(e);
                }
            }
        }
        // On timeout the reference is still null and this assertion fails the test.
        assertNotNull("no answer within 10 s", result.get());
        return result.get();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        // The longitude difference is scaled by the cosine of the first latitude; at 31.2304° that
        // factor is about 0.855.
        double dLng = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians(lat1));
        // An equirectangular approximation with a 6371000 m Earth radius. For 0.0001° in both
        // latitude and longitude: 1.745e-6 rad and 1.492e-6 rad give sqrt(5.27e-12) = 2.30e-6,
        // which is about 14.6 m.
        return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
