/*
 * Offers an app update: the dialog shows the version code and description, and the update button
 * starts a download through CheckUpdate and switches to a progress bar. It listens on the default
 * EventBus from onCreate to onDismiss, moving the bar on each ProgressEvent and turning the button
 * into retry on DownloadApkFailedEvent. A mandatory version has no cancel button, back can't close
 * it, and a finished download leaves it open. Closing it before the bar is full posts
 * OnCancelVersionUpdateEvent.
 */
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
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.renladex.bike.R;
import com.renladex.bike.api.volleyresponse.VersionResponse;
import com.renladex.bike.event.DownloadApkFailedEvent;
import com.renladex.bike.event.OnCancelVersionUpdateEvent;
import com.renladex.bike.event.ProgressEvent;
import com.renladex.bike.service.CheckUpdate;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public class DialogFragmentCheckVersion extends DialogFragment implements View.OnClickListener {
    private static final String BUNDLE_KEY_VERSION = "version";
    private RoundCornerProgressBar progress_bar;
    private TextView text_log;
    private ViewSwitcher view_switcher;
    private VersionResponse.Version version;
    private TextView text_title;
    private TextView mTVUpdate;
    /**
     * Set by a failure event; the next update tap clears it and restores the description that the
     * failure message replaced.
     */
    private boolean downloadFailed = false;

    static {
        ELibrary.getLibrary().i1("NTU5");
    }

    public static DialogFragmentCheckVersion instance(VersionResponse.Version version) {
        DialogFragmentCheckVersion fragment = new DialogFragmentCheckVersion();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_VERSION, version);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A mandatory version can't be cancelled: the dialog stays until the download is done.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        version = getArguments().getParcelable(BUNDLE_KEY_VERSION);
        setCancelable(!version.isMandatory);
        // Paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No window title; text_title in the layout carries the title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_version, container, false);
        progress_bar = view.findViewById(R.id.progress_bar);
        text_log = view.findViewById(R.id.text_log);
        view_switcher = view.findViewById(R.id.view_switcher);
        text_title = view.findViewById(R.id.text_title);
        mTVUpdate = view.findViewById(R.id.tv_update);
        View cancel = view.findViewById(R.id.tv_cancel);
        text_title.setText(getString(R.string.version_update_title, version.code));
        text_log.setText(version.description);
        mTVUpdate.setOnClickListener(this);
        cancel.setOnClickListener(this);
        cancel.setVisibility(version.isMandatory ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Update starts the download (again, after a failure) and shows its progress; cancel closes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update) {
            if (downloadFailed) {
                downloadFailed = false;
                text_log.setText(version.description);
            }
            // Reset to 0 so a retry starts from an empty bar and onDismiss sees it as below the
            // max.
            progress_bar.setProgress(0);
            // Switches to child 1, the progress view; a failure returns to child 0.
            view_switcher.setDisplayedChild(1);
            CheckUpdate.showLoadingDialog(getActivity(), version);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Closed before the download finished (cancel, back): OnCancelVersionUpdateEvent, which also
     * stops a running download.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        // A full bar means the download finished, so no cancel event is sent; a dismiss at any
        // lower progress, such as 60 of 100, sends one.
        if (progress_bar.getProgress() < progress_bar.getMax()) {
            EventBus.getDefault().post(new OnCancelVersionUpdateEvent());
        }
    }

    /**
     * Handlers for download progress and download failure events. The name marks delivery on the
     * main thread. A finished download closes the dialog unless the version is mandatory.
     */
    public void onEventMainThread(ProgressEvent event) {
        progress_bar.setProgress(event.progress);
        // The progress counts as a percentage: 100 or more means finished.
        if (event.progress >= 100 && !version.isMandatory) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Overload for download failure, chosen by event type: the message shows and update becomes
     * retry.
     */
    public void onEventMainThread(DownloadApkFailedEvent event) {
        downloadFailed = true;
        // The failure message replaces the description until the next update tap.
        text_log.setText(event.message);
        mTVUpdate.setText(R.string.version_update_retry);
        view_switcher.setDisplayedChild(0);
    }
}
