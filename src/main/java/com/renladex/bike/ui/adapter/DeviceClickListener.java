/*
 * Click handler bound to one Bluetooth device: create builds it from the connect listener and the
 * device. A tap forwards both, with the clicked view, to
 * BluetoothAdapter.ViewHolder.onConnectClick, which ignores the tap when the listener is null.
 */
package com.renladex.bike.ui.adapter;

import android.view.View;

import com.renladex.bike.model.LLBluetoothDevice;
import com.edog.ELibrary;

final class DeviceClickListener implements View.OnClickListener {
  private final BluetoothAdapter.ConnetClickListener listener;
  private final LLBluetoothDevice device;

  static {
    ELibrary.getLibrary().i1("NDc0");
  }

  private DeviceClickListener(BluetoothAdapter.ConnetClickListener listener, LLBluetoothDevice device) {
    this.listener = listener;
    this.device = device;
  }

  public static View.OnClickListener create(BluetoothAdapter.ConnetClickListener listener, LLBluetoothDevice device) {
      return new DeviceClickListener(listener, device);
  }

  @Override
  public void onClick(View view) {
    BluetoothAdapter.ViewHolder.onConnectClick(listener, device, view);
  }
}
