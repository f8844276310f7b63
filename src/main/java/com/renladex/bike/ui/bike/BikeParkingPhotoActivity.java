/*
 * Shows a bike's parking photo and comment, taken from the Parcelable bike in the intent, and lets
 * the user like the photo once. The bike may be null; then nothing is displayed and the like
 * button sends no request. The like request goes through ApiClient with
 * BikeParkingPhotoActivity$2, which marks the button as liked when the server succeeds.
 */
package com.renladex.bike.ui.bike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.util.ImageLoader;
import com.edog.ELibrary;

import me.relex.photodraweeview.PhotoDraweeView;

public class BikeParkingPhotoActivity extends BaseUiActivity {

    static {
        ELibrary.getLibrary().i1("NDk5");
    }

    public static void launchFrom(Context context, @Nullable Bike bike) {
        Intent intent = new Intent(context, BikeParkingPhotoActivity.class);
        intent.putExtra(Bike.INTENT_KEY_PARCELABLE_BIKE, bike);
        context.startActivity(intent);
    }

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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_parking_photo);
        navigationBar.setTitleText(R.string.title_parking_photo);
        // The bike is read from the intent each time the activity is created, so the screen always
        // shows what launchFrom passed.
        mBike = getIntent().getParcelableExtra(Bike.INTENT_KEY_PARCELABLE_BIKE);
        refreshDisplay();
    }

    private void refreshDisplay() {
        if (mBike != null) {
            // BikeParkingPhotoActivity$1 resizes the view to the photo's shape once it has loaded.
            ImageLoader.displayImage(photoDraweeView, mBike.photoUrl, new BikeParkingPhotoActivity$1(this));
            tvComment.setText(mBike.comments);
            // The starting button state comes from the bike's own liked flag, so a photo the user
            // already liked opens with the button disabled.
            setLikePhotoButtonStatus(mBike.likedByMe);
        }
    }

    /**
     * A photo is liked once: the button then stays off.
     */
    void setLikePhotoButtonStatus(boolean isLiked) {
        tvLikeParkingPhoto.setEnabled(!isLiked);
        tvLikeParkingPhoto.setText(isLiked ? R.string.parking_photo_liked : R.string.parking_photo_like);
    }

    @OnClick(R.id.btn_like_parking_photo)
    public void onClickLikeParkingPhoto(View view) {
        // Without a bike there is no photo id to like, so the click is ignored.
        if (mBike != null) {
            ApiClient.requestPostPhotoLike(this, mBike.photoId, new BikeParkingPhotoActivity$2(this));
        }
    }
}
