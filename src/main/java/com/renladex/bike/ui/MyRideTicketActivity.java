/*
 * Shows the member's ride tickets in two swipeable tabs, unused first and used second, each a
 * plain text list. onCreate builds one ListView and one ArrayAdapter per tab title in the same
 * order, hands the views to the pager and links the tab strip to it. It then asks for the tickets
 * once. The answer is split between the two adapters by each ticket's used flag, and a failure
 * goes to ErrorCodeAction.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.RideTicketResponse;
import com.renladex.bike.model.request.RideTicketRequest;
import com.renladex.bike.rx.ErrorCodeAction;
import com.luluyou.loginlib.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's ride tickets (coupons) in two tabs: the ones still to use, and the used ones.
 */
public class MyRideTicketActivity extends BaseUiActivity {

    /**
     * Passed with 0 to RideTicketRequest for the single request this screen makes; no further
     * request follows it.
     */
    private static final int PAGE_SIZE = 100;

    TabLayout mTLTitles;
    ViewPager mVPContent;
    RelativeLayout mRLRoot;

    /**
     * Index 0 holds the unused tab's adapter and index 1 the used tab's, the same order as titles;
     * showRideTickets reads them by these indexes.
     */
    private final List<ArrayAdapter<String>> mPageAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ride_ticket);
        ButterKnife.bind(this);
        navigationBar.setTitleText(R.string.title_my_ride_ticket);

        final String[] titles = {getString(R.string.ride_ticket_unused), getString(R.string.ride_ticket_used)};
        final List<ListView> pages = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ListView listView = new ListView(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            listView.setAdapter(adapter);
            pages.add(listView);
            mPageAdapters.add(adapter);
        }
        // Pages are built once and kept in pages, so instantiateItem adds the same ListView again
        // and destroyItem only detaches it. isViewFromObject compares by identity because the page
        // object is the view itself.
        mVPContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter so the tabs take their text from getPageTitle.
        mTLTitles.setupWithViewPager(mVPContent);
        // Runs last because showRideTickets needs both adapters already in mPageAdapters.
        requestRideTickets();
    }

    private void requestRideTickets() {
        DialogUtil.showLoadingDialog(this);
        ApiClient.requestGetRideTicket(this, RideTicketRequest.newInstance(0, PAGE_SIZE))
                .subscribe(response -> {
                    // The loading dialog is dismissed on both paths before the result is handled.
                    DialogUtil.dismisLoading();
                    showRideTickets(response);
                }, throwable -> {
                    DialogUtil.dismisLoading();
                    new ErrorCodeAction(this).call(throwable);
                });
    }

    /**
     * Each row reads "name amount, expiry date".
     */
    private void showRideTickets(RideTicketResponse response) {
        ArrayAdapter<String> unused = mPageAdapters.get(0);
        ArrayAdapter<String> used = mPageAdapters.get(1);
        // Both lists are cleared first, so an answer with no data shows two empty tabs rather than
        // the previous rows.
        unused.clear();
        used.clear();
        if (response == null || response.data == null || response.data.items == null) {
            return;
        }
        // Example: an unused item named "Ride ticket" with amount 5 and no expiry gives the row
        // "Ride ticket 5" in tab 0. With an expiry, its yyyy-MM-dd date follows after a comma.
        // ArrayAdapter.add refreshes its list by default.
        for (RideTicketResponse.Item item : response.data.items) {
            String row = item.name + " " + item.amount
                    + (item.expiredAt == null ? "" : ", " + item.expiredAt.toString("yyyy-MM-dd"));
            (item.isUsed ? used : unused).add(row);
        }
    }
}
