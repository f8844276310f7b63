package com.renladex.bike.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地缓存目录. 有可用的 SD 卡时放在应用的外部缓存目录, 否则放在内部缓存目录; 取目录时会建好它.
 */
public class DiskCacheUtil {

    /**
     * Fresco 图片缓存的目录名, 与 MainApplication 给 Fresco 的 setBaseDirectoryName 一致.
     */
    private static final String DIR_FRESCO_IMAGE = "photos";
    private static final String DIR_DOWNLOAD_UPDATE_APK = "versions";
    private static final String DIR_UPLOAD_IMAGE = "upload";

    public static boolean isSdcardEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null;
    }

    /**
     * @return Fresco 磁盘缓存的上级目录
     */
    public static File getFrescoImageCacheParrent(Context context) {
        return getCacheRoot(context);
    }

    /**
     * @return Fresco 图片缓存的目录
     */
    public static String getFrescoImageCache(Context context) {
        return getDir(context, DIR_FRESCO_IMAGE);
    }

    /**
     * @return 下载更新 apk 的目录
     */
    public static String getDownloadUpdateApk(Context context) {
        return getDir(context, DIR_DOWNLOAD_UPDATE_APK);
    }

    /**
     * @return 待上传照片 (拍照, 压缩) 的目录
     */
    public static String getUploadImage(Context context) {
        return getDir(context, DIR_UPLOAD_IMAGE);
    }

    private static File getCacheRoot(Context context) {
        return isSdcardEnable(context) ? context.getExternalCacheDir() : context.getCacheDir();
    }

    private static String getDir(Context context, String name) {
        File dir = new File(getCacheRoot(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
