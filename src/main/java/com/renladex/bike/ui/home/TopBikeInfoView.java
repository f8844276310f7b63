/*
 * Two-page ViewSwitcher for the home screen's top bar: child 0 shows the order's bike code, unit
 * price and a bell icon, child 1 is the page showDriveMessage switches to. onEvent stores each
 * OrderStateEvent's order and picks the page and bell state. Events arrive only after
 * showDriveMessage has registered the view with EventBus, and reset unregisters it. refersh always
 * hides the bell, so code that wants the bell visible sets it after refersh.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.renladex.bike.R;
import com.renladex.bike.event.OrderStateEvent;
import com.renladex.bike.model.response.Bike;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.ui.MainActivity;
import com.edog.ELibrary;
import com.luluyou.loginlib.ui.widget.LabelEditTextView;

import de.greenrobot.event.EventBus;

public class TopBikeInfoView extends ViewSwitcher {

  @BindView(R.id.et_bike_id) LabelEditTextView bikeId;
  @BindView(R.id.et_unitprice) LabelEditTextView unitPrice;
  @BindView(R.id.iv_bell) ImageView ivBell;

  private Order.Item order;
  private Bike bike;

  private AnimationSet animation;
  private MainActivity activity;
  private AnimationDrawable animationDrawable = null;
  private TopViewDriveMessageView mTopViewDriveMessageView;

  static {
    ELibrary.getLibrary().i1("NjY2");
  }

  public TopBikeInfoView(Context context) {
    super(context);
    initView();
  }

  public TopBikeInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  View topBikeInfo;

  private void initView() {
    topBikeInfo = this;
  }

  /**
   * Looked up lazily under R.id.tvmsg and cached; a null result is not cached, so the lookup
   * repeats on the next call.
   */
  public TopViewDriveMessageView getTopViewDriveMessageView() {
    if (mTopViewDriveMessageView == null) {
      mTopViewDriveMessageView = (TopViewDriveMessageView) findViewById(R.id.tvmsg);
    }
    return mTopViewDriveMessageView;
  }

  /**
   * Overrides ViewSwitcher.reset without calling super, so the children keep their visibility; the
   * only effect is leaving EventBus.
   */
  @Override public void reset() {
    EventBus.getDefault().unregister(this);
  }

  public void showDriveMessage() {

    // EventBus rejects a second registration of the same subscriber, so an existing one is removed
    // before registering again.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    EventBus.getDefault().register(this);
    // The host Context must be MainActivity, or this cast throws ClassCastException.
    activity = (MainActivity) getContext();
    if (getDisplayedChild() != 1) {

      // New in and out sets are built only when the installed in-animation is not the one this
      // view built last; otherwise the installed ones are kept. Offsets use the current width,
      // e.g. 1080 px slides the incoming page from +1080 to 0 and the outgoing one from 0 to
      // -1080, each fading over 500 ms; at width 0 only the fade remains.
      if (getInAnimation() != animation) {
        animation = new AnimationSet(true);
        TranslateAnimation translateAnimation =
            new TranslateAnimation(Animation.ABSOLUTE, getWidth(),
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE,
                    0);
        animation.addAnimation(translateAnimation);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        animation.addAnimation(alpha);
        long duration = 500L;
        animation.setDuration(duration);
        setInAnimation(animation);
        setDisplayedChild(1);

        AnimationSet animationOut = new AnimationSet(true);
        translateAnimation =
            new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                    -getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animationOut.addAnimation(translateAnimation);
        alpha = new AlphaAnimation(1f, 0f);
        animationOut.addAnimation(alpha);

        animationOut.setDuration(duration);
        setOutAnimation(animationOut);
      } else {
        setDisplayedChild(1);
      }
    } else {
      setDisplayedChild(1);
    }
  }

  public void showBikeInfo() {
    if (getDisplayedChild() != 0) {
      setDisplayedChild(0);
    }
    refersh();
  }

  /**
   * Missing values show "--"; the price reads unitPrice + "/" + unitPriceUnit, e.g. 1 and "h" give
   * "1/h".
   */
  public void refersh() {
    bikeId.setText(((order == null || order.bikeCode == null) ? "--" : order.bikeCode));
    unitPrice.setText((order == null || order.unitPrice == null) ? "--"
        : order.unitPrice + "/" + order.unitPriceUnit);
    ivBell.setVisibility(View.GONE);
  }

  public void onEvent(OrderStateEvent event) {
    // The order is stored before the null check, so a null order clears it without touching the
    // views.
    order = event.order;
    if (order == null) return;
    // Order types without a case only update the stored order.
    switch (event.orderType) {
      case NET_DRIVING_CONTINUE:
      case NET_DRIVING_START:
        ivBell.setVisibility(View.GONE);
        showDriveMessage();
        break;
      case NET_DRIVING_END:
      case NET_DRIVING_END_TIMEOUT:
      case NET_PARKING_CONTINUE:
        ivBell.setVisibility(View.GONE);
        showBikeInfo();
        break;
      case NET_LOCKED:
        // refersh hides the bell, so the bell is set after it.
        showBikeInfo();
        if (order.riding) {
          ivBell.setVisibility(View.VISIBLE);
        } else {
          if (ivBell.getVisibility() == View.VISIBLE) {
            ivBell.setVisibility(View.GONE);
          }
        }
        break;
      case NET_UNLOCKED:
        if (order.riding) {
          ivBell.setVisibility(View.GONE);
        }

        showBikeInfo();
        break;
      case LOCAL_RIDING_INVALID:
        ivBell.setVisibility(View.GONE);
        // No more events arrive after this until showDriveMessage registers the view again.
        reset();
        break;

    }
  }
}
