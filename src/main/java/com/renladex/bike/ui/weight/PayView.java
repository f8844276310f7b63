/*
 * Reads the payment list from the app settings once, in the constructor, and adds one radio button
 * per entry with the entry's code as its tag. A check change in the RadioGroup reads that tag into
 * mMethod before notifying the listener, so a listener calling getMethod sees the new value.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renladex.bike.model.request.Deposit;
import com.renladex.bike.model.response.AppSettings;

/**
 * Payment method picker: one radio row per payment method the app settings offer. Nothing is
 * chosen at first, so getMethod returns null until the user picks one.
 */
public class PayView extends LinearLayout {

    public interface OnPayItemSelectChanaged {
        void onSelectChanaged();
    }

    private final RadioGroup mGroup;
    /**
     * Null until a button is checked, and null again if the group's check is cleared.
     */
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
        for (AppSettings.Payment payment : com.renladex.bike.settings.AppSettings.getInstance().getAppSettings().payments) {
            addMethod(payment);
        }
        addView(mGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = (RadioButton) group.findViewById(checkedId);
            // A cleared group passes an id that finds no button, which gives null.
            mMethod = button == null ? null : (Deposit.PaymentMehod) button.getTag();
            if (mListener != null) {
                mListener.onSelectChanaged();
            }
        });
    }

    private void addMethod(AppSettings.Payment payment) {
        RadioButton button = new RadioButton(getContext());
        // RadioGroup tracks the checked button by id, so each button needs its own id for single
        // choice to work.
        button.setId(generateViewId());
        // The tag carries the method to the change listener, which casts it back.
        button.setTag(payment.code);
        button.setText(payment.name);
        mGroup.addView(button, new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Deposit.PaymentMehod getMethod() {
        return mMethod;
    }

    public void setOnPayItemSelectChanaged(OnPayItemSelectChanaged listener) {
        mListener = listener;
    }
}
