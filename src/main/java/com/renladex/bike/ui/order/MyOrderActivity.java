package com.renladex.bike.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.renum.OrderInclude;
import com.renladex.bike.api.volleyresponse.GetOrderResponse;
import com.renladex.bike.model.request.Order;
import com.edog.ELibrary;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luluyou.loginlib.util.ListUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * Shows the user's orders in a paged list with pull-to-refresh and load-more. onCreate sets up the
 * recycler view and starts the first load. requestData builds a paged Order request that includes
 * bills and trips. The response and error actions built for that request call back into
 * onRequestDataSuccess or onRequestDataError, which update the adapter and end the list's refresh
 * and load-more states. The adapter's item count is the only record of how much has loaded, and
 * the next page index is derived from it.
 */
public class MyOrderActivity extends BaseUiActivity {
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    OrderAdapter adapter;
    /**
     * Orders per page; requestData uses it both to size a request and to derive the next page
     * index.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Lets other classes in this package start a load, because requestData(boolean) is private.
     */
    static void requestData(MyOrderActivity activity, boolean refresh) {
        activity.requestData(refresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        navigationBar.setTitleText(R.string.title_my_order);
        adapter = new OrderAdapter(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(new MyOrderActivityDividerVisibility(this)).build());
        mXRecyclerView.setEmptyView(findViewById(R.id.empty_view));
        mXRecyclerView.setLoadingListener(new MyOrderActivityLoadingListener(this));
        mXRecyclerView.setAdapter(adapter);
        // The loading dialog shown here is dismissed by either callback, success or error.
        showLoadingDialog(this);
        requestData(true);
    }

    /**
     * A refresh asks for the first page; a load-more asks for the page after the items loaded.
     */
    private void requestData(boolean refresh) {
        Order order = new Order();
        order.includes = new OrderInclude[]{OrderInclude.bills, OrderInclude.trips};
        order.pageSize = PAGE_SIZE;
        // With 20 items loaded, a load-more asks for page 20 / 10 + 1 = 3; integer division also
        // gives 3 for 25 items.
        order.pageIndex = refresh ? 1 : adapter.getItemCount() / PAGE_SIZE + 1;
        // The refresh flag is captured in the response action so the callback knows whether to
        // replace the list or append to it.
        ApiClient.requestGetOrder(this, order).subscribe(MyOrderActivityResponseAction.create(this, refresh),
                MyOrderActivityErrorAction.create(this));
    }

    static void onRequestDataSuccess(MyOrderActivity activity, boolean refresh, GetOrderResponse orderResponse) {
        // An empty page leaves the adapter untouched, so a refresh that returns nothing keeps the
        // items already shown.
        if (!ListUtil.isEmpty(orderResponse.data.items)) {
            if (refresh) {
                // A non-empty refresh turns load-more back on before it replaces the list with the
                // first page.
                activity.mXRecyclerView.setLoadingMoreEnabled(true);
                activity.adapter.reset(orderResponse.data.items);
            } else {
                activity.adapter.addItems(orderResponse.data.items);
            }
        }
        if (refresh) {
            // Runs on every refresh, whether or not any items came back.
            activity.mXRecyclerView.setAdapter(activity.adapter);
        }
        // Both completion calls run whichever kind of load this was, so the list leaves whichever
        // loading state it was in.
        activity.mXRecyclerView.loadMoreComplete();
        activity.mXRecyclerView.refreshComplete();
        // Load-more stops once the adapter holds exactly the server's count: 30 items loaded with
        // count 30 sets no-more, while 20 of 30 leaves it open.
        activity.mXRecyclerView.setNoMore(activity.adapter.getItemCount() == orderResponse.data.count);
        activity.dismisLoading();
    }

    /**
     * On failure the adapter is unchanged and only the loading states end, so pulling again
     * retries the request.
     */
    static void onRequestDataError(MyOrderActivity activity, Throwable throwable) {
        activity.dismisLoading();
        activity.mXRecyclerView.loadMoreComplete();
        activity.mXRecyclerView.refreshComplete();
    }

    static {
        ELibrary.getLibrary().i1("Njkw");
    }
}
