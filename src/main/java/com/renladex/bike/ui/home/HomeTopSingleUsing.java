/*
 * A vertical panel for a single ride that shows drive details, a tip that depends on the current
 * bike, and an appeal link. refresh stores BikeManager's current bike in a field. The appeal click
 * later reads that field, so it only carries a bike code after refresh has found a bike.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.ui.FeedbackActivity;
import com.renladex.bike.model.response.Bike;
import com.edog.ELibrary;

public class HomeTopSingleUsing extends LinearLayout {
  @BindView(R.id.bike_info) TopViewDriveMessageView drivemessageView;
  @BindView(R.id.tv_appeal) TextView tvAppeal;
  @BindView(R.id.tv) TextView tvTip;
  private HomeTopPopWindow homeTopPopWindow;
  private Bike bike;

  static {
    ELibrary.getLibrary().i1("NjI5");
  }

  public HomeTopSingleUsing(Context context) {
    super(context);
    initView();
  }

  public HomeTopSingleUsing(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public HomeTopSingleUsing(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public HomeTopSingleUsing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    setOrientation(VERTICAL);
    inflate(getContext(), R.layout.layout_home_top_single_using, this);
    ButterKnife.bind(this);
  }

  public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
    this.homeTopPopWindow = homeTopPopWindow;
  }

  /**
   * The tip says how this bike's ride ends: the lock button for a Bluetooth bike, the lock itself
   * otherwise.
   */
  public void refresh() {
    bike = BikeManager.getInstance().getCurBike();
    // A null bike and any kind other than 2 both get the qr tip; for example, kind 1 shows the qr
    // text.
    tvTip.setText(bike != null && 2 == bike.kind ? R.string.home_top_single_tip_bt : R.string.home_top_single_tip_qr);
  }

  /**
   * Passes the three strings to the drive-message view unchanged.
   */
  public void setDriveMessage(String liandou, String min, String price) {
    drivemessageView.setDriveMessage(liandou, min, price);
  }

  /**
   * A doubt about the cost goes to the feedback screen for this bike.
   */
  @OnClick(R.id.tv_appeal)
  public void tvAppealClick() {
    // With no bike stored the code is null; the other two form arguments are always null here.
    FeedbackActivity.launchForm(getContext(), bike == null ? null : bike.code, null, null);
  }
}
