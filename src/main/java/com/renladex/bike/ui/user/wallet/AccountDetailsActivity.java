/*
 * Requests the transactions once on create, formats each into one text line and fills a plain list
 * adapter. The list's empty view shows a fixed message whenever the adapter has no rows. Errors go
 * to ErrorCodeAction after the loading dialog closes.
 */
package com.renladex.bike.ui.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.AccountTransactionResponse;
import com.renladex.bike.model.request.AccountTransactionRequest;
import com.renladex.bike.model.request.IncomeAndExpensesKind;
import com.renladex.bike.rx.ErrorCodeAction;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's account transactions, one line each: time, description and amount (expenses with a
 * minus sign).
 */
public class AccountDetailsActivity extends BaseUiActivity {

  private ArrayAdapter<String> mAdapter;

  /**
   * Static entry point that needs no extras.
   */
  public static void launchFrom(Context context) {
    context.startActivity(new Intent(context, AccountDetailsActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getNavigationBar().setTitleText(R.string.title_account_details);
    setContentView(R.layout.activity_account_details);
    mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    ListView listView = (ListView) findViewById(R.id.list_view);
    TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
    tvEmpty.setText(R.string.account_details_empty);
    // Visible whenever the adapter is empty, which includes while the request is in flight and
    // after an error.
    listView.setEmptyView(tvEmpty);
    listView.setAdapter(mAdapter);
    requestTransactions();
  }

  private void requestTransactions() {
    showLoadingDialog(getContext());
    // Results move to the main thread because the subscriber touches the adapter and the dialog.
    ApiClient.requestGetAccountTransaction(this, new AccountTransactionRequest())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          dismisLoading();
          // Cleared first so a response replaces any old rows; null data or items leaves the list
          // empty.
          mAdapter.clear();
          if (response.data != null && response.data.items != null) {
            for (AccountTransactionResponse.Item item : response.data.items) {
              mAdapter.add(formatItem(item));
            }
          }
        }, throwable -> {
          dismisLoading();
          new ErrorCodeAction(getContext()).call(throwable);
        });
  }

  private static String formatItem(AccountTransactionResponse.Item item) {
    // A null time is dropped together with its two-space separator.
    String time = item.createdAt == null ? "" : item.createdAt.toString("yyyy-MM-dd HH:mm") + "  ";
    // Every kind other than Expenses, including null, gets "+".
    String sign = item.incomeAndExpensesKind == IncomeAndExpensesKind.Expenses ? "-" : "+";
    // Example: an expense with description "Ride", amount 2.5 and no time gives "Ride  -2.5", and
    // a null description leaves just "  -2.5".
    return time + (item.description == null ? "" : item.description) + "  " + sign + item.amount;
  }
}
