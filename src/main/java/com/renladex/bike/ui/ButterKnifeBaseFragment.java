/*
 * Base fragment whose onCreateView returns null, so subclasses that want a view must override it.
 */
package com.renladex.bike.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luluyou.loginlib.ui.BaseFragment;

public class ButterKnifeBaseFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

}
