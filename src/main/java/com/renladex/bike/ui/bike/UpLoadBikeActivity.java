/*
 * Lets the user photograph a parked bike, add a short comment and upload both for an order.
 * launchForm passes the order id, and onCreate restores saved state, binds the views and wires two
 * tap targets to takePhotoAction, which starts the camera with a fresh output file.
 * onActivityResult compresses the shot off the main thread and shows it, and onClickSubmit uploads
 * the file with the comment and order id, finishing on success. imagePath and orderId survive
 * recreation through Icepick, and submit is enabled only once a photo path is set.
 */
package com.renladex.bike.ui.bike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.RentalPhotoRequest;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.luluyou.loginlib.model.response.ResponseModel;
import com.luluyou.loginlib.util.ToastUtil;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpLoadBikeActivity extends BaseUiActivity {
    private static final String ORDERID = "orderId";

    /**
     * Request code that marks the camera result in onActivityResult; any other request code is
     * ignored there.
     */
    private final int REQUESTCODE_TAKEPHOTO = 3;
    /**
     * Comment limit of 60 characters, used both as the counter widget's maximum and in the length
     * filter on its inner EditText.
     */
    private static int maxText = 60;
    @BindView(R.id.cet_add_lable)
    CharacterEditext ceAddLableEditext;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.bike_image)
    public SimpleDraweeView bikeImageView;
    EditText etLable;
    @State
    File imagePath;
    @State
    String orderId;

    public static void launchForm(Context context, String orderId) {
        Intent intent = new Intent(context, UpLoadBikeActivity.class);
        intent.putExtra(ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bike);
        // Restoring before the checks below lets a recreated activity find the imagePath it saved,
        // so it shows the photo instead of the empty state.
        Icepick.restoreInstanceState(this, savedInstanceState);
        ButterKnife.bind(this, this);
        ceAddLableEditext.setMax(maxText);
        etLable = ceAddLableEditext.getEditext();
        etLable.setHint(R.string.P1_4_1_S1_4);
        navigationBar.setTitleText(R.string.P1_4_1_S1_1);
        etLable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxText)});
        tvTip.setText(Html.fromHtml(getResources().getString(R.string.P1_4_1_S1_2)));
        // orderId comes from the intent on every create, replacing any value restored by Icepick.
        orderId = getIntent().getStringExtra(ORDERID);
        // Tapping either the camera icon or the retake text runs takePhotoAction.
        RxView.clicks(ivTakePhoto).subscribe(takePhotoAction);
        RxView.clicks(findViewById(R.id.tv_takephoto)).subscribe(takePhotoAction);
        // With no photo yet, the retake text is hidden and submit is disabled. With a restored
        // path, the photo is shown and both are enabled, matching what the compression callback
        // does.
        if (imagePath == null) {
            findViewById(R.id.tv_takephoto).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setEnabled(false);
        } else {
            findViewById(R.id.tv_takephoto).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_submit).setEnabled(true);
            bikeImageView.setImageURI(Uri.fromFile(imagePath));
        }
    }

    private Action1 takePhotoAction = new Action1<Void>() {
        static {
            ELibrary.getLibrary().i1("NTE3");
        }

        /**
         * The camera writes the photo to imagePath, a new file named by the time.
         */
        @Override
        public void call(Void aVoid) {
            // imagePath is set before the camera opens, so it stays non-null even if the camera
            // returns a result other than RESULT_OK.
            imagePath = new File(DiskCacheUtil.getUploadImage(getApplicationContext()), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagePath));
            startActivityForResult(intent, REQUESTCODE_TAKEPHOTO);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with RESULT_OK is handled; a cancelled capture leaves
        // the views as they were.
        if (requestCode == REQUESTCODE_TAKEPHOTO && Activity.RESULT_OK == resultCode) {
            // Compression runs on the io scheduler, with the result observed on the main thread
            // because the success callback updates views. The input is the path the camera wrote
            // to.
            BitmapUtil.compressBitmapObservable(getContext(), imagePath.getPath())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        static {
                            ELibrary.getLibrary().i1("NTE0");
                        }

                        /**
                         * The compressed photo replaces the camera's and is shown; retaking
                         * and submitting are offered.
                         */
                        @Override
                        public void call(String path) {
                            imagePath = new File(path);
                            bikeImageView.setImageURI(Uri.fromFile(imagePath));
                            findViewById(R.id.tv_takephoto).setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_submit).setEnabled(true);
                        }
                    }, new Action1<Throwable>() {
                        // The camera left no readable picture: there is nothing to show.
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showToast(R.string.photo_upload_filure_please_retry);
                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Icepick writes the @State fields, imagePath and orderId, into outState after the
        // superclass has saved its own state.
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmit() {
        // The submit button starts disabled without a photo; this check still stops a call that
        // arrives with no path.
        if (imagePath == null) {
            ToastUtil.showToast(R.string.please_choose_pic);
            return;
        }
        // The loading dialog is dismissed on both the success path and the failure path below.
        showLoadingDialog(this);
        UploadImageRequest uploadImageRequest = new UploadImageRequest();
        uploadImageRequest.UploadFile = imagePath;
        RentalPhotoRequest rentalPhotoRequest = new RentalPhotoRequest();
        // The filter set in onCreate keeps the comment to at most 60 characters; an empty field is
        // sent as an empty string.
        rentalPhotoRequest.comments = etLable.getText().toString();
        rentalPhotoRequest.orderId = orderId;
        // The file list holds a single image, the same File as UploadFile.
        List<File> mFileList = new ArrayList<>();
        mFileList.add(uploadImageRequest.UploadFile);
        ApiClient.uploadBike(uploadImageRequest, rentalPhotoRequest, mFileList).subscribe(
                new Action1<ResponseModel>() {
                    static {
                        ELibrary.getLibrary().i1("NTE1");
                    }

                    @Override
                    public void call(ResponseModel responseModel) {
                        dismisLoading();
                        ToastUtil.showToast(responseModel.message);
                        // On success the server's message is shown and the screen closes.
                        finish();
                    }
                }
                , new Action1<Throwable>() {
                    static {
                        ELibrary.getLibrary().i1("NTE2");
                    }

                    @Override
                    public void call(Throwable throwable) {
                        dismisLoading();
                        // On failure the screen stays open for another attempt, after
                        // ErrorCodeAction reports the error.
                        new ErrorCodeAction(getContext()).call(throwable);
                    }
                });
    }
}
