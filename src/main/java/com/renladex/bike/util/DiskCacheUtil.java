package com.renladex.bike.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地缓存目录. 有可用的 SD 卡时放在应用的外部缓存目录, 否则放在内部缓存目录; 取目录时会建好它.
 */
public class DiskCacheUtil {

    /**
     * 图片缓存的目录名: 欢迎页广告图放在这里, Fresco 的磁盘缓存 (MainApplication 给的 setBaseDirectoryName) 在它下面.
     * Fresco 在它的目录里找不到自己的版本目录时会删掉整个目录, 所以广告图不放在它的目录里.
     */
    private static final String DIR_FRESCO_IMAGE = "photos";
    private static final String DIR_DOWNLOAD_UPDATE_APK = "versions";
    private static final String DIR_UPLOAD_IMAGE = "upload";

    public static boolean isSdcardEnable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null;
    }

    /**
     * @return Fresco 磁盘缓存的上级目录, 即图片缓存目录
     */
    public static File getFrescoImageCacheParrent(Context context) {
        return new File(getFrescoImageCache(context));
    }

    /**
     * @return 图片缓存的目录 (欢迎页广告图和 Fresco 的磁盘缓存)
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
