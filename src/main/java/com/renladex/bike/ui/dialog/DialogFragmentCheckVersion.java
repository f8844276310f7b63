package com.renladex.bike.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.ProgressEvent;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.edog.ELibrary;

/**
 * Version-check dialog holding a progress bar, log and title texts and a ViewSwitcher. It handles
 * its own view clicks.
 */
public class DialogFragmentCheckVersion extends DialogFragment implements View.OnClickListener {
    private static final String BUNDLE_KEY_VERSION = "version";
    private RoundCornerProgressBar progress_bar;
    private TextView text_log;
    private ViewSwitcher view_switcher;
    private VersionResponse.Version version;
    private TextView text_title;
    private TextView mTVUpdate;
    /**
     * Starts false, so a fresh dialog begins in the non-failed state.
     */
    private boolean downloadFailed = false;

    static {
        ELibrary.getLibrary().i1("NTU5");
    }

    public static DialogFragmentCheckVersion instance(VersionResponse.Version version) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onDismiss(DialogInterface dialog) {}

    /**
     * Handlers for download progress and download failure events. The name marks delivery on the
     * main thread.
     */
    public void onEventMainThread(ProgressEvent event) {}

    /**
     * Overload for download failure, chosen by event type.
     */
    public void onEventMainThread(DownloadApkFailedEvent event) {}
}
