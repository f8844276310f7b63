/*
 * IntentService that empties the app's cache folders and reports how many bytes they held.
 * startActionCache sends the CLEARCACHE action, and onHandleIntent passes it to handleTask, whose
 * own thread calls clearCache(Context). That method sums the Fresco image cache, the update
 * download folder, the upload-image folder when the sd card is usable, the photos and versions
 * folders in getCacheDir, and the Volley disk cache. The recursive clearCache(File, boolean) both
 * measures and, when asked, deletes.
 */
package com.renladex.bike.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renladex.bike.util.DiskCacheUtil;
import com.android.volley.toolbox.DiskBasedCache;
import com.edog.ELibrary;
import com.luluyou.loginlib.api.SDKApiClient;
import com.luluyou.loginlib.util.DebugLog;

import java.io.File;

public class CleanCacheService extends IntentService {

    private static final String ACTION_CLEARCACHE = "com.renladex.bike.taskservice.action.CLEARCACHE";

    static {
        ELibrary.getLibrary().i1("MjM4");
    }

    // Lets CleanCacheService$1 run the private cleanup on this service.
    static long runClearCache(CleanCacheService service, Context context) {
        return service.clearCache(context);
    }

    public static void startActionCache(Context context) {
        context.startService(new Intent(context, CleanCacheService.class).setAction(ACTION_CLEARCACHE));
    }

    public CleanCacheService() {
        super("CleanCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and any other action do nothing.
        if (intent != null && ACTION_CLEARCACHE.equals(intent.getAction())) {
            handleTask();
        }
    }

    /**
     * Cleans on a thread of its own, which posts CleanCache with the bytes freed.
     */
    private void handleTask() {
        new CleanCacheService$1(this).start();
    }

    private long clearCache(Context context) {
        long cleanSize = 0;
        cleanSize += cleanFrescoImage(context);
        cleanSize += clearCache(new File(DiskCacheUtil.getDownloadUpdateApk(context)));
        // The upload-image folder is cleaned only when DiskCacheUtil reports the sd card as
        // usable.
        if (DiskCacheUtil.isSdcardEnable(context)) {
            cleanSize += clearCache(new File(DiskCacheUtil.getUploadImage(context)));
        }
        cleanSize += maybeClearCacheDir(context);
        cleanSize += cleanVolleyCache();
        return cleanSize;
    }

    private long cleanVolleyCache() {
        long cleanSize = 0;
        try {
            DiskBasedCache cache = (DiskBasedCache) SDKApiClient.getInstance().getmRequestQueue().getCache();
            // Volley stores each key as a file inside its cache folder, so the parent of the empty
            // key's file is that folder.
            final File file = cache.getFileForKey("").getParentFile();
            final long filelength = file.length();
            // Files are only measured here (erase false), and cache.clear deletes them. Files of
            // 4096 and 1024 bytes in a folder of length 4096 give 4096 + 1024 + 4096 − 4096 =
            // 5120; an empty folder gives max(0, 0) = 0.
            cleanSize += Math.max(0, clearCache(file, false) - filelength);
            cache.clear();
        } catch (Exception ee) {
            DebugLog.e(ee.getMessage());
        }
        // Cleared again outside the try so the cache is emptied even when the cast or the
        // measuring threw.
        SDKApiClient.getInstance().getmRequestQueue().getCache().clear();
        return cleanSize;
    }

    /**
     * Only the photos and versions subfolders of getCacheDir are touched; anything else there
     * stays.
     */
    private long maybeClearCacheDir(Context context) {
        long cleanSize = 0;
        File cacheDir = context.getCacheDir();

        File photoCacheDir = new File(cacheDir, "photos");
        if (photoCacheDir.exists()) {
            cleanSize += clearCache(photoCacheDir);
        }
        File versionDir = new File(cacheDir, "versions");
        if (versionDir.exists()) {
            cleanSize += clearCache(versionDir);
        }
        return cleanSize;
    }

    /**
     * Returns the sum of file lengths plus each folder's own length(). With erase, it deletes each
     * child after measuring it, and deletes the root only when the root was already empty.
     */
    private long clearCache(File rootFile, boolean erase) {
        long cleanSize = 0;
        // A missing path, or a plain file for which listFiles returns null, counts as 0.
        if ((rootFile == null) || !rootFile.exists())
            return cleanSize;
        File[] files = rootFile.listFiles();
        if (files == null)
            return cleanSize;

        if (files.length == 0) {
            if (erase) rootFile.delete();
            return cleanSize + rootFile.length();
        }

        for (File s : files) {
            if (s.isDirectory())
                cleanSize += clearCache(s, erase);
            else
                cleanSize += s.length();
            // The recursive call has already emptied a sub-folder, so deleting it afterwards can
            // succeed.
            if (erase) s.delete();
        }
        cleanSize += rootFile.length();
        return cleanSize;
    }

    /**
     * Measure-and-delete form, used by every cache except Volley's.
     */
    private long clearCache(File rootFile) {
        return clearCache(rootFile, true);
    }

    private long cleanFrescoImage(Context context) {
        return clearCache(new File(DiskCacheUtil.getFrescoImageCache(context)));
    }
}
