/*
 * Popup that shows a single address line. The constructor inflates the tips layout, binds
 * tvAddress, and sets a 206dp width, a wrap-content height, outside touch and focus; setAddress
 * fills in the text.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.DimenUtil;

public class HomeTopTipsPopWindow extends PopupWindow {

    @BindView(R.id.tv_address)
    TextView tvAddress;

    static {
        ELibrary.getLibrary().i1("NjUz");
    }

    public HomeTopTipsPopWindow(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_home_address_tips, null));
        // The binding is made against the content view, because a PopupWindow is not itself a
        // View; tvAddress stays null until this call.
        ButterKnife.bind(this, getContentView());
        setWidth(DimenUtil.dpToPx(context, 206f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the popup dismiss it on older
        // Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setAddress(String address) {
        tvAddress.setText(address);
    }
}
