/*
 * Turns photos into bytes or into smaller JPEG files ready for upload. Compression decodes only
 * the bounds first, picks a power-of-two sample size, decodes the image, scales it down to the
 * exact limit, then writes it under DiskCacheUtil's upload directory. The observable wrapper
 * defers all of that work until subscription.
 */
package com.renladex.bike.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 图片处理.
 */
public class BitmapUtil {

    /**
     * 压缩后照片的长边最大像素.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality passed to Bitmap.compress for the upload copy, on the 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * @return 图片的 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 把照片缩到长边不超过 {@value #MAX_SIDE} 像素, 存成 JPEG 到上传目录.
     * 订阅时才在订阅的线程上压缩; 读不了或写不了时发出错误.
     *
     * @return 压缩后的文件路径
     */
    public static Observable<String> compressBitmapObservable(final Context context, final String path) {
        // fromCallable runs nothing until subscribed, and any IOException thrown inside reaches
        // the subscriber as onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return compressBitmap(context, path);
            }
        });
    }

    private static String compressBitmap(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels, so huge
        // photos cost no memory here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is missing or not an image gives no positive size, so it is rejected before
        // the full decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would still keep the long side at or above
        // the limit. Example: 4000x3000 gives 4000/2 = 2000 ≥ 1280, so 2; then 4000/4 = 1000 <
        // 1280 stops, decoding about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options object, so inJustDecodeBounds is back to false and the next decode
        // returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only gets within a factor of two. Continuing the example, 2000 > 1280 gives
        // scale 0.64 and a 1280x960 result; Math.max(1, …) keeps a very thin image at least one
        // pixel wide.
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap, which must not be recycled while
            // still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // A millisecond timestamp in the name keeps earlier compressed files from being
        // overwritten.
        File file = new File(DiskCacheUtil.getUploadImage(context), "compressed_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot write: " + file);
            }
        } finally {
            // Runs whether or not the write worked, so the stream is closed and the bitmap's
            // memory freed on the error path too.
            out.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
