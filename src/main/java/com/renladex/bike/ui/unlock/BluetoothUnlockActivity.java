/*
 * Runs the Bluetooth unlock screen. It takes the lock devices passed in the launch intent, or, if
 * there are none, scans for nearby locks filtered by signal strength and the current order's lock
 * code. It then asks the server for an unlock command and uses the returned key to drive the lock
 * over BLE. While it waits, a progress bar paced by the server's countDown keeps moving; the
 * lock's reply bytes, a timeout or a BLE error then choose between the success path (order update,
 * vibration, return to the main screen) and one of several failure dialogs. The command and unlock
 * subscriptions share one list, so a lock reply, a failure or onDestroy can cancel them together,
 * and UI work from Rx callbacks is posted through ivAnim so it runs on the main thread.
 */
package com.renladex.bike.ui.unlock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.BluetoothLock;
import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.api.throwable.ClientThrowable;
import com.renladex.bike.api.throwable.ServiceThrowable;
import com.renladex.bike.api.volleyrequest.ReportBikeError;
import com.renladex.bike.api.volleyresponse.BikeCommandResponse;
import com.renladex.bike.api.volleyresponse.GetBikesResponse;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.model.enums.LockStatus;
import com.renladex.bike.model.request.BikeCommand;
import com.renladex.bike.model.request.Order;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.ui.home.BikeManager;
import com.renladex.bike.util.AESUtils;
import com.renladex.bike.util.LLBluetoothDeviceFilter;
import com.renladex.bike.util.Util;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.ListUtil;
import com.luluyou.loginlib.util.ToastUtil;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.exceptions.BleGattOperationType;

import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The device list, the current device and the server's unlock response are fields shared by the
 * scan callback, the unlock chain, the animation runnable and the dialogs.
 */
public class BluetoothUnlockActivity extends BaseUiActivity {

    /**
     * Intent extra key used by launchForm to write the parcelable device list and by onCreate to
     * read it back.
     */
    private static final String LLBLUETOOTHDEVICE = "LLBLUETOOTHDEVICE";
    @BindView(R.id.anim) ImageView ivAnim;
    @BindView(R.id.iv_success) ImageView ivSuccess;
    @BindView(R.id.tv_bikecode) TextView tvBikeCode;
    @BindView(R.id.unlock_progress) ProgressBar progressBar;
    @BindView(R.id.vs_state) ViewSwitcher vsState;
    @BindView(R.id.tv_state) TextView tvState;
    private boolean unlock = false;


    /**
     * Wraps one device in a one-element list so both entry points produce the same intent;
     * onCreate then unlocks that device at once, without scanning.
     */
    public static void launchForm(Context context, LLBluetoothDevice device) {
        List<LLBluetoothDevice> list = new ArrayList<>();
        list.add(device);
        launchForm(context, list);
    }

    /**
     * The list travels as a parcelable ArrayList extra; if onCreate reads back null or an empty
     * list, it falls back to a BLE scan.
     */
    public static void launchForm(Context context, List<LLBluetoothDevice> devices) {
        Intent intent = new Intent(context, BluetoothUnlockActivity.class);
        intent.putParcelableArrayListExtra(LLBLUETOOTHDEVICE, (ArrayList<? extends Parcelable>) devices);
        context.startActivity(intent);
    }

    /**
     * Candidate devices, taken from the intent or replaced by the sorted scan result; each call to
     * unlock in this class passes index 0, and that includes the retry button.
     */
    private List<LLBluetoothDevice> device;
    /**
     * Set from the server reply before the BLE unlock starts; the animation pacing, error reports,
     * the order update and the timeout bike lookup all read its data.
     */
    BikeCommandResponse bikeCommandResponse;

    private RxBleConnection rxBleConnection;
    /**
     * The device currently being unlocked, kept so updateOrderStates can derive the same lock code
     * from its name.
     */
    private LLBluetoothDevice curDevice;
    /**
     * Subscriptions for the command request and the BLE unlock, cancelled as a group by the reply
     * handler, unlockFailedAction and onDestroy.
     */
    List<Subscription> subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else in this method, because the direct unlock at the end of
        // onCreate adds to it at once.
        subscriptions = new ArrayList<>();
        navigationBar.setTitleText(R.string.bluetooth_unlock_title);
        // Together with the empty onBackPressed, the user leaves this screen only through a dialog
        // button or a successful unlock.
        navigationBar.hideBackView();
        setContentView(R.layout.activity_bluetooth_unlock);
        ButterKnife.bind(this);
        device = getIntent().getParcelableArrayListExtra(LLBLUETOOTHDEVICE);
        // Fetched before any unlock starts, because unlockSuccess vibrates through it.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The animation starts before the scan or the request, so startAnimTime marks when waiting
        // began, and both the BLE timeout and the bar pacing count from it.
        startUnlockAnim();
        // With no devices passed in, the scan uses RSSI bounds from app settings; pointLockCode
        // gets the current bike's lock code while a confirmed order exists, and null otherwise.
        if (device == null || device.size() == 0) {
            int maxRssi = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.shakeMax;
            int minRssi = AppSettings.getInstance().getAppSettings().bluetoothReceptionRange.shakeMin;
            BluetoothLock.findDevice(this, new LLBluetoothDeviceFilter(this).pointLockCode(getCurLockCode())
                    .maxRssi(maxRssi).minRssi(minRssi))
                    .flatMap(new Func1<Map<String, LLBluetoothDevice>, Observable<List<LLBluetoothDevice>>>() {
                        @Override
                        public Observable<List<LLBluetoothDevice>> call(
                                Map<String, LLBluetoothDevice> llBluetoothDeviceMap) {
                            // The scan emits a map of devices; its values are copied into a list
                            // and sorted with RssiComparator, so fillDeviceList unlocks whichever
                            // device sorts first.
                            List<LLBluetoothDevice> llBluetoothDevices = new ArrayList<LLBluetoothDevice>(llBluetoothDeviceMap.values());
                            Collections.sort(llBluetoothDevices, new LLBluetoothDevice.RssiComparator());
                            return Observable.just(llBluetoothDevices);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(fillDeviceList(), onScanError());
        } else {
            unlock(device.get(0));
        }
    }

    private Action1<List<LLBluetoothDevice>> fillDeviceList() {
        return new Action1<List<LLBluetoothDevice>>() {
            @Override public void call(List<LLBluetoothDevice> bluetoothDevices) {
                // Replacing the field means a later retry from showUnlockTimeoutDialog reuses the
                // first scanned device.
                device = bluetoothDevices;
                if (device != null && device.size() > 0) {
                    unlock(device.get(0));
                } else {
                    // A null or empty scan result shows the no-device dialog, posted through
                    // ivAnim so it runs on the main thread.
                    ivAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoneBluetoothDevice(getContext());
                        }
                    });
                }
            }

        };
    }

    /**
     * Any scan error leads to the same no-device dialog as finding nothing.
     */
    private Action1<Throwable> onScanError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ivAnim.post(new Runnable() {
                    @Override
                    public void run() {
                        showNoneBluetoothDevice(getContext());
                    }
                });
            }
        };
    }

    /**
     * Overriding without calling super ignores the back key, so an unlock in progress cannot be
     * left this way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Set when the lock sends any reply; unlockFailedAction checks it so that an error arriving
     * after a reply reports nothing and shows no dialog.
     */
    boolean hasGetBluetoothNotify;

    /**
     * Two steps: first the server command request, then, with the blueKey from its reply, the BLE
     * unlock, whose timeout is the part of countDown that is left.
     */
    private void unlock(LLBluetoothDevice device) {
        this.curDevice = device;
        // The lock code comes from the device name after its first three characters. Single-bike
        // mode uses the fixed billing code; otherwise the billing code comes from the rental rules
        // for the device's bike.
        BikeCommand bikeCommand = new BikeCommand.Builder(BikeCommand.CommandCode.Unlock)
                .lockCode(LLBluetoothDevice.getLockCode(device.device.getName().substring(3)))
                .billingCode(BikeManager.getInstance().isSingleBike() ? "Time30B" : BikeManager.getInstance().getCurRentalBillingRules(device.bike).code)
                .build();
        subscriptions.add(ApiClient.requestPostBikeCommand(bikeCommand).subscribe(
                new Action1<BikeCommandResponse>() {
                    @Override
                    public void call(BikeCommandResponse bikeCommandResponse) {
                        BluetoothUnlockActivity.this.bikeCommandResponse = bikeCommandResponse;
                        // Whole seconds since startAnimTime, found by integer division. They are
                        // subtracted from countDown so the BLE timeout ends with the server's
                        // countdown: with countDown 30 and a request that took 4.7 s, waitTime is
                        // 4 and the timeout is 26 s.
                        waitTime = (System.currentTimeMillis() - startAnimTime) / 1000;
                        // The lock is built with the shared BLE client and the key from the reply,
                        // then registered as the current lock in BikeManager.
                        BluetoothLock bluetoothLock = new BluetoothLock(getContext(), device,
                                MainApplication.bleClient, bikeCommandResponse.data.blueKey);
                        BikeManager.getInstance().setCurBluetoothLock(bluetoothLock);
                        subscriptions.add(bluetoothLock
                                .unlock()
                                .timeout(bikeCommandResponse.data.countDown - waitTime, TimeUnit
                                        .SECONDS)
                                .subscribe(new Action1<byte[]>() {
                                               @Override
                                               public void call(final byte[] bytes) {
                                                   // Set before the UI work is posted, so that if
                                                   // unlockFailedAction runs after this it skips both
                                                   // the error report and the dialogs.
                                                   hasGetBluetoothNotify = true;
                                                   ivAnim.post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           // Cancels the command and unlock subscriptions at
                                                           // the first reply, so the timeout can no longer
                                                           // fire.
                                                           for (Subscription sb : subscriptions) {
                                                               if (!sb.isUnsubscribed()) {
                                                                   sb.unsubscribe();
                                                               }
                                                           }
                                                           stopUnlockAnim();
                                                           // 解析收到的返回结果
                                                           String code = AESUtils.toHex(bytes);
                                                           if ("0200".equals(code.trim())) {
                                                               //开锁成功
                                                               unlockSuccess();
                                                           } else if ("0100".equals(code.trim())) {
                                                               reportBikeError(code);
                                                               ivAnim.post(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       DialogUtil.showDialogOk(getContext(),
                                                                               "Fuck!!!Why response the code:" + code,
                                                                               ",I can do nothing for you", "Try again", false,
                                                                               new View.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(View view) {
                                                                                       finish();
                                                                                   }
                                                                               });
                                                                   }
                                                               });

                                                           } else {
                                                               //发现了未知的错误信息，向服务器反馈
                                                               reportBikeError(code);
                                                               ivAnim.post(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       showUnlockError();
                                                                   }
                                                               });
                                                           }
                                                       }
                                                   });
                                               }
                                           }, unlockFailedAction
                                )
                        );
                    }
                }, new ErrorCodeAction(BluetoothUnlockActivity.this){
                    // Handles errors from the command request. Each override calls the base
                    // handler first; the cancel and OK buttons then close the screen.
                    @Override
                    public void onClickCancel(Throwable throwabl) {
                        super.onClickCancel(throwabl);
                        finish();
                    }

                    @Override
                    public void onClickOK(Throwable throwable) {
                        super.onClickOK(throwable);
                        finish();
                    }

                    @Override
                    public void callService(ServiceThrowable throwable, boolean dispose) {
                        super.callService(throwable, dispose);
                        // When dispose is false, the service error's message is toasted and the
                        // screen closes; otherwise only the base handler acts.
                        if(!dispose){
                            ToastUtil.showToast(throwable.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void callClient(ClientThrowable throwable, boolean dispose) {
                        super.callClient(throwable,dispose);
                        // Client-side failures get a timeout dialog that cannot be cancelled; its
                        // only button ends the screen.
                        CommonDialog.Params params = CommonDialog.paramsBuilder( BluetoothUnlockActivity.this.getContext())
                                .setCancelable(false)
                                .setTitle(getString(R.string.unlock_time_out))
                                .setMessage(getString(R.string.dialog_message_time_out_no_network))
                                .setOkButton(getString(R.string.P0_4_D2_3), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                })
                                .build();
                        CommonDialog.show(BluetoothUnlockActivity.this.getContext(),params);
                    }


                }));
    }

    /**
     * Error path of the BLE unlock. It cancels all listed subscriptions; unless a lock reply
     * already arrived, it reports code "8000" and then picks a response by error type.
     */
    private Action1<Throwable> unlockFailedAction = new Action1<Throwable>() {
        @Override
        public void call(final Throwable throwable) {
            //开锁时被打断
            throwable.printStackTrace();
            for (Subscription subscription : subscriptions) {
                // Entries are checked for null before unsubscribing.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            if (!hasGetBluetoothNotify) {
                reportBikeError("8000");
                // On timeout the lock may still have opened, so the server is asked for the bike
                // by its code. If the first item comes back not locked, this counts as success;
                // otherwise, or if the request fails, the timeout dialog offers a retry.
                if (throwable instanceof TimeoutException) {
                    //开锁超时，再次获取或者锁是否是关闭的
                    com.renladex.bike.model.request.Bike bike = new com.renladex.bike.model
                            .request.Bike();
                    // The bike code from the command reply is the lookup key, so this path
                    // requires that reply to have arrived.
                    bike.bikeCode = bikeCommandResponse.data.bikeCode;
                    ApiClient.requestGetBikes(this, bike).subscribe(new Action1<GetBikesResponse>() {
                        @Override
                        public void call(GetBikesResponse getBikesResponse) {
                            // Only the first returned item is checked; an empty list gives null,
                            // which leads to the timeout dialog.
                            Bike bike = ListUtil.getFirst(getBikesResponse.data.items);
                            if (bike != null && !bike.isLocked) {
                                stopUnlockAnim();
                                ivAnim.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        unlockSuccess();
                                    }
                                });
                            } else {
                                ivAnim.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showUnlockTimeoutDialog();
                                    }
                                });
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ivAnim.post(new Runnable() {
                                @Override
                                public void run() {
                                    showUnlockTimeoutDialog();
                                }
                            });
                        }
                    });
                    throwable.printStackTrace();
                } else if (throwable instanceof BleDisconnectedException) {
                    ivAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoneBluetoothDevice(getContext());
                        }
                    });
                    throwable.printStackTrace();
                } else {
                    // A GATT error of type CONNECTION_STATE shows the no-device dialog and
                    // returns; other GATT errors fall through to the generic unlock error dialog
                    // below.
                    if (throwable instanceof BleGattException) {
                        BleGattException exception = (BleGattException) throwable;
                        if (exception.getBleGattOperationType() == BleGattOperationType
                                .CONNECTION_STATE) {
                            ivAnim.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 致命错误，蓝牙处于无法使用的状态，
                                    showNoneBluetoothDevice(getContext());
                                }
                            });
                            return;
                        }
                    } else if (throwable instanceof InvalidKeyException) {
                        //蓝牙秘钥长度不够
                        CommonDialog.Params params = new CommonDialog.Params.Builder(getContext())
                                .setCancelable(false)
                                .setTitle("秘钥长度不够")
                                .setMessage(throwable.getMessage())
                                .setOkButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .build();
                        CommonDialog.show(getContext(), params);
                        return;
                    }
                    // Any other error type ends here, with the unlock error dialog.
                    ivAnim.post(new Runnable() {
                        @Override
                        public void run() {
                            showUnlockError();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the animation callbacks and cancels the listed subscriptions, so their callbacks
        // no longer reach this screen's views.
        super.onDestroy();
        stopUnlockAnim();
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Created while the activity is built, so it posts aniRunnable to the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Set when the activity is built, then reset by startUnlockAnim and by the retry button, so
     * each try is timed from its own start.
     */
    long startAnimTime = System.currentTimeMillis();
    /**
     * unlock writes whole seconds here for the BLE timeout, and aniRunnable writes milliseconds
     * for its pacing; each reader uses the value it has just written.
     */
    private long waitTime;
    /**
     * Moves the bar one step per tick. The delay is 200 ms until the server reply arrives; after
     * that it is paced so the bar reaches 80% at 40% of countDown and fills the rest over the time
     * remaining.
     */
    private Runnable aniRunnable = new Runnable() {
        // speed is the delay before the next tick; fastSpeed and slowSpeed are each computed once,
        // and zero means not yet computed.
        private int speed = 0;
        private int fastSpeed = 0;
        private int slowSpeed = 0;

        @Override
        public void run() {
            progressBar.setProgress(progressBar.getProgress() + 1);
            if (bikeCommandResponse != null) {
                waitTime = System.currentTimeMillis() - startAnimTime;
                // With a max of 100, fastProgress is 80.
                int fastProgress = (int) (progressBar.getMax() * 0.8);
                // First phase: the rest of the 40% time budget is spread over the steps still left
                // before fastProgress.
                if (fastProgress > progressBar.getProgress() && fastSpeed == 0) {
                    //第一阶段加速阶段
                    int residueTimeMillis = (int) ((bikeCommandResponse.data.countDown * 1000 *
                            0.4) - waitTime);
                    if (residueTimeMillis > 0) {
                        //剩余的匀速增长的进度条总个数
                        int animProgress = fastProgress - progressBar.getProgress();
                        fastSpeed = residueTimeMillis / animProgress;
                    } else {
                        //已经超过了预估的时间，进度条直接拉到大速加速模式
                        progressBar.setProgress(fastProgress);
                    }
                    speed = fastSpeed;
                } else {
                    // Second phase, computed once: the milliseconds left in countDown spread over
                    // the last 20% of the bar. Example: countDown 30, 12000 ms gone, max 100 gives
                    // 18000 / 20 = 900 ms per step.
                    if (slowSpeed == 0 && fastProgress <= progressBar.getProgress()) {
                        int residueProgress = progressBar.getMax() - fastProgress;
                        if (residueProgress > 0) {
                            long residueTimeMillis = (long) ((bikeCommandResponse.data
                                    .countDown * 1000) - waitTime);
                            slowSpeed = (int) (residueTimeMillis / residueProgress);
                            speed = slowSpeed;
                        } else {
                            handler.removeCallbacks(this);
                        }
                    }
                }
            } else {
                // No server reply yet, so the bar moves at a fixed 200 ms per step.
                speed = 200;
            }
            // The runnable reschedules itself on each tick; stopUnlockAnim removes it.
            handler.postDelayed(this, speed);
        }

    };

    private Vibrator vibrator;

    // 返回到首页
    final void unlockSuccess() {
        // Updates the order (which returns to the main screen either way), plays the success
        // animation, vibrates and shows the label with the bike code.
        unlock = true;
        updateOrderStates();
        startUnlockSuccessAnim();
        // The pattern alternates a 100 ms pause with 200 ms of vibration, three times; -1 means it
        // does not repeat.
        vibrator.vibrate(new long[]{100, 200, 100, 200, 100, 200}, -1);  // 执行震动
        tvState.setText(R.string.unlock_success);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string
                .has_unlock_success));
        SpannableString bikeCodeSpan = new SpannableString(bikeCommandResponse.data.bikeCode);
        // The bike code goes after two spaces at an absolute size taken from big_title_1; false
        // means the size is in pixels, not dips.
        bikeCodeSpan.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize
                        (R.dimen.big_title_1), false), 0, bikeCodeSpan.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.append("  ");
        ssb.append(bikeCodeSpan);
        tvBikeCode.setText(ssb);
    }

    /**
     * The report is sent and its result is never used: both callbacks are empty, so success and
     * failure are ignored. It carries the bike code from the command reply and the raw code
     * string.
     */
    final void reportBikeError(String code) {
        ReportBikeError error = new ReportBikeError();
        error.BikeCode = bikeCommandResponse.data.bikeCode;
        error.Code = ReportBikeError.ErrorType.UnlockError;
        error.Data = code;
        ApiClient.reportUnlockError(error).subscribe(new Action1<ResponseModel>() {
            @Override
            public void call(ResponseModel reponseModel) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Marks the order's lock as open on the server; on success or failure the app returns to the
     * main screen after 1200 ms, so a server error does not keep the user here.
     */
    private void updateOrderStates() {
        Order orderParams = new Order();
        orderParams.orderId = bikeCommandResponse.data.orderId;
        orderParams.lockStatus = LockStatus.Open;
        // Uses the same lock-code derivation from the device name as unlock, applied to curDevice.
        orderParams.lockCode = LLBluetoothDevice.getLockCode(curDevice.device.getName().substring
                (3));
        ApiClient.updateBike(orderParams).subscribe(new Action1<GetBikesResponse>() {
            @Override
            public void call(GetBikesResponse getBikesResponse) {
                ivAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.launchFrom(getContext());
                    }
                }, 1200);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ivAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.launchFrom(getContext());
                    }
                }, 1200);
            }
        });

    }

    // 开始开锁动画
    private void startUnlockAnim() {
        // Resets the start time so the bar pacing and the next BLE timeout count from this point.
        startAnimTime = System.currentTimeMillis();
        // Child 0 is the in-progress view; startUnlockSuccessAnim switches to child 1.
        vsState.setDisplayedChild(0);
        Drawable ivAnimDraw = ivAnim.getDrawable();
        if (ivAnimDraw != null && AnimationDrawable.class.isInstance(ivAnimDraw)) {
            ((AnimationDrawable) ivAnimDraw).start();
        }
        progressBar.setProgress(0);
        // Runs the first tick at once; afterwards aniRunnable reschedules itself.
        handler.post(aniRunnable);
    }

    // 停止开锁动画
    final void stopUnlockAnim() {
        // Can be called more than once; removing the callbacks freezes the bar where it is.
        Drawable ivAnimDraw = ivAnim.getDrawable();
        if (ivAnimDraw != null && AnimationDrawable.class.isInstance(ivAnimDraw)) {
            ((AnimationDrawable) ivAnimDraw).stop();
        }
        handler.removeCallbacks(aniRunnable);
    }

    // 开始开锁成功动画
    private void startUnlockSuccessAnim() {
        // Fills the bar before switching to the success view, whatever progress the animation had
        // reached.
        progressBar.setProgress(progressBar.getMax());
        vsState.setDisplayedChild(1);
        Drawable ivSuccessDraw = ivSuccess.getDrawable();
        if (ivSuccessDraw != null && AnimationDrawable.class.isInstance(ivSuccessDraw)) {
            ((AnimationDrawable) ivSuccessDraw).start();
        }
    }

    /**
     * Gives the current bike's lock code only while getCurBike finds a confirmed order, and null
     * otherwise.
     */
    private String getCurLockCode() {
        Bike curBike = getCurBike();
        return curBike != null ? BikeManager.getInstance().getCurBike().lockCode : null;
    }

    /**
     * The bike counts only if a current bike exists and the current order's status is Confirmed.
     */
    private Bike getCurBike() {
        return (BikeManager.getInstance().getCurBike() != null && BikeManager.getInstance().getCurOrder() != null
                && BikeManager.getInstance().getCurOrder().status == OrderStatus.Confirmed) ? BikeManager.getInstance().getCurBike() : null;
    }

    // 显示没有要开锁的蓝牙设备的提示
    final void showNoneBluetoothDevice(Context context) {
        // Two exits: OK closes the screen, and the cancel button opens GetBikeCodeActivity with
        // purpose 2, passing on the CREATEORDER extra from this screen's intent.
        CommonDialog.Params params = new CommonDialog.Params.Builder(context)
                .setTitle(R.string.unlock_un_find_device)
                .setMessage(R.string.bluetooth_shake_please_close_bike_re_unlock)
                .setOkButton(R.string.i_konw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCancelButton(R.string.unfind_device_scan_unlock, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GetBikeCodeActivity.class);
                        intent.putExtra("bike_code_purpose", 2);
                        intent.putExtra("CREATEORDER",getIntent().getStringExtra("CREATEORDER"));
                        startActivity(intent);
                        finish();
                    }
                })
                .build();
        CommonDialog.show(context, params);
    }

    // 弹出开锁失败提示
    final void showUnlockError() {
        //tel前面的account值，从AppSettings里面获得
        if (BikeManager.getInstance().getCurOrder() != null && BikeManager.getInstance().getCurOrder().status == OrderStatus.Confirmed && !BikeManager.orderIsSingleBike(BikeManager.getInstance().getCurOrder())) {
            String tel = AppSettings.getInstance().getAppSettings().tel;
            CommonDialog.Params params = CommonDialog.paramsBuilder(getContext())
                    .setTitle(R.string.dialog_title_lock_error)
                    .setMessage(getString(R.string.dialog_message_lock_error_format, tel))
                    .setCancelButton(R.string.return_home, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MainActivity.launchFrom(getContext());
                        }
                    })
                    .setOkButton(R.string.call_customer_service, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The screen is finished before the dial call, so the phone call
                            // starts as this screen closes.
                            finish();
                            Util.callServiceTel(getContext());
                        }
                    }).build();
            CommonDialog.show(getContext(), params);
        } else {
            CommonDialog.show(getContext(), CommonDialog.paramsBuilder(getContext())
                    .setTitle(R.string.dialog_unlock_failed)
                    .setMessage("单车可能出现了故障,请尝试开锁其他单车")
                    .setOkButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .build());
        }
    }

    final void showUnlockTimeoutDialog() {
        // This dialog cannot be cancelled, so the user must choose between returning home and
        // retrying.
        CommonDialog.Params params = new CommonDialog.Params.Builder(getContext())
                .setCancelable(false)
                .setTitle("开锁超时了")
                .setMessage("请尝试重新开锁")
                .setCancelButton("返回首页", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes back to the main screen without calling finish here.
                        MainActivity.launchFrom(BluetoothUnlockActivity.this);
                    }
                })
                .setOkButton("重新开锁", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retries with the same first device and sends a new unlock command; its
                        // countDown is measured from now, not from the first try.
                        startAnimTime = System.currentTimeMillis();
                        unlock(device.get(0));
                    }
                })
                .build();
        CommonDialog.show(getContext(), params);
    }

}
