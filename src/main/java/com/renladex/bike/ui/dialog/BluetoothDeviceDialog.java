/*
 * Lists found Bluetooth devices in a dialog and animates a finding message while the list is
 * empty. showDialog passes the devices through the arguments and sets the connect and dismiss
 * listeners. onCreateView builds the adapter and either starts the animation or adds the devices
 * at once. Later searches call addDevices, which sorts the list and stops the animation, leaving a
 * not-found message if the adapter is still empty. animRunnable reposts itself on tvFinding every
 * half second until hideFinding or onDismiss removes it.
 */
package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.ui.adapter.BluetoothAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceDialog extends OnDismissDialogFragment  {
    private static final String DEVICES = "devices";
    /**
     * Most dots the finding text shows.
     */
    private static final int MAXCOUT = 3;
    /**
     * Dot count of the last frame shown, 0 before the first.
     */
    private int count = 0;
    private BluetoothAdapter adapter;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_finding)
    TextView tvFinding;
    private BluetoothAdapter.ConnetClickListener connectListener;

    private Runnable animRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("NTU1");
        }
        
        /**
         * The finding text gets one to MAXCOUT dots, one more each half second.
         */
        @Override
        public void run() {
            // count runs 1, 2, 3, 1, …: from 3, 3 % 3 + 1 gives 1, and substring(0, count) takes
            // that many dots.
            count = count % MAXCOUT + 1;
            tvFinding.setText(getString(R.string.bluetooth_finding) + "...".substring(0, count));
            // Reposting from inside run keeps the loop going; only removeCallbacks ends it.
            tvFinding.postDelayed(this, 500);
        }
    };

    static {
        ELibrary.getLibrary().i1("NTU2");
    }

    public static BluetoothDeviceDialog showDialog(FragmentManager fragmentManager, ArrayList<LLBluetoothDevice> devices, BluetoothAdapter.ConnetClickListener connectListener, DialogInterface.OnDismissListener dismissListener) {
        BluetoothDeviceDialog dialog = new BluetoothDeviceDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(DEVICES, devices);
        dialog.setArguments(args);
        dialog.setConnectListener(connectListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show(fragmentManager, null);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Lists the devices given; with none yet, the finding text runs until addDevices.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bluetooth_device, container, false);
        ButterKnife.bind(this, view);
        adapter = new BluetoothAdapter(getContext());
        // The connect listener must be set before this point, as showDialog does, since the
        // adapter receives it only here.
        adapter.setConnetClickListener(connectListener);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevice.setAdapter(adapter);
        List<LLBluetoothDevice> devices = getArguments().getParcelableArrayList(DEVICES);
        if (devices.isEmpty()) {
            showFinding();
        } else {
            addDevices(devices);
        }
        return view;
    }

    public void setConnectListener(BluetoothAdapter.ConnetClickListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Adds the devices a search found, strongest signal first, and ends the finding text.
     */
    public void addDevices(List<LLBluetoothDevice> devices) {
        adapter.addItems(devices);
        adapter.sort();
        hideFinding();
    }

    private void showFinding() {
        tvFinding.setVisibility(View.VISIBLE);
        tvFinding.post(animRunnable);
    }

    /**
     * With no device found, the text says so instead.
     */
    private void hideFinding() {
        // Stops the dot loop first, so a pending frame can't overwrite the not-found text.
        tvFinding.removeCallbacks(animRunnable);
        if (adapter.getItemCount() > 0) {
            tvFinding.setVisibility(View.GONE);
        } else {
            tvFinding.setText(R.string.unlock_un_find_device);
        }
    }

    public List<LLBluetoothDevice> getDevices() {
        return adapter.getItems();
    }

    @OnClick(R.id.close)
    public void close() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The runnable holds this dialog and its view; removing it stops the reposting once the
        // dialog closes.
        tvFinding.removeCallbacks(animRunnable);
        super.onDismiss(dialog);
    }
}
