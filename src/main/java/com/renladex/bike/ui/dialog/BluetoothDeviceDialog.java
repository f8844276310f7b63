package com.renladex.bike.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.renladex.bike.ui.adapter.BluetoothAdapter;
import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing found Bluetooth devices, with a finding indicator and a connect listener for
 * choosing a device.
 */
public class BluetoothDeviceDialog extends OnDismissDialogFragment  {
    private static final int MAXCOUT = 3;
    private int count = 0;
    private BluetoothAdapter adapter;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tv_finding)
    TextView tvFinding;
    /**
     * Receives the connect click for a listed device. setConnectListener replaces it.
     */
    private BluetoothAdapter.ConnetClickListener connectListener;

    private Runnable animRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("NTU1");
        }
        
        @Override
        public void run() {}
    };

    static {
        ELibrary.getLibrary().i1("NTU2");
    }

    public static BluetoothDeviceDialog showDialog(FragmentManager fragmentManager, ArrayList<LLBluetoothDevice> devices, BluetoothAdapter.ConnetClickListener connectListener, DialogInterface.OnDismissListener dismissListener) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void setConnectListener(BluetoothAdapter.ConnetClickListener connectListener) {}

    public void addDevices(List<LLBluetoothDevice> devices) {}

    private void showFinding() {}

    private void hideFinding() {}

    public List<LLBluetoothDevice> getDevices() {
        return null;
    }

    /**
     * Reached through a debounced click listener set up in BluetoothDeviceDialog_ViewBinding.
     */
    @OnClick(R.id.close)
    public void close() {}

    /**
     * Overrides the dismiss handling of OnDismissDialogFragment.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {}
}
