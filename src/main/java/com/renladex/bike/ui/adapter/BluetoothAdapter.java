/*
 * Lists nearby Bluetooth bike devices in a RecyclerView. Each row shows the device's bike code and
 * an unlock button whose tap goes through DeviceClickListener to the ConnetClickListener. A tap
 * elsewhere on the row reports its position through the base adapter's item listener. sort
 * reorders the shared item list and redraws it.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;

import java.util.Collections;

public class BluetoothAdapter extends BaseRecyclerViewAdapter<LLBluetoothDevice, BluetoothAdapter.ViewHolder> {

    /**
     * Handed to each row at bind time, so setting it later reaches existing rows only once they
     * are bound again.
     */
    private ConnetClickListener mConnetClickListener;

    static {
        ELibrary.getLibrary().i1("NDc3");
    }

    public BluetoothAdapter(Context context) {
        super(context);
    }

    @Override public void onBindViewHolderImp(ViewHolder holder, int position) {
        holder.bindData(getItem(position), mConnetClickListener);
    }

    public void setConnetClickListener(ConnetClickListener connetClickListener) {
        mConnetClickListener = connetClickListener;
    }

    @Override public int getItemCount() {
        return getItems().size();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device, parent, false));
    }

    /**
     * Strongest signal first.
     */
    public void sort() {
        // Sorts the base adapter's live list, so positions used by getItem change with it; the
        // notify rebinds every row against the new order.
        Collections.sort(getItems(), new LLBluetoothDevice.RssiComparator());
        notifyDataSetChanged();
    }

    public interface ConnetClickListener {
        void connect(LLBluetoothDevice device);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_signal)         ImageView ivSignal;
        @BindView(R.id.tv_bikeno)         TextView  tvBikeNo;
        @BindView(R.id.tv_unlock)         TextView  unlock;

        static {
            ELibrary.getLibrary().i1("NDc1");
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(LLBluetoothDevice llBluetoothDevice,
            ConnetClickListener connetClickListener) {
            // The device's bike must be non-null.
            tvBikeNo.setText(llBluetoothDevice.bike.code);
            // A fresh listener per bind carries this device, so a recycled holder never acts for
            // the device it showed before.
            unlock.setOnClickListener(DeviceClickListener.create(connetClickListener, llBluetoothDevice));
        }

        static void onConnectClick(ConnetClickListener listener,
            LLBluetoothDevice device, View view) {
            // With no connect listener set, the tap is ignored.
            if (listener != null) {
                listener.connect(device);
            }
        }
    }
}
