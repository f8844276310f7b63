/*
 * Fills a BluetoothAdapter.ViewHolder's three view fields from its row view; ButterKnife.bind in
 * the holder's constructor creates this binding.
 */
package com.renladex.bike.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class BluetoothAdapter$ViewHolder_ViewBinding<T extends BluetoothAdapter.ViewHolder> implements Unbinder {
  protected T target;

  static {
    ELibrary.getLibrary().i1("NDc2");
  }

  @UiThread
  public BluetoothAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the row lacks the id or the view has another type, and the quoted text
    // names the field in that error.
    target.tvBikeNo = Utils.findRequiredViewAsType(source, R.id.tv_bikeno, "field 'tvBikeNo'", TextView.class);
    target.unlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'unlock'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
