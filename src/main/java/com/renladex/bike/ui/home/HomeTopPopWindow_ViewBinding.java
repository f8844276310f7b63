/*
 * Binds the close view and the switcher of a HomeTopPopWindow and wires the close view's click to
 * close().
 */
package com.renladex.bike.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class HomeTopPopWindow_ViewBinding<T extends HomeTopPopWindow> implements Unbinder {
  protected T target;

  private View closeView;

  static {
    ELibrary.getLibrary().i1("NjI4");
  }

  @UiThread
  public HomeTopPopWindow_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The same view serves as the tvClose field and as the click source. closeView keeps it so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_colse, "field 'tvClose' and method 'close'");
    target.tvClose = view;
    closeView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one is handled, so close() does not run twice for one double tap.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      static {
        ELibrary.getLibrary().i1("NjI3");
      }

      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'mViewSwitcher'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvClose = null;
    target.mViewSwitcher = null;
    closeView.setOnClickListener(null);
    closeView = null;
    this.target = null;
  }
}
