/*
 * Butter Knife view binding for FeedbackActivity. The constructor finds each of the eight
 * annotated views in the source view by id and type and writes it into the activity's field; that
 * is why those fields are package-private rather than private. unbind sets the same fields back to
 * null.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    static {
        ELibrary.getLibrary().i1("Mjk5");
    }

    @UiThread
    public FeedbackActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rg_report_reason = Utils.findRequiredViewAsType(source, R.id.rg_report_reason, "field 'rg_report_reason'", RadioGroup.class);
        target.etLable = Utils.findRequiredViewAsType(source, R.id.et_lable, "field 'etLable'", EditText.class);
        target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
        target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikecode, "field 'tvBikeCode'", TextView.class);
        target.tvexplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvexplain'", TextView.class);
        target.tvBreakTitle = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tvBreakTitle'", TextView.class);
        target.tvCustomServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_custom_service_tel, "field 'tvCustomServiceTel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rg_report_reason = null;
        target.etLable = null;
        target.btnReport = null;
        target.tvCharacter = null;
        target.tvBikeCode = null;
        target.tvexplain = null;
        target.tvBreakTitle = null;
        target.tvCustomServiceTel = null;

        this.target = null;
    }
}
