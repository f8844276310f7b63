/*
 * Waits for a shake, or a tap on "no response", and then opens BluetoothUnlockActivity with the
 * billing code. The other buttons lead to bike code entry or to a dialog of scanned locks. The
 * accelerometer listener is active only between onResume and onPause. Every path that opens
 * another screen also finishes this one.
 */
package com.renladex.bike.ui.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.BikeConfirmActivity;
import com.renladex.bike.ui.dialog.BluetoothDeviceDialog;
import com.renladex.bike.ui.unlock.BluetoothUnlockActivity;
import com.renladex.bike.ui.unlock.GetBikeCodeActivity;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shake to unlock a Bluetooth bike: a shake (or "no response") starts the unlock of the nearest
 * lock, "find Bluetooth myself" lists the locks around to pick one, and "input bike code" types
 * the code instead. The billing code from BikeConfirmActivity (CREATEORDER) is handed on.
 */
public class BluetoothShakeActivity extends BaseUiActivity implements SensorEventListener {

    /**
     * Acceleration, in m/s², above which a movement counts as a shake (gravity alone is 9.8).
     */
    private static final float SHAKE_THRESHOLD = 19f;

    SimpleDraweeView sdGif;
    LinearLayout llShake;
    ImageView shakeTop;
    ImageView shakeBottom;
    ImageView ivShakeFull;
    View rlShakeAni;
    View shakeNoneResponse;

    /**
     * The CREATEORDER extra from BikeConfirmActivity, passed unchanged to whichever screen comes
     * next; it is null if the intent lacks it.
     */
    private String createOrder;
    private SensorManager sensorManager;
    /**
     * Set by the first startUnlock call. The sensor keeps reporting many events during one shake,
     * and without this flag each of them would open another unlock screen.
     */
    private boolean unlockStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_shake);
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.title_bluetooth_shake);
        createOrder = getIntent().getStringExtra(BikeConfirmActivity.CREATEORDER);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device without an accelerometer gets no listener, so only the buttons can move on.
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        if (sensorManager != null) {
            // Unregistered on pause, so sensor events stop while the screen is not in front.
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // This is the length of the acceleration vector, gravity included. Example: lying flat at
        // rest, (0, 0, 9.8) gives 9.8, which is below 19. A jolt of (15, 10, 9.8) gives sqrt(225 +
        // 100 + 96.04), about 20.5, which is above 19, so the unlock starts.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
            startUnlock();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * With no device in the intent, BluetoothUnlockActivity scans for the nearest lock itself.
     */
    private void startUnlock() {
        if (unlockStarted) {
            return;
        }
        unlockStarted = true;
        Intent intent = new Intent(this, BluetoothUnlockActivity.class);
        intent.putExtra(BikeConfirmActivity.CREATEORDER, createOrder);
        startActivity(intent);
        // Finished so that back does not return to the shake screen.
        finish();
    }

    void shakeNoeResponse() {
        startUnlock();
    }

    void onClickInputBikeCode() {
        Intent intent = new Intent(this, GetBikeCodeActivity.class);
        intent.putExtra("bike_code_purpose", 2);
        intent.putExtra(BikeConfirmActivity.CREATEORDER, createOrder);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog shows at once and lists the server's bikes among the locks found in the search
     * signal range.
     */
    void onClickFindBluetoothSelf() {
        int maxRssi = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.searchMax;
        int minRssi = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.searchMin;
        // Picking a device opens BluetoothUnlockActivity for that device and closes this screen.
        BluetoothDeviceDialog dialog = BluetoothDeviceDialog.showDialog(getSupportFragmentManager(),
                new ArrayList<LLBluetoothDevice>(),
                device -> {
                    BluetoothUnlockActivity.launchForm(this, device);
                    finish();
                }, null);
        // The signal-range filter runs on the scan's emitting thread. observeOn moves only
        // addDevices and the error handling to the main thread, where the dialog can be touched.
        BluetoothLock.findBikeWithBluetooth(this, new LLBluetoothDeviceFilter(this), null)
                .map(devices -> BluetoothLock.removeUnStandard(devices, maxRssi, minRssi))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog::addDevices, throwable -> new ErrorCodeAction(this).call(throwable));
    }
}
