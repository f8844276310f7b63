/*
 * Intermediate activity that requests the camera permission and then runs CaptureActivity for a
 * result. The request code arrives in the "requestCode" extra, which lunchActivity puts there, and
 * is reused for the CaptureActivity launch. If any permission is refused it finishes with
 * RESULT_CANCELED. Otherwise it repackages the scan result and returns it to the caller.
 */
package com.renladex.bike.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.edog.ELibrary;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class CameraActivity extends FragmentActivity {
    /**
     * Read from the launching intent in onCreate and passed unchanged to the CaptureActivity
     * launch.
     */
    private int requestCode;

    static {
        ELibrary.getLibrary().i1("Mjg0");
    }

    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        this.requestCode = this.getIntent().getExtras().getInt("requestCode");
        Dexter.checkPermissions(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (!report.areAllPermissionsGranted()) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                // The static flag is set before the launch so that it is already in place when
                // CaptureActivity starts.
                CaptureActivity.setChild(true);
                Intent intent = new Intent(CameraActivity.this, CaptureActivity.class);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // The permission request continues without showing any rationale UI.
                token.continuePermissionRequest();
            }
        }, Manifest.permission.CAMERA);

    }

    /**
     * Stores requestCode in the extra that onCreate reads and starts the given intent for result
     * with that same code, so the caller's onActivityResult receives it.
     */
    public static void lunchActivity(Activity activity, int requestCode, Intent intent) {
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        // Callers get CaptureActivity's result and read the "qrCode" string inside the "qr_bundle"
        // extra.
        Bundle bundle = new Bundle();
        // A null result intent yields an empty "qrCode" string instead of a missing key.
        bundle.putString("qrCode", data == null ? "" : data.getStringExtra("qrCode"));
        Intent intent = new Intent();
        intent.putExtra("qr_bundle", bundle);
        // The resultCode from CaptureActivity is passed through unchanged.
        setResult(resultCode, intent);
        finish();
    }

}
