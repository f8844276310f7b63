/*
 * Shows a dimmed dialog with no title that pages through a given list of drawable images. Each
 * page is one ImageView, and a dot indicator sits under the pager beside a close button.
 * newInstance stores the resource ids in the fragment arguments. onCreate reads them back into
 * imageResources, and onCreateView passes them to HelpAdapter. The fragment must therefore be
 * created through newInstance; otherwise getArguments returns null in onCreate and the read fails.
 */
package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renladex.bike.R;

import com.renladex.bike.ui.ad.AdsHomePopDialogPageIndicator;
import com.edog.ELibrary;

public class HelpViewPagerDialogFragment extends DialogFragment {
    static {
        ELibrary.getLibrary().i1("NTY2");
    }

    private static final String INTENT_KEY_IMAGE_RESOURCES = "image_resources";

    public static HelpViewPagerDialogFragment newInstance(@DrawableRes int[] imageResources) {
        HelpViewPagerDialogFragment fragment = new HelpViewPagerDialogFragment();
        Bundle args = new Bundle();
        // The system keeps fragment arguments when it recreates the fragment, which a plain field
        // set by the caller would not survive.
        args.putIntArray(INTENT_KEY_IMAGE_RESOURCES, imageResources);
        fragment.setArguments(args);
        return fragment;
    }

    @DrawableRes
    int[] imageResources;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogDim80Percent);
        imageResources = getArguments().getIntArray(INTENT_KEY_IMAGE_RESOURCES);
    }


    private LinearLayout indicatorContainer;
    private AdsHomePopDialogPageIndicator mIndicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help_view_pager, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(new HelpAdapter(imageResources));
        indicatorContainer = (LinearLayout) view.findViewById(R.id.indicator_container);
        // Created after setAdapter, so the pager passed in already holds its adapter and pages.
        mIndicator = new AdsHomePopDialogPageIndicator(getContext(), indicatorContainer, pager, R.drawable.indicator_home_top_ads);
        view.findViewById(R.id.close).setOnClickListener(new HelpViewPagerClickListener(this));
        return view;
    }

    /**
     * Pager adapter whose pages are ImageViews built on demand. The page object returned by
     * instantiateItem is the view itself, which is why isViewFromObject compares by identity.
     */
    static final class HelpAdapter extends PagerAdapter {
        static {
            ELibrary.getLibrary().i1("NTY1");
        }

        @DrawableRes
        int[] imageResources;

        public HelpAdapter(@DrawableRes int[] imageResources) {
            this.imageResources = imageResources;
        }

        @Override
        public int getCount() {
            // One page per resource id; an array of three ids gives pages 0 to 2.
            return imageResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setImageResource(imageResources[position]);
            // The adapter must attach the page itself; destroyItem detaches it again when the
            // pager lets it go.
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
