package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

/**
 * Bar shown while a bike is in use. The three fields are filled by the view binding, not by the
 * constructors.
 */
public class HomeTopDailyUsing extends LinearLayout {
  @BindView(R.id.timeview) HomeTopTimeView timeView;
  @BindView(R.id.btn_bike_finish) Button btnFinishBike;
  @BindView(R.id.tv_tip) TextView tvTip;
  private HomeTopPopWindow homeTopPopWindow;

  static {
    ELibrary.getLibrary().i1("NjI0");
  }

  /**
   * Each constructor calls initView, so code, XML and style inflation all end in the same setup.
   */
  public HomeTopDailyUsing(Context context) {
    super(context);
    initView();
  }

  public HomeTopDailyUsing(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * The four-argument superclass constructor exists only from Lollipop (API 21), so this one must
   * not be called below it.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
  }

  public void refresh() {
  }

  /**
   * Static, so the view is passed in explicitly instead of being captured.
   */
  static void onFinishClickError(HomeTopDailyUsing using, Throwable throwable) {
    RxView.clicks(using.btnFinishBike);
  }

  @Deprecated
  public Observable<Void> getFinishClickObserver() {
    return null;
  }

  public Button getFinishBtn() {
    return null;
  }

  public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
  }
}
