package com.renladex.bike.ui.dialog;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.event.WifiStateChangedEvent;
import com.edog.ELibrary;

/**
 * Help dialog variant that also reacts to Wi-Fi state changes through onEvent. It keeps its button
 * as a TextView.
 */
public class HelpLockBtAfterOpenWifiDialogFragment extends HelpDialogFragment {
    private TextView mButton;

    static {
        ELibrary.getLibrary().i1("NTYz");
    }

    public static HelpLockBtAfterOpenWifiDialogFragment showDialog(FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText, View.OnClickListener onButtonClickListener) {
        return null;
    }

    public static HelpLockBtAfterOpenWifiDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {}

    /**
     * Receives WifiStateChangedEvent. It is matched by event type, not by method name alone.
     */
    public void onEvent(WifiStateChangedEvent event) {}
}
