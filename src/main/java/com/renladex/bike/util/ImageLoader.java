/*
 * Null-tolerant helpers for putting an image URI into a plain ImageView or a Fresco
 * SimpleDraweeView. A null view makes every overload do nothing.
 */
package com.renladex.bike.util;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageLoader {

    /**
     * Sets the image URI on a plain ImageView; a null url is treated as empty.
     */
    public static void displayImage(ImageView imageView, String url) {
	   if (null != imageView) {
		  if(url == null) {
			 url = "";
		  }
		  imageView.setImageURI(Uri.parse(url));
	   }
    }

    /**
     * Hands the string URI straight to Fresco.
     */
    public static void displayImage(SimpleDraweeView draweeView, String url) {
        if (draweeView != null) {
            draweeView.setImageURI(url);
        }
    }

    /**
     * With no listener this falls back to the plain overload. Otherwise it builds a controller so
     * the listener gets Fresco's load callbacks.
     */
    public static void displayImage(SimpleDraweeView draweeView, String url, ControllerListener<ImageInfo> controllerListener) {
        if (draweeView != null) {
            if (controllerListener == null) {
                displayImage(draweeView, url);
            } else {
                // A null url becomes a null Uri instead of being parsed.
                final Uri uri = url != null ? Uri.parse(url) : null;
                final DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setUri(uri)
                        .build();
                draweeView.setController(controller);
            }
        }
    }
}
