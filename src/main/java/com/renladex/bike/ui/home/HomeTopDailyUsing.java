/*
 * A vertical panel for a daily-rent ride that binds a time view, a finish button and a tip text
 * from its own layout. refresh() reads BikeManager's current order and MainActivity's billing rule
 * for its code. It builds the tip from the rule's name and unit price, then adds three tappable
 * links. Each link is a ClickableSpan holding this panel, which it uses to reach the activity
 * context or the panels above it.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Order;
import com.renladex.bike.model.response.RentalBillingRules;
import com.renladex.bike.ui.MainActivity;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.ui.weight.HomeTopTimeView;
import com.edog.ELibrary;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

public class HomeTopDailyUsing extends LinearLayout {
  @BindView(R.id.timeview) HomeTopTimeView timeView;
  @BindView(R.id.btn_bike_finish) Button btnFinishBike;
  @BindView(R.id.tv_tip) TextView tvTip;
  private HomeTopPopWindow homeTopPopWindow;

  static {
    ELibrary.getLibrary().i1("NjI0");
  }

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

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public HomeTopDailyUsing(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * All four constructors end here, so the panel is ready whether it is built in code or inflated
   * from XML. ButterKnife.bind must follow inflate, or the ids it looks up do not exist yet.
   */
  private void initView() {
    setOrientation(VERTICAL);
    inflate(getContext(), R.layout.layout_home_top_daily_using, this);
    ButterKnife.bind(this);
    // Without this movement method the links still show, but taps never reach the spans' onClick.
    tvTip.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * The rent's name and price, then three links: how to return the bike, how to lock it for a
   * while, and ending the rent early.
   */
  public void refresh() {
    // A current order is required: order.billingCode is read without a null check.
    Order.Item order = BikeManager.getInstance().getCurOrder();
    RentalBillingRules.Item rule = MainActivity.getInstance().getRentaBillingRuleByCode(order.billingCode);
    // With no rule for the code, the name falls back to the raw billing code and the price to 0.
    SpannableStringBuilder text = new SpannableStringBuilder(getContext().getString(R.string.home_top_daily_tip,
        rule == null ? order.billingCode : rule.name, NumericUtil.doubleRemovedTrailZero(rule == null ? 0 : rule.unitPrice)));
    appendLink(text, R.string.home_top_daily_help_return, new ReturnBikeHelpSpan(this));
    appendLink(text, R.string.home_top_daily_help_lock, new TempLockHelpSpan(this));
    appendLink(text, R.string.home_top_daily_cancel, new CancelDailyRentSpan(this));
    tvTip.setText(text);
  }

  /**
   * Adds a space, then the string, and spans only the string. Example: a text of 20 chars becomes
   * 21 after the space, so start is 21. A 6-char label then spans [21, 27). EXCLUSIVE_EXCLUSIVE
   * keeps text inserted at either edge out of the link.
   */
  private void appendLink(SpannableStringBuilder text, int resId, ClickableSpan span) {
    text.append(' ');
    int start = text.length();
    text.append(getContext().getString(resId));
    text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  static void onFinishClickError(HomeTopDailyUsing using, Throwable throwable) {
    RxView.clicks(using.btnFinishBike);
  }

  @Deprecated
  public Observable<Void> getFinishClickObserver() {
    return null;
  }

  /**
   * Returns the bound button, which is null once the binding has been unbound.
   */
  public Button getFinishBtn() {
    return btnFinishBike;
  }

  public void setHomeTopPopWindow(HomeTopPopWindow homeTopPopWindow) {
    this.homeTopPopWindow = homeTopPopWindow;
  }
}
