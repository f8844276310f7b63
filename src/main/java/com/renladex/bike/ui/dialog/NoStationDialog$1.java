package com.renladex.bike.ui.dialog;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the clicked part of a NoStationDialog: the phone number, the image, the cancel or the ok
 * button. Each part's clicks reach the subscriber through its own action (NoStationDialogPhoneClick,
 * ImageClick, CancelClick, OkClick).
 */
final class NoStationDialog$1 implements Observable.OnSubscribe<View> {
  final View phone;
  final View image;
  final View cancel;
  final View ok;

  NoStationDialog$1(View phone, View image, View cancel, View ok) {
    this.phone = phone;
    this.image = image;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  public void call(Subscriber<? super View> subscriber) {
    RxView.clicks(phone).subscribe(NoStationDialogPhoneClick.lambdaFactory$(this, subscriber));
    RxView.clicks(image).subscribe(NoStationDialogImageClick.lambdaFactory$(this, subscriber));
    RxView.clicks(cancel).subscribe(NoStationDialogCancelClick.lambdaFactory$(this, subscriber));
    RxView.clicks(ok).subscribe(NoStationDialogOkClick.lambdaFactory$(this, subscriber));
  }
}
