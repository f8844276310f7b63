/*
 * A top panel that shows one of two contents in a single FrameLayout. The no-ride content is built
 * at construction; the riding panel is built the first time it is needed. startBike picks one from
 * BikeManager's current order, and reset and onDestroy clear the riding panel when it exists.
 * dismiss hides the panel and notifies an optional listener. The getters and the lock and
 * finish-dialog calls pass through to the child that owns them.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.R;
import com.renladex.bike.api.renum.OrderStatus;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;

public class HomeTopPopWindow extends RelativeLayout {

  @BindView(R.id.tv_colse) View tvClose;
  @BindView(R.id.viewswitcher) FrameLayout mViewSwitcher;
  private HomeTopBikeUsing homeTopBikeUsing;
  private HomeTopUnUse homeTopUnUse;
  private MainActivity activity;
  private OnDismissListener mOnDismissListener;

  static {
    ELibrary.getLibrary().i1("NjI2");
  }

  /**
   * These getters use homeTopUnUse, which initView creates, so it is never null after
   * construction.
   */
  public TopViewAddressView getTopViewAddressView() {
    return homeTopUnUse.getTopViewAddressView();
  }

  public TopBikeInfoView getTopBikeInfoView() {
    return homeTopUnUse.getTopBikeInfoView();
  }

  public HomeTopSubscribeView getmHomeTopSubscribeView() {
    return homeTopUnUse.getmHomeTopSubscribeView();
  }

  private HomeTopPopWindow(Context context) {
    super(context);
    initView();
  }

  public HomeTopPopWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * The panel starts with the no-ride content (addresses and bike info).
   */
  private void initView() {
    inflate(getContext(), R.layout.layout_home_top_pop_window, this);
    ButterKnife.bind(this);
    // The no-ride content is created eagerly; the riding panel stays null until showUsing needs
    // it.
    homeTopUnUse = new HomeTopUnUse(getContext());
    homeTopUnUse.setHomeTopPopWindow(this);
    showUnuse();
  }

  public void setActivity(MainActivity activity) {
    this.activity = activity;
  }

  @OnClick(R.id.tv_colse)
  public void close() {
    dismiss();
  }

  public void onEvent(OrderStateEvent event) {
  }

  /**
   * Shows the panel for BikeManager's order: the riding panel once the ride is confirmed, else the
   * no-ride content with its reservation view.
   */
  public void startBike() {
    setVisibility(VISIBLE);
    Order.Item order = BikeManager.getInstance().getCurOrder();
    // A null order or any status other than Confirmed takes the else branch.
    if (order != null && OrderStatus.Confirmed.equals(order.status)) {
      // showUsing must run first, because it creates homeTopBikeUsing if this is the first
      // confirmed ride.
      showUsing();
      homeTopBikeUsing.refresh();
    } else {
      // The riding panel may never have been created if no ride was confirmed yet.
      if (homeTopBikeUsing != null) {
        homeTopBikeUsing.reset();
      }
      showUnuse();
      getmHomeTopSubscribeView().refresh();
    }
  }

  /**
   * The parent check skips re-adding a child already shown, since addView throws for a view that
   * still has a parent. removeAllViews detaches the other content, so the switcher holds one child
   * at a time.
   */
  private void showUsing() {
    if (homeTopBikeUsing == null) {
      homeTopBikeUsing = new HomeTopBikeUsing(getContext());
      homeTopBikeUsing.setHomeTopPopWindow(this);
    }
    if (homeTopBikeUsing.getParent() == null) {
      mViewSwitcher.removeAllViews();
      mViewSwitcher.addView(homeTopBikeUsing);
    }
  }

  private void showUnuse() {
    if (homeTopUnUse.getParent() == null) {
      mViewSwitcher.removeAllViews();
      mViewSwitcher.addView(homeTopUnUse);
    }
  }

  /**
   * Back to the no-ride content.
   */
  public void reset() {
    // The no-ride content is shown before both children are reset.
    showUnuse();
    homeTopUnUse.reset();
    if (homeTopBikeUsing != null) {
      homeTopBikeUsing.reset();
    }
  }

  public void onDestroy() {
    if (homeTopBikeUsing != null) {
      homeTopBikeUsing.reset();
    }
    // The subscribe view always exists here, so cancelCoutTime runs even when no ride was shown.
    getmHomeTopSubscribeView().cancelCoutTime();
  }

  public void dismiss() {
    setVisibility(GONE);
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss();
    }
  }

  public void dismissBikeFinishDialog() {
    // The check covers a missing riding panel and a missing dialog, so this is a no-op in those
    // cases.
    if (bikeikeFinishDialogIsShowing()) {
      homeTopBikeUsing.biekFinishDialog.dismiss();
    }
  }

  /**
   * The lock button of a package ride on a Bluetooth bike: the riding panel locks it.
   */
  public void requestLockBluetooth(Order.Item order, Bike bike, boolean forced) {
    // Needs the riding panel to exist, which only happens after startBike saw a confirmed order;
    // otherwise this throws NullPointerException.
    homeTopBikeUsing.requestLockBluetooth(order, bike, forced);
  }

  public boolean bikeikeFinishDialogIsShowing() {
    return homeTopBikeUsing != null && homeTopBikeUsing.biekFinishDialog != null
        && homeTopBikeUsing.biekFinishDialog.isShowing();
  }

  public void setOnDismissListener(OnDismissListener onDismissListener) {
    this.mOnDismissListener = onDismissListener;
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
