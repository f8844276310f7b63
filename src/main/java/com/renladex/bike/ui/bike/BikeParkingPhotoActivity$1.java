/*
 * Image listener that, once the final image arrives, sets the photo view's aspect ratio to the
 * image width divided by its height, so the view takes the picture's shape.
 */
package com.renladex.bike.ui.bike;

import android.graphics.drawable.Animatable;

import com.edog.ELibrary;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

class BikeParkingPhotoActivity$1 extends BaseControllerListener<ImageInfo> {
    final BikeParkingPhotoActivity activity;

    static {
        ELibrary.getLibrary().i1("NDk3");
    }

    BikeParkingPhotoActivity$1(BikeParkingPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The cast to float comes before the division: 800 by 600 gives 1.333, where integer
        // division would give 1.
        activity.photoDraweeView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
    }
}
