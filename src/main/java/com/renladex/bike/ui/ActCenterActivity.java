/*
 * Screen that lists activity-center items page by page in a pull-to-refresh list, with a spinner
 * on the first load and an error tip in place of an empty list. Pulling down reloads page one, and
 * pulling up puts the LoadMoreFooter into loading; the footer's OnLoading callback advances
 * curPage and requests the next page. ActivitiesCallback reports back through onLoadSucceed and
 * onLoadFailed, reading isRefresh to tell a reload from a load-more, and updateUI then sets the
 * footer's state.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.model.response.ActivityItem;
import com.renladex.bike.ui.adapter.ActCenterAdapter;
import com.renladex.bike.ui.weight.LoadMoreFooter;
import com.renladex.bike.webplugin.WebViewActivity;
import com.renladex.bike.webplugin.WebViewIntentExtras;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luluyou.loginlib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActCenterActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MjUx");
    }

    private String mLatestRefreshTime = null;
    /**
     * True while the pending request reloads page one, false for a load-more. The callback reads
     * it when the response arrives, so it must be set before loadActivities.
     */
    boolean isRefresh = true;

    public static void launchFrom(Context from) {
        from.startActivity(new Intent(from, ActCenterActivity.class));
    }

    /**
     * Zero-based index of the page last requested; getPageParams sends it plus one.
     */
    private int curPage = 0;
    private int pageCount = 10;
    /**
     * Cleared when a page comes back shorter than pageCount; pull-up then only ends the pull.
     */
    private boolean mHasMore = true;

    @BindView((R.id.ptrActCenter))
    PullToRefreshListView mLVActCenter;
    private List<ActivityItem> mListAct;
    private ActCenterAdapter mActAdapter;

    @BindView((R.id.tvErrorTip))
    TextView mTVErrorTip;

    @BindView((R.id.rlLoading))
    RelativeLayout mRLLoading;

    @BindView((R.id.ivLoading))
    ImageView mIVLoading;

    private Animation mLoadingAnim;

    private LoadMoreFooter mLoadMoreFooter;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_center);
        navigationBar.setTitleText(R.string.title_act_center);
        // initView must come first, because the load results go into the list, adapter and footer
        // it creates.
        initView();
        showLoading();
        loadActivities();
    }

    @Override protected void onDestroy() {
        // Called before super.onDestroy with the same activity that loadActivities passes to
        // ApiClient.
        ApiClient.cancel(this);
        super.onDestroy();
    }

    private void initView() {
        mLVActCenter.setOnRefreshListener(mRefreshListener);
        ListView listView = mLVActCenter.getRefreshableView();
        listView.setOnItemClickListener(mItemClickListener);
        mLoadMoreFooter = new LoadMoreFooter(this);
        mLoadMoreFooter.setOnLoadMore(mOnLoadMore);
        // The footer is added before setAdapter; older ListView versions reject addFooterView
        // after an adapter is set.
        listView.addFooterView(mLoadMoreFooter);
        mListAct = new ArrayList<>();
        mActAdapter = new ActCenterAdapter(this, mListAct);
        listView.setAdapter(mActAdapter);
        // Rotates about the image's centre, one full turn per second, repeated without end at
        // constant speed.
        mLoadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLoadingAnim.setDuration(1000);
        mLoadingAnim.setRepeatCount(Animation.INFINITE);
        mLoadingAnim.setInterpolator(new LinearInterpolator());
    }


    /**
     * A failed load-more stays on its page; the message shows in the error tip while the list is
     * empty, otherwise as a toast.
     */
    void onLoadFailed(String msg, boolean isLoadMore) {
        hideLoading();
        if (isLoadMore) {
            // For example, a failed request for page 3 (curPage 2) drops back to curPage 1, so the
            // next OnLoading asks for page 3 again.
            curPage--;
        }
        if (mListAct.isEmpty()) {
            mTVErrorTip.setText(msg);
        } else {
            ToastUtil.showToast(msg);
        }
        updateUI();
    }

    /**
     * A refresh replaces the list, a load-more appends its page. A page shorter than pageCount is
     * the last one.
     */
    void onLoadSucceed(List<ActivityItem> data, boolean isLoadMore) {
        hideLoading();
        if (!isLoadMore) {
            // The old items stay on screen during a pull-down and are dropped only once the new
            // page arrives.
            mListAct.clear();
        }
        if (data != null) {
            mListAct.addAll(data);
        }
        // With pageCount 10, a page of 10 items keeps loading on, 7 items or null data stop it. A
        // last page of exactly 10 costs one more request, which comes back short.
        mHasMore = data != null && data.size() >= pageCount;
        // Puts back the empty-list text, since an earlier failure may have left its error message
        // in the tip.
        mTVErrorTip.setText(R.string.act_center_empty);
        updateUI();
    }

    /**
     * The error tip stands in for an empty list. Every load ends with the footer in a state, and
     * the footer's state ends the pull.
     */
    private void updateUI() {
        mActAdapter.notifyDataSetChanged();
        mTVErrorTip.setVisibility(mListAct.isEmpty() ? View.VISIBLE : View.GONE);
        mLoadMoreFooter.setVisibility(mListAct.isEmpty() ? View.GONE : View.VISIBLE);
        // After a reload with more pages, the footer is started; after a load-more it is marked
        // loaded.
        if (!mHasMore) {
            mLoadMoreFooter.noMore();
        } else if (isRefresh) {
            mLoadMoreFooter.startLoad();
        } else {
            mLoadMoreFooter.loaded();
        }
    }

    private void loadActivities() {
        ApiClient.requestActivities(this, new ActivitiesCallback(this), getPageParams());
    }

    /**
     * The server counts pages from 1.
     */
    private String getPageParams() {
        // For example, curPage 2 gives "pageIndex=3&pageSize=10".
        return "pageIndex=" + (curPage + 1) + "&pageSize=" + pageCount;
    }

    private void showLoading() {
        mRLLoading.setVisibility(View.VISIBLE);
        mIVLoading.startAnimation(mLoadingAnim);
    }

    private void hideLoading() {
        mIVLoading.clearAnimation();
        mRLLoading.setVisibility(View.GONE);
    }


    private LoadMoreFooter.OnLoadMore mOnLoadMore = new LoadMoreFooter.OnLoadMore() {
        static {
            ELibrary.getLibrary().i1("MjQ3");
        }

        @Override
        public void OnStartLoad() {
            mLVActCenter.onRefreshComplete();
        }

        /**
         * Loads the next page.
         */
        @Override
        public void OnLoading() {
            // isRefresh is cleared before the request so the callback appends the result and, on
            // failure, steps curPage back.
            isRefresh = false;
            curPage++;
            loadActivities();
        }

        @Override
        public void OnLoaded() {
            mLVActCenter.onRefreshComplete();
        }

        @Override
        public void OnNoMore() {
            mLVActCenter.onRefreshComplete();
        }
    };

    private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        static {
            ELibrary.getLibrary().i1("MjQ4");
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isRefresh = true;
            // Page one is requested; the list is replaced only when it succeeds.
            curPage = 0;
            loadActivities();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Without more pages, nothing is requested and the pull just ends.
            if (mHasMore) {
                mLoadMoreFooter.loading();
            } else {
                mLVActCenter.onRefreshComplete();
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        static {
            ELibrary.getLibrary().i1("MjQ5");
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position counts the pull-to-refresh header views, so they are subtracted;
            // for example, with one header, position 1 is item 0. The range check skips the
            // footer, whose index equals the list size.
            int index = position - mLVActCenter.getRefreshableView().getHeaderViewsCount();
            if (index >= 0 && index < mListAct.size()) {
                WebViewActivity.launchFrom(ActCenterActivity.this,
                        WebViewIntentExtras.newInstance(mListAct.get(index).url, true));
            }
        }
    };
}
