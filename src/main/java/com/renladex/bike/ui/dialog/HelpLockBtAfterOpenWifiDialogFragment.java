/*
 * Help dialog whose button stays disabled while Wi-Fi is off. It reuses the parent's layout and
 * tap handling, then finds the button again and enables it from the current Wi-Fi state. Each
 * WifiStateChangedEvent from the default EventBus sets it again afterwards. It registers in
 * onCreate and unregisters in onDestroyView.
 */
package com.renladex.bike.ui.dialog;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.renladex.bike.event.WifiStateChangedEvent;
import com.renladex.bike.util.NetworkUtil;
import com.edog.ELibrary;

import de.greenrobot.event.EventBus;

public class HelpLockBtAfterOpenWifiDialogFragment extends HelpDialogFragment {
    private TextView mButton;

    static {
        ELibrary.getLibrary().i1("NTYz");
    }

    public static HelpLockBtAfterOpenWifiDialogFragment showDialog(FragmentManager fragmentManager, @DrawableRes int imageRes, String buttonText, View.OnClickListener onButtonClickListener) {
        // Calls this class's newInstance, which hides the parent's, so the dialog shown is this
        // subclass.
        HelpLockBtAfterOpenWifiDialogFragment dialog = newInstance(imageRes, buttonText);
        dialog.setOnButtonClickListener(onButtonClickListener);
        dialog.show(fragmentManager, null);
        return dialog;
    }

    /**
     * Same argument keys as the parent, so the parent's onCreate reads them unchanged.
     */
    public static HelpLockBtAfterOpenWifiDialogFragment newInstance(@DrawableRes int imageRes, String buttonText) {
        HelpLockBtAfterOpenWifiDialogFragment fragment = new HelpLockBtAfterOpenWifiDialogFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_IMAGE_RESOURCE, imageRes);
        args.putString(INTENT_KEY_BUTTON_TEXT, buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The button ("Wi-Fi is on, lock again") can be tapped only while Wi-Fi is on.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mButton = (TextView) view.findViewById(R.id.btn_confirm);
        mButton.setEnabled(NetworkUtil.isWifiEnabled(getContext()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(WifiStateChangedEvent event) {
        // Only WIFI_STATE_ENABLED enables it; the enabling, disabling, disabled and unknown states
        // all disable the button.
        mButton.setEnabled(event.wifiState == WifiManager.WIFI_STATE_ENABLED);
    }
}
