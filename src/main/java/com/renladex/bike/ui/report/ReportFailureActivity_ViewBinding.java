/*
 * The constructor looks up every view of ReportFailureActivity in the source view and stores it on
 * the target, attaches debounced click listeners, then reads the colour, text size and intro
 * string from resources. Three views carry listeners: btn_bottom calls onClickBtnBottom, while
 * viewswitcher and tv_scan both call onClickScan. unbind reverses this once: it nulls the fields,
 * detaches the listeners and clears the target.
 */
package com.renladex.bike.ui.report;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.renladex.bike.ui.weight.ExpandableHeightGridView;

/**
 * Written by hand in ButterKnife 8's generated style: binds the twelve view fields, the string,
 * dimension and colour resources, and the two click handlers of ReportFailureActivity.
 */
public class ReportFailureActivity_ViewBinding<T extends ReportFailureActivity> implements Unbinder {
  /**
   * Becomes null in unbind and serves as the guard against a second unbind.
   */
  protected T target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View viewViewswitcher;

  private View viewTvScan;

  private View viewBtnBottom;

  @UiThread
  public ReportFailureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ExpandableHeightGridView.class);
    // This view is both a field and a click source, so it is found once without a type, cast for
    // the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClickBtnBottom'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    viewBtnBottom = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // reset posted to the main thread has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBottom(p0);
      }
    });
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", RelativeLayout.class);
    target.tvReportFailureIntro = Utils.findRequiredViewAsType(source, R.id.report_bike_failure_intro, "field 'tvReportFailureIntro'", TextView.class);
    // This view and tv_scan share onClickScan, so a change to that method affects taps on both.
    view = Utils.findRequiredView(source, R.id.viewswitcher, "field 'scanViewSwitcher' and method 'onClickScan'");
    target.scanViewSwitcher = Utils.castView(view, R.id.viewswitcher, "field 'scanViewSwitcher'", ViewSwitcher.class);
    viewViewswitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClickScan'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
    target.tvRescan = Utils.findRequiredViewAsType(source, R.id.tv_re_scancode, "field 'tvRescan'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'tvExtraInfo'", TextView.class);

    // Resources are read once at bind time; later configuration changes are not picked up by these
    // three fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor also works on API levels where Context.getColor does not exist.
    target.spanColor = ContextCompat.getColor(context, R.color.yellow_1);
    // Returns the dimension converted to whole pixels.
    target.spanSize = res.getDimensionPixelSize(R.dimen.report_bike_failure_span_text_size);
    target.bikeFailureIntro = res.getString(R.string.P1_5_S1_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.btnBottom = null;
    target.etLabel = null;
    target.tvCharacter = null;
    target.scrollContent = null;
    target.tvReportFailureIntro = null;
    target.scanViewSwitcher = null;
    target.tvScan = null;
    target.tvRescan = null;
    target.tvCode = null;
    target.tvCustomerService = null;
    target.tvExtraInfo = null;

    // The anonymous listeners keep the target reachable, so they are removed from the views before
    // the references are dropped.
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewViewswitcher.setOnClickListener(null);
    viewViewswitcher = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;

    this.target = null;
  }
}
