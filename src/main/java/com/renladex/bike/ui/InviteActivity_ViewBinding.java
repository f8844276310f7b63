/*
 * Binds InviteActivity's tip text view and attaches debouncing click listeners that call its two
 * share handlers, then undoes this in unbind. The constructor throws through the Utils lookups if
 * any of the three ids is missing from source. unbind may run only once; a second call throws
 * because target has already been cleared.
 */
package com.renladex.bike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  static {
    ELibrary.getLibrary().i1("MzE3");
  }

  protected T target;

  /**
   * Holds the wechatmoments view so unbind can remove its listener.
   */
  private View view2131559200;

  /**
   * Holds the wechat view so unbind can remove its listener.
   */
  private View view2131559199;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTVInvitationTip = Utils.findRequiredViewAsType(source, R.id.tvInvitationTip, "field 'mTVInvitationTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechatmoments, "method 'onClickWechat'");
    view2131559200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("MzE1");
      }

      @Override
      public void doClick(View p0) {
        target.onClickWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClickWechatMoments'");
    view2131559199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("MzE2");
      }

      @Override
      public void doClick(View p0) {
        target.onClickWechatMoments();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTVInvitationTip = null;

    // The listeners capture target, so clearing them lets the activity be released.
    view2131559200.setOnClickListener(null);
    view2131559200 = null;
    view2131559199.setOnClickListener(null);
    view2131559199 = null;

    this.target = null;
  }
}
