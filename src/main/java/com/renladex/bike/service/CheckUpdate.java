/*
 * IntentService that downloads a new app package on a background thread and then hands it to the
 * package installer. showLoadingDialog starts the service with a Version extra unless the static
 * isLoading shows a download. onHandleIntent calls downFile for a version with a URL. The download
 * thread streams the file into the update folder, posts ProgressEvent or DownloadApkFailedEvent on
 * EventBus, and calls downFinished, which clears isLoading and posts update on the main looper
 * after a finished download. An OnCancelVersionUpdateEvent interrupts that thread, and
 * isApkAlreadyLoaded and update read the same saved path.
 */
package com.renladex.bike.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.OnCancelVersionUpdateEvent;
import com.renladex.bike.event.ProgressEvent;
import com.renladex.bike.ui.version.CheckVersion;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DebugLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class CheckUpdate extends IntentService {
    public static String sDownloadUrl;
    /**
     * Set to STATUS_LATEST by the static block below.
     */
    public static int sCurrentStatus;
    private static final String APP_NAME = "gonbike.apk";
    private static final String INTENT_KEY_NEW_VERSION_INFO = "new_version_info";

    public static final int STATUS_LATEST = 0; //is latest version
    public static final int STATUS_NEED = 1; // need update
    public static final int STATUS_MANDERY = 2; // force update

    private static ImageView header;
    private static TextView product_manager;

    /**
     * Static so the static showLoadingDialog can see whether a download is running; downFile sets
     * it and downFinished clears it.
     */
    private static AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Kept so onEvent can interrupt a running download.
     */
    private Thread downloadThread;
    /**
     * Bound to the main looper so update starts the installer from the main thread rather than
     * from the worker or download thread.
     */
    private Handler mHandler;

    static {
        sCurrentStatus = STATUS_LATEST;
    }

    public CheckUpdate() {
        super("CheckUpdate");
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check keeps the same service object from being registered with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        // An exit extra ends without installing: downFinished(false, 3000) clears isLoading, and
        // its delayed runnable does nothing because bDone is false.
        try {
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                downFinished(false, 3000);
                return;
            }
        } catch (Exception e) {
        }
        // checkNow intents stop here and start no download.
        if (intent.getBooleanExtra("checkNow", false)) {
            return;
        }

        // Only a version with a non-empty URL starts a download; anything else leaves the service
        // idle.
        VersionResponse.Version versionInfo = intent.getParcelableExtra(INTENT_KEY_NEW_VERSION_INFO);
        if ((versionInfo != null) && !TextUtils.isEmpty(versionInfo.url))
            downFile(versionInfo);
    }

    /**
     * run() is called directly on cleanThread, so CheckVersion.cleanUserRespose runs on the thread
     * delivering the event, not on a new thread.
     */
    public void onEvent(OnCancelVersionUpdateEvent event) {
        // The interrupt is only checked between reads in the download loop, so the thread stops
        // after its current read returns.
        if ((downloadThread != null) && (downloadThread.isAlive())) {
            downloadThread.interrupt();
            downFinished(false, 0);
        }
        Thread cleanThread = new Thread() {
            static {
                ELibrary.getLibrary().i1("MjM0");
            }

            public void run() {
                CheckVersion.cleanUserRespose(CheckUpdate.this);
            }

        };
        cleanThread.run();
    }

    /**
     * Saves the file at versionInfo.url as APP_NAME, posting ProgressEvent each time the percent
     * grows; a failure posts DownloadApkFailedEvent, an interrupt (cancel) ends it quietly.
     */
    private void downFile(final VersionResponse.Version versionInfo) {
        // Set before the thread starts so a showLoadingDialog during the download sees a download
        // in progress.
        isLoading.set(true);
        downloadThread = new Thread() {
            static {
                ELibrary.getLibrary().i1("MjM1");
            }

            public void run() {
                File apkFile = new File(DiskCacheUtil.getDownloadUpdateApk(CheckUpdate.this), APP_NAME);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(versionInfo.url).openConnection();
                    // getContentLength returns -1 when the length is unknown; then total <= 0 and
                    // every computed percent is 0.
                    long total = connection.getContentLength();
                    // Starting at -1 makes the first chunk post even at 0%.
                    int percent = -1;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            // Returning here closes both streams through try-with-resources,
                            // leaves the partial file in place and skips downFinished, which
                            // onEvent has already called.
                            if (isInterrupted()) {
                                return;
                            }
                            out.write(buffer, 0, count);
                            done += count;
                            // done is a long, so done * 100 cannot overflow for large files. With
                            // total 2,000,000 and done 1,000,000 this gives 50, and a jump of
                            // several points posts only the newest value.
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            if (now > percent) {
                                percent = now;
                                EventBus.getDefault().post(new ProgressEvent(percent));
                            }
                        }
                    }
                    // Guarantees listeners see 100 when the length was unknown and every update
                    // was 0.
                    if (percent < 100) {
                        EventBus.getDefault().post(new ProgressEvent(100));
                    }
                    downFinished(true, 0);
                } catch (IOException e) {
                    DebugLog.w("update download failed: " + e);
                    // The partial file is deleted so update and isApkAlreadyLoaded do not pick it
                    // up.
                    apkFile.delete();
                    EventBus.getDefault().post(new DownloadApkFailedEvent(getString(R.string.version_download_failed)));
                    downFinished(false, 0);
                }
            }
        };
        downloadThread.start();
    }

    /**
     * After time ms, a done download goes to the installer.
     */
    private void downFinished(final boolean bDone, int time) {
        // Cleared at once, before the delay, so a new download can be started while the delayed
        // step still waits.
        isLoading.set(false);
        // The runnable goes to the main-looper handler; with time 0 the installer opens as soon as
        // the main thread is free.
        this.mHandler.postDelayed(new Runnable() {
            static {
                ELibrary.getLibrary().i1("MjM2");
            }

            public void run() {
                if (bDone) {
                    update(CheckUpdate.this);
                }
            }
        }, time);
    }


    public interface updateCheckResult {
        public void isCheck(int status);
    }


    /**
     * Compares code with the versionName inside the saved package. It returns false when the file
     * is missing or unreadable, since getPackageArchiveInfo then returns null.
     */
    public static boolean isApkAlreadyLoaded(String code, Context context) {
        String strSavePath = DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication());
        File apkFile = new File(strSavePath, APP_NAME); // 保存下载新版本apk的本地路径

        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (null != info) {
            String version = info.versionName;
            return CheckVersion.versionCodeEquals(code, version);
        }
        return false;
    }

    /**
     * Does nothing if the file is missing. FLAG_ACTIVITY_NEW_TASK is needed because this is also
     * called with the service, not an activity, as context.
     */
    public static void update(Context context) {

        String strSavePath = DiskCacheUtil.getDownloadUpdateApk(MainApplication.getApplication());
        File apkFile = new File(strSavePath, APP_NAME); // 保存下载新版本apk的本地路径

        if (!apkFile.exists()) {
            DebugLog.w("文件不存在.");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Starts this service with the version unless isLoading shows a download in progress, in which
     * case the request is only logged.
     */
    public static void showLoadingDialog(Context context, VersionResponse.Version version) {
        if (isLoading.get()) {
            DebugLog.d("already loading, please wait...");
        } else {
            Intent intent = new Intent(context, CheckUpdate.class);
            intent.putExtra(INTENT_KEY_NEW_VERSION_INFO, version);
            context.startService(intent);
        }
    }
}
