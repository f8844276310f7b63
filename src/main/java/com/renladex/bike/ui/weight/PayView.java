package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renladex.bike.R;
import com.renladex.bike.model.request.Deposit;

/**
 * Payment method picker: one radio row per method. Nothing is chosen at first, so getMethod
 * returns null until the user picks one.
 */
public class PayView extends LinearLayout {

    public interface OnPayItemSelectChanaged {
        void onSelectChanaged();
    }

    private final RadioGroup mGroup;
    private Deposit.PaymentMehod mMethod;
    private OnPayItemSelectChanaged mListener;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mGroup = new RadioGroup(context);
        mGroup.setOrientation(RadioGroup.VERTICAL);
        addMethod(Deposit.PaymentMehod.Alipay, R.string.pay_method_alipay);
        addMethod(Deposit.PaymentMehod.WeChatApp, R.string.pay_method_wechat);
        addView(mGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = (RadioButton) group.findViewById(checkedId);
            mMethod = button == null ? null : (Deposit.PaymentMehod) button.getTag();
            if (mListener != null) {
                mListener.onSelectChanaged();
            }
        });
    }

    private void addMethod(Deposit.PaymentMehod method, int textRes) {
        RadioButton button = new RadioButton(getContext());
        button.setId(generateViewId());
        button.setTag(method);
        button.setText(textRes);
        mGroup.addView(button, new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Deposit.PaymentMehod getMethod() {
        return mMethod;
    }

    public void setOnPayItemSelectChanaged(OnPayItemSelectChanaged listener) {
        mListener = listener;
    }
}
