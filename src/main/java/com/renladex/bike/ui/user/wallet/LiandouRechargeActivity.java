/*
 * Lets the member top up Liandou by picking a deposit card from a grid and a pay method from
 * PayView, and offers a deposit refund in the navigation bar. onCreate builds the views inside a
 * RequestStatusLayout, shows cached user info and then loads the cards. The balance and the refund
 * entry are redrawn from user info at start and on each UserInfoUpdatedEvent. The bottom button is
 * enabled only while both a card and a pay method are chosen; the adapter's observer and PayView's
 * callback keep it in step. Pressing the button posts a recharge for the selected card's amount.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renladex.bike.MainApplication;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.userinfo.UserInfoRequester;
import com.renladex.bike.api.volleyresponse.GetDepositCardsResponse;
import com.renladex.bike.event.UserInfoUpdatedEvent;
import com.renladex.bike.html.GoBikeHtml;
import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.request.Refund;
import com.renladex.bike.model.response.DepositCard;
import com.renladex.bike.model.response.UserInfo;
import com.renladex.bike.rx.ErrorCodeAction;
import com.renladex.bike.settings.AppSettings;
import com.renladex.bike.ui.UserInfoBaseActivity;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;
import com.renladex.bike.ui.weight.PayView;
import com.renladex.bike.util.NumericUtil;
import com.renladex.bike.util.SpanableUtil;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.luluyou.loginlib.ui.article.SDKArticleActivity;
import com.luluyou.loginlib.ui.article.SDKArticleFragment;
import com.luluyou.loginlib.ui.dialog.CommonDialog;
import com.luluyou.loginlib.ui.widget.RequestStatusLayout;
import com.luluyou.loginlib.util.DebugLog;
import com.luluyou.loginlib.util.DialogUtil;
import com.luluyou.loginlib.util.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiandouRechargeActivity extends UserInfoBaseActivity implements
    PayView.OnPayItemSelectChanaged {

  @BindView(R.id.recharge_instruction)
  TextView rechargeInstruction;
  @BindView(R.id.payview)
  PayView payview;
  @BindView(R.id.liandou_amount)
  TextView tvLiandouAmount;
  @BindView(R.id.grid_view)
  ExpandableHeightGridView gridView;
  @BindView(R.id.btn_bottom)
  TextView btnBottom;
  @BindView(R.id.ll_scroll_content)
  LinearLayout llScrollContent;
  @BindView(R.id.view_switcher)
  ViewSwitcher mViewSwitcher;
  /**
   * Holds the card list and the single selected position; its observer keeps the bottom button's
   * enabled state current.
   */
  private DepositCardAdapter mAdapter;

  private RequestStatusLayout statusLayout;

  /**
   * The deposit refund, offered in the navigation bar while the member's deposit is paid.
   */
  private TextView tvRefund;

  /**
   * Each notifyDataSetChanged on mAdapter passes through here, whether it comes from loading cards
   * or from a tap, so the button is checked again after every change.
   */
  private DataSetObserver mDataSetObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      refreshBottomButtonStatus();
    }

    @Override
    public void onInvalidated() {
      refreshBottomButtonStatus();
    }
  };

  public static void launchFrom(Context context) {
    Intent intent = new Intent(context, LiandouRechargeActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.P2_1_S1_7);
    statusLayout = new RequestStatusLayout(this);
    setContentView(statusLayout);
    statusLayout.setNormalLayoutRes(R.layout.activity_liandou_recharge);

    ButterKnife.bind(this);
    // The refund entry asks for confirmation first, and only the OK choice calls requestRefund. It
    // starts hidden until user info shows a deposit.
    tvRefund = getNavigationBar().addRightView(getString(R.string.cash_deposit_refund),
        v -> DialogUtil.showDialogOkCancel(getContext(), getString(R.string.dialog_title_cash_deposit_refund),
            getString(R.string.cancel), getString(R.string.cash_deposit_refund), ok -> requestRefund()));
    tvRefund.setVisibility(View.GONE);
    // This must run after tvRefund is assigned, because refreshUserInfoDisplay sets its
    // visibility. The cached info is shown at once while refreshUserInfo asks for a newer copy.
    refreshUserInfoDisplay(
        MainApplication.getApplication().getUserInfo());
    UserInfoRequester.refreshUserInfo();

    mAdapter = new DepositCardAdapter(getContext());
    mAdapter.registerDataSetObserver(mDataSetObserver);
    gridView.setExpanded(true);
    gridView.setAdapter(mAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap toggles the selection and notifies the adapter, which redraws the grid and,
        // through mDataSetObserver, updates the bottom button.
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
      }
    });
    TextView tvLiandouUsage = (TextView) findViewById(R.id.liandou_usage);
    tvLiandouUsage.setText(AppSettings.getInstance().getAppSettings().topupHints);
    rechargeInstruction.setText(GoBikeHtml.fromHtml(getContext(), R.string.P2_1_1_S1_4));
    SpanableUtil.addHrefClick(rechargeInstruction, getResources().getColor(R.color.purple_4),
        new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            SDKArticleActivity
                .launchFrom(getContext(), getString(R.string.liandouchongzhishuoming),
                    SDKArticleFragment.ArticleCode.LiandouRecharge);
          }
        });
    // Stays disabled until a card and a pay method are both chosen.
    btnBottom.setEnabled(false);
    btnBottom.setText(R.string.gorecharge);
    initPayWay();
    requestDepositCards();
  }

  private void initPayWay() {
    payview.setOnPayItemSelectChanaged(this);
  }

  private void requestDepositCards() {
    // While the request runs, the loading state and the switcher's first child are shown; on
    // success the switcher moves to its second child, which holds the grid.
    statusLayout.setStateLoading(2);
    mViewSwitcher.setDisplayedChild(0);
    ApiClient
        .requestGetDepositCards(this.toString())
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<GetDepositCardsResponse>() {
          @Override
          public void call(GetDepositCardsResponse getDepositCardsResponse) {
            statusLayout.setStateNormal();
            mViewSwitcher.setDisplayedChild(1);
            DebugLog.v("count = " + getDepositCardsResponse.data.count);
            // Replacing the data keeps selectedPosition, and getSelectedDepositCard returns null
            // if that position no longer fits the new list.
            mAdapter.setData(getDepositCardsResponse.data.items);
            mAdapter.notifyDataSetChanged();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            statusLayout.setStateNormal();
            // On failure the status layout returns to normal and the error message is shown as a
            // toast.
            ToastUtil.showToast(throwable.getMessage());

          }
        });
  }


  @Override
  public void onEvent(UserInfoUpdatedEvent event) {
    refreshUserInfoDisplay(event.userInfo);
  }


  private void refreshUserInfoDisplay(UserInfo userInfo) {
    // Null user info leaves the display unchanged. A positive overdraft is shown as a negative
    // balance: for example, overdraft "5" becomes "-" followed by 5 formatted by
    // doubleRemovedTrailZero. Otherwise creditAmount is shown. Each parse is given 0 as its
    // fallback.
    if (userInfo != null) {
      double overDraft = NumericUtil.parseDoubleFromString(userInfo.overdraft, 0);
      String liandou = overDraft > 0 ? "-" + NumericUtil.doubleRemovedTrailZero(overDraft)
          : NumericUtil.doubleRemovedTrailZero(userInfo.creditAmount);
      tvLiandouAmount.setText(GoBikeHtml.fromHtml(this, R.string.P2_1_1_S1_1, liandou));
      // The refund entry appears only when foregift parses above 0.
      tvRefund.setVisibility(
          NumericUtil.parseDoubleFromString(userInfo.foregift, 0) > 0 ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The plain confirmation asks for no reason. The refund's result screen leads on to the account
   * details.
   */
  private void requestRefund() {
    // The loading dialog is dismissed on both the success path and the error path.
    showLoadingDialog(getContext());
    ApiClient.requestPostRefund(this, Refund.newInstance(null)).subscribe(response -> {
      dismisLoading();
      CashDepositRefundResultActivity.launchFrom(getContext(), response);
    }, throwable -> {
      dismisLoading();
      new ErrorCodeAction(getContext()).call(throwable);
    });
  }

  @OnClick(R.id.more_liandou_price)
  public void onClickMoreLiandouPrice(View view) {
    // Opens the H5 Liandou price page in WebViewActivity.
    String url = ApiClient.getH5LiandouUrl();
    WebViewActivity
        .launchFrom(getContext(), WebViewIntentExtras.newInstance(url, false));
  }

  @OnClick(R.id.btn_bottom)
  public void onClickBtnBottom(View view) {
    showLoadingDialog(getContext());
    // The button is enabled only while a card is selected, which is what keeps
    // getSelectedDepositCard non-null here. The request combines the Credit kind, the card's
    // amount and the chosen pay method.
    ApiClient
        .requestRecharhe(this, Deposit
            .newInstance(Deposit.Kind.Credit, mAdapter.getSelectedDepositCard().amount,
                payview.getMethod()))
        .subscribe(rechargeResponse -> {
          dismisLoading();
          // On success the app shows a toast and asks for fresh user info, which onEvent can then
          // redraw. A false success flag shows a failure dialog that cannot be cancelled.
          if (rechargeResponse.success) {
            ToastUtil.showToast(R.string.recharge_success);
            UserInfoRequester.refreshUserInfo();
          } else {
            CommonDialog.Params params = new CommonDialog.Params.Builder(getContext())
                .setCancelable(false)
                .setMessage(R.string.recharge_failure)
                .setOkButton(R.string.P1_1_D1_3, null)
                .build();
            CommonDialog.show(getContext(), params);
          }
        }, new ErrorCodeAction(getContext()) {
          @Override
          public void call(Throwable throwable) {
            // The base ErrorCodeAction handles the error first, and only then is the loading
            // dialog dismissed.
            super.call(throwable);
            dismisLoading();
          }
        });
  }

  private void refreshBottomButtonStatus() {
    // Both a pay method and a selected card must be present; a card index outside the current list
    // counts as none.
    btnBottom.setEnabled(
        payview.getMethod() != null && mAdapter.getSelectedDepositCard() != null);
  }

  /**
   * Called by PayView when its choice changes; it applies the same check as
   * refreshBottomButtonStatus.
   */
  @Override
  public void onSelectChanaged() {
    btnBottom.setEnabled(
        payview.getMethod() != null && mAdapter.getSelectedDepositCard() != null);
  }

  /**
   * A null list counts as empty, and selectedPosition -1 means no card is chosen.
   */
  private static class DepositCardAdapter extends BaseAdapter {

    private Context context;
    private List<DepositCard> data;
    private int selectedPosition = -1;

    public DepositCardAdapter(Context context) {
      this.context = context;
    }

    @Override
    public int getCount() {
      return data != null ? data.size() : 0;
    }

    @Override
    public DepositCard getItem(int position) {
      return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder viewHolder = null;
      if (null == convertView) {
        viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(context)
            .inflate(R.layout.layout_liandou_recharge_item, parent, false);
        viewHolder.rechargeCashBackContainer = (ViewGroup) convertView
            .findViewById(R.id.recharge_cash_back_container);
        viewHolder.rechargeCashBack = (TextView) convertView.findViewById(R.id.recharge_cash_back);
        viewHolder.liandouAmount = (TextView) convertView.findViewById(R.id.liandou_amount);
        viewHolder.liandouPrice = (TextView) convertView.findViewById(R.id.liandou_price);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      // Even positions take the left background and odd positions the right one; for example,
      // position 3 uses the right selector.
      boolean isLeft = position % 2 == 0;
      convertView.setBackgroundResource(
          isLeft ? R.drawable.selector_liandou_recharge_grid_item_left
              : R.drawable.selector_liandou_recharge_grid_item_right);
      // Recycled views keep their old selected state, so the state is set on every bind, not only
      // when a view is created.
      setItemViewSelected(convertView, position == selectedPosition);
      DepositCard item = getItem(position);
      // INVISIBLE rather than GONE keeps the cash-back row's space in the item when a card has no
      // gift.
      viewHolder.rechargeCashBackContainer
          .setVisibility(
              NumericUtil.parseDoubleFromString(item.gift, 0) > 0 ? View.VISIBLE : View.INVISIBLE);
      viewHolder.rechargeCashBack.setText(GoBikeHtml
          .fromHtml(context, R.string.P2_1_1_S1_2, NumericUtil.doubleRemovedTrailZero(item.gift)));
      viewHolder.liandouAmount.setText(NumericUtil.doubleRemovedTrailZero(item.amount));
      viewHolder.liandouPrice.setText(GoBikeHtml
          .fromHtml(context, R.string.P2_1_1_S1_3,
              AppSettings.getInstance().getAppSettings().currency.customFormatting,
              NumericUtil.doubleRemovedTrailZero(item.price)));
      return convertView;
    }

    private void setItemViewSelected(final View itemView, final boolean selected) {
      // The state is applied in a Runnable posted to the item view, so it takes effect on a later
      // pass of the main loop instead of during getView.
      itemView.post(new Runnable() {
        @Override
        public void run() {
          itemView.setSelected(selected);
        }
      });
    }

    public List<DepositCard> getData() {
      return data;
    }

    public void setData(List<DepositCard> data) {
      this.data = data;
    }

    public int getSelectedPosition() {
      return selectedPosition;
    }

    // Selecting the already selected position clears the selection.
    public void setSelectedPosition(int selectedPosition) {
      // For example, tapping position 2 twice sets the selection to 2 and then to -1.
      if (selectedPosition == this.selectedPosition) {
        this.selectedPosition = -1;
      } else {
        this.selectedPosition = selectedPosition;
      }
    }

    @Nullable
    public DepositCard getSelectedDepositCard() {
      // The range check also covers a list replaced by a shorter one: with selection 5 and 3
      // items, the result is null.
      return selectedPosition >= 0 && selectedPosition < getCount() ? getItem(selectedPosition)
          : null;
    }

    /**
     * Caches an item's child views in the row's tag, so recycled rows skip findViewById.
     */
    private static final class ViewHolder {

      ViewGroup rechargeCashBackContainer;
      TextView rechargeCashBack;
      TextView liandouAmount;
      TextView liandouPrice;
    }
  }

}
