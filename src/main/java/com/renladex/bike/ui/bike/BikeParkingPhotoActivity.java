package com.renladex.bike.ui.bike;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Screen showing a bike's parking photo, with a comment and a button to like the photo.
 */
public class BikeParkingPhotoActivity extends BaseUiActivity {

    static {
        ELibrary.getLibrary().i1("NDk5");
    }

    /**
     * Accepts a null bike, which is why mBike below is nullable.
     */
    public static void launchFrom(Context context, @Nullable Bike bike) {
    }

    /**
     * May be null; check it before reading.
     */
    @Nullable
    private Bike mBike;
    @BindView(R.id.parking_photo)
    PhotoDraweeView photoDraweeView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.btn_like_parking_photo)
    TextView tvLikeParkingPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    private void refreshDisplay() {
    }

    private void setLikePhotoButtonStatus(boolean isLiked) {
    }

    @OnClick(R.id.btn_like_parking_photo)
    public void onClickLikeParkingPhoto(View view) {

    }
}
