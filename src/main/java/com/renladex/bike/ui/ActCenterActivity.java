package com.renladex.bike.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.model.response.ActivityItem;
import com.renladex.bike.ui.adapter.ActCenterAdapter;
import com.renladex.bike.ui.weight.LoadMoreFooter;
import com.edog.ELibrary;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ActCenterActivity extends BaseUiActivity {
    static {
        ELibrary.getLibrary().i1("MjUx");
    }

    /**
     * Stays null until the first refresh finishes.
     */
    private String mLatestRefreshTime = null;
    /**
     * Starts true, so the first load counts as a refresh and not a load-more.
     */
    private boolean isRefresh = true;

    public static void launchFrom(Context from) {
    }

    /**
     * curPage starts at 0, and each request asks for pageCount items, so page 2 covers items 20 to
     * 29.
     */
    private int curPage = 0;
    private int pageCount = 10;
    /**
     * Stays true until a load reports no more items.
     */
    private boolean mHasMore = true;

    /**
     * ButterKnife fields must not be private, because the generated binding assigns them directly.
     */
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
    }

    @Override protected void onDestroy() {
    }

    private void initView() {
    }


    private void onLoadFailed(String msg, boolean isLoadMore) {

    }

    private void onLoadSucceed(List<ActivityItem> data, boolean isLoadMore) {

    }

    private void updateUI() {

    }

    private void loadActivities() {

    }

    private String getParams_2() {
        return null;
    }

    private void showLoading() {
    }

    private void hideLoading() {
    }


    /**
     * Drives the list footer through its start, loading, loaded and no-more states.
     */
    private LoadMoreFooter.OnLoadMore mOnLoadMore = new LoadMoreFooter.OnLoadMore() {
        static {
            ELibrary.getLibrary().i1("MjQ3");
        }

        @Override
        public void OnStartLoad() {
        }

        @Override
        public void OnLoading() {
        }

        @Override
        public void OnLoaded() {
        }

        @Override
        public void OnNoMore() {
        }
    };

    /**
     * Pulling down and pulling up arrive as separate callbacks.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        static {
            ELibrary.getLibrary().i1("MjQ4");
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        static {
            ELibrary.getLibrary().i1("MjQ5");
        }

        // position also counts any header views the list has, so it may not index mListAct
        // directly.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
}
