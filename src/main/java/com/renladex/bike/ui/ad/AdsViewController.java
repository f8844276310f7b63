/*
 * Runs an ad banner inside a given container: a ViewPager of ad images, a MyPageIndicator, a close
 * button and an automatic scroll. The constructor wires all of these up from the container's child
 * views, and setAdsData then supplies the ads and starts the timer. Every 5000 ms the runnable
 * moves the pager one page forward and posts itself again on the container. A drag cancels the
 * timer, and the pager coming to rest posts it again. Changes to the adapter's data reach the
 * indicator through a DataSetObserver, and onDestroy stops the timer and detaches that observer.
 */
package com.renladex.bike.ui.ad;

import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renladex.bike.R;
import com.renladex.bike.model.response.Ads;
import com.renladex.bike.ui.adapter.AdImagePagerAdapter;
import com.edog.ELibrary;

import java.util.List;

/**
 * 封装广告数据与UI明感知能力
 */
public class AdsViewController {

    /**
     * 定时滚动动画执行时间间隔
     */
    private static final int AUTO_SCROLL_INTERVAL = 5000;

    /**
     * 这个View是所有操作的宿主，很重要
     */
    private ViewGroup mAdsView;

    /**
     * ViewPager中的数据源
     */
    private List<Ads> mData;

    /**
     * Must be set before the close button is tapped, because it is called without a null check.
     */
    private OnCloseClickListener mOnCloseClickListener;

    /**
     * ViewPager本体
     */
    private ViewPager viewPager;

    /**
     * ViewPager的适配器
     */
    private AdImagePagerAdapter adapter;
    /**
     * 关闭窗口
     */
    private View close;
    /**
     * Indicator初始化
     */
    private LinearLayout indicatorContainer;
    /**
     * Indicator初始化
     */
    private MyPageIndicator mIndicator;
    /**
     * 观察数据的变化
     * ViewPager的数据如果变了
     * 需要进行响应
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        static {
            ELibrary.getLibrary().i1("NDYz");
        }

        // PagerAdapter calls this from notifyDataSetChanged, so the indicator is redrawn whenever
        // the adapter's data changes.
        @Override
        public void onChanged() {
            refreshUI();
        }

        @Override
        public void onInvalidated() {
        }

        /**
         * 刷新DataSetChanged
         */
        private void refreshUI() {
            mIndicator.notifyDataSetChanged();
        }

    };

    /**
     * 自动滚动任务执行Runnable
     */
    private Runnable mAutoScrollRunnable = new Runnable() {
        static {
            ELibrary.getLibrary().i1("NDY0");
        }

        @Override
        public void run() {
            // Moves one page forward and then posts itself again, so the banner keeps advancing
            // every 5000 ms until something cancels it.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            scheduleNextScroll();
        }
    };

    static {
        ELibrary.getLibrary().i1("NDY4");
    }

    /**
     * The container must hold pager, close and indicator_container views. If the close view is
     * missing, the constructor fails at setOnClickListener.
     */
    public AdsViewController(ViewGroup adsView) {
        mAdsView = adsView;
        viewPager = (ViewPager) adsView.findViewById(R.id.pager);
        adapter = new AdImagePagerAdapter(adsView.getContext(), true) {
            static {
                ELibrary.getLibrary().i1("NDY1");
            }

            @Override
            protected int getLayoutRes() {
                return R.layout.item_ad_image;
            }

            @Override
            protected int getDraweeViewId() {
                return R.id.drawee_view;
            }
        };
        // The observer is registered here and removed in onDestroy, so these two calls must stay
        // paired.
        adapter.registerDataSetObserver(mDataSetObserver);
        viewPager.setAdapter(adapter);
        close = adsView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            static {
                ELibrary.getLibrary().i1("NDY2");
            }

            @Override
            public void onClick(View v) {
                mOnCloseClickListener.onCloseClicked(mAdsView);
            }
        });
        indicatorContainer = (LinearLayout) adsView.findViewById(R.id.indicator_container);
        mIndicator = new MyPageIndicator(adsView.getContext(), indicatorContainer, viewPager,
                R.drawable.indicator_home_top_ads);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            static {
                ELibrary.getLibrary().i1("NDY3");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            /**
             * A finger on the pager holds the automatic scroll; it goes on once the pager rests.
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    cancelPendingScroll();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleNextScroll();
                }
            }
        });
    }

    public void onDestroy() {
        cancelPendingScroll();
        // After this call the banner no longer scrolls on its own, and data changes no longer
        // reach the indicator.
        adapter.unregisterDataSetObserver(mDataSetObserver);
    }

    @Deprecated
    public void show() {

    }

    @Deprecated
    public void hide() {
        
    }

    public void setAdsData(List<Ads> mData) {
        this.mData = mData;
        adapter.setData(mData);
        // Starts or restarts the timer, so the first automatic move comes 5000 ms after the data
        // is set.
        scheduleNextScroll();
    }

    /**
     * One pending scroll at most, and none for a single ad.
     */
    private void scheduleNextScroll() {
        // After a page change, run() posts again and the pager's idle state also posts. Cancelling
        // first stops those two posts from stacking up into two moves per interval.
        cancelPendingScroll();
        if (adapter.getRealCount() > 1) {
            mAdsView.postDelayed(mAutoScrollRunnable, AUTO_SCROLL_INTERVAL);
        }
    }

    private void cancelPendingScroll() {
        // removeCallbacks drops every pending post of this runnable on the container.
        mAdsView.removeCallbacks(mAutoScrollRunnable);
    }

    public void setOnCloseClickListener(OnCloseClickListener clickListener) {
        mOnCloseClickListener = clickListener;
    }

    /**
     * 用于传递点击窗口的关闭事件
     */
    public static interface OnCloseClickListener {
        /**
         * 关闭按钮点击事件
         *
         * @param adsContainer 根View
         */
        void onCloseClicked(ViewGroup adsContainer);
    }
}
