/*
 * Shows a restriction feedback form with a highlighted explanation, a text box taken from a
 * CharacterEditext, and a picture picker. onActivityResult saves, compresses and uploads each
 * camera result, records the pairing of local path and url in urlMap, and then adds the photo to
 * pickPictureLayout. The navigation bar's submit action calls submit, which maps the paths still
 * shown in the picker to their urls and posts them together with the text.
 */
package com.renladex.bike.ui;

import android.content.res.Configuration;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyrequest.UploadImageRequest;
import com.renladex.bike.bundle.MapBundler;
import com.renladex.bike.bundle.SerializableBundler;
import com.renladex.bike.bundle.SerializableListBundler;
import com.renladex.bike.model.request.FeedbackRestrictionRequest;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.ui.weight.CharacterEditext;
import com.renladex.bike.ui.weight.PickPictureLayout;
import com.renladex.bike.util.BitmapUtil;
import com.renladex.bike.util.DiskCacheUtil;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ToastUtil;

import icepick.State;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackRestrictionActivity extends BaseUiActivity {
    @BindView(R.id.layout_pick_pic)
    PickPictureLayout pickPictureLayout;
    @BindView(R.id.character_editext)
    CharacterEditext characterEditext;
    /**
     * Not bound by annotation. onCreate fills it from characterEditext, so it is null until then.
     */
    EditText etLable;
    @BindView(R.id.tv_feedback_restriction)
    TextView tvFeedbackRestriTips;
    @State(SerializableBundler.class)
    File imagePath;
    /**
     * Only results with this request code are handled in onActivityResult.
     */
    private final int REQUESTCODE_TAKEPHOTO = 3;
    @State(SerializableListBundler.class)
    List<String> imageUrl = new ArrayList<>();
    /**
     * Keyed by the compressed file path that pickPictureLayout shows, with the uploaded url as the
     * value.
     */
    @State(MapBundler.class)
    Map<String, String> urlMap = new HashMap<>();

    static {
        ELibrary.getLibrary().i1("MzEw");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_restriction);
        pickPictureLayout.initListener(getContext(), getSupportFragmentManager());
        pickPictureLayout.setFollowActivity(this);
        String explain = getString(R.string.feedback_restrict_explain) + getResources().getString(R.string.feedback_restrict_explain_two) +
                getString(R.string.feedback_restrict_explain_three) + getString(R.string.feedback_restrict_explain_four) +
                getString(R.string.feedback_restrict_explain_five);
        SpannableString spStr = new SpannableString(explain);
        // The red spans run from the start of part two to the start of part three, and from part
        // four to part five. indexOf finds the first occurrence, so no part's text may appear
        // earlier in the joined string.
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.google_red)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_two)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_three)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.google_red)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_four)),
                explain.indexOf(getString(R.string.feedback_restrict_explain_five)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFeedbackRestriTips.setText(spStr);
        etLable = characterEditext.getEditext();
        navigationBar.addRightView(getString(R.string.submit), view -> submit());
    }

    /**
     * Sends the text with the urls of the photos still shown. Without text nothing is sent and the
     * prompt shows.
     */
    private void submit() {
        String content = etLable.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.gongbai_tell_as);
            return;
        }
        // Rebuilt on each submit, so photos removed from the picker drop out and repeated taps do
        // not duplicate urls.
        imageUrl.clear();
        for (String path : pickPictureLayout.getFilePathList()) {
            // A path gets its url only after a successful upload, and addFile runs only after
            // that, so photos added through onActivityResult have an entry here.
            imageUrl.add(urlMap.get(path));
        }
        FeedbackRestrictionRequest request = FeedbackRestrictionRequest.newInstance(content);
        request.photoUrls = imageUrl;
        showLoadingDialog(this);
        // On error the dialog is closed before ErrorCodeAction reports the throwable, and the
        // screen stays open.
        ApiClient.feedbackRestrictions(request).subscribe(response -> {
            dismisLoading();
            ToastUtil.showToast(response.message);
            finish();
        }, throwable -> {
            dismisLoading();
            new ErrorCodeAction(this).call(throwable);
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The camera's picture is kept in imagePath, compressed and uploaded; once uploaded it shows, and
     * urlMap pairs it with its url.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_TAKEPHOTO && resultCode == RESULT_OK) {
            // Named by the current time in milliseconds inside the upload image directory, so each
            // result gets its own file.
            imagePath = new File(DiskCacheUtil.getUploadImage(this), System.currentTimeMillis() + ".jpg");
            // The bitmap comes from the result's "data" extra and is written as JPEG at quality
            // 100. Try-with-resources closes the file before compression reads it.
            try (OutputStream out = new FileOutputStream(imagePath)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                ToastUtil.showToast(R.string.photo_upload_filure_please_retry);
                // Returns before the loading dialog is shown, so there is nothing to dismiss.
                return;
            }
            showLoadingDialog(this);
            // Compression runs on the io scheduler, and the upload is chained with flatMap. The
            // url is stored before the result moves to the main thread for the UI work.
            BitmapUtil.compressBitmapObservable(this, imagePath.getPath())
                    .subscribeOn(Schedulers.io())
                    .flatMap(path -> ApiClient.requestUploadImage(new UploadImageRequest(), Collections.singletonList(new File(path)))
                            .map(response -> {
                                // Keyed by the compressed path, which is the same path later added
                                // to the picker.
                                urlMap.put(path, response.data.url);
                                return path;
                            }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        dismisLoading();
                        pickPictureLayout.addFile(path);
                    }, throwable -> {
                        dismisLoading();
                        ToastUtil.showToast(R.string.photo_upload_filure_please_retry);
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
