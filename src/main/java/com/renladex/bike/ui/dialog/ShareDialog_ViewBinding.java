/*
 * ButterKnife binding for ShareDialog, created by ButterKnife.bind in onCreateView. The
 * constructor finds the required wechat and wechatmoments views and gives each a debouncing click
 * listener that calls the matching ShareDialog method. unbind removes both listeners and drops the
 * view and target references.
 */
package com.renladex.bike.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  static {
      ELibrary.getLibrary().i1("NTc5");
  }

  protected T target;

  private View weChatSessionView;

  private View weChatTimeLineView;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClickweChatSession'");
    weChatSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
          ELibrary.getLibrary().i1("NTc3");
      }

      @Override
      public void doClick(View p0) {
        target.onClickweChatSession(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatmoments, "method 'onClickweChatTimeLine'");
    weChatTimeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
          ELibrary.getLibrary().i1("NTc4");
      }

      @Override
      public void doClick(View p0) {
        target.onClickweChatTimeLine(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Calling unbind a second time is an error, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    weChatSessionView.setOnClickListener(null);
    weChatSessionView = null;
    weChatTimeLineView.setOnClickListener(null);
    weChatTimeLineView = null;
  }
}
