/*
 * Shows and hides an intro panel, which is the parent view itself, and sets its tv_intro text. The
 * close icon hides the panel directly, while do_not_show_again only forwards the click to an
 * outside listener, which onDestroy drops so later taps do nothing.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;

public class LockIntroController {

  private final Context mContext;
  private ViewGroup mParent;

  private TextView tvIntro;

  private View.OnClickListener mOnDoNotShowAgainClickListener;

  static {
    ELibrary.getLibrary().i1("NjYw");
  }

  /**
   * Requires tv_intro, iv_close and do_not_show_again inside parent; a missing iv_close or
   * do_not_show_again throws NullPointerException here, a missing tv_intro only when setText runs.
   */
  public LockIntroController(ViewGroup parent) {
    if (parent == null) {
      throw new IllegalArgumentException("Parent ViewGroup must not be null.");
    }
    mParent = parent;
    mContext = parent.getContext();
    tvIntro = (TextView) parent.findViewById(R.id.tv_intro);
    parent.findViewById(R.id.iv_close).setOnClickListener(clickListener);
    parent.findViewById(R.id.do_not_show_again).setOnClickListener(clickListener);
  }

  public void onDestroy() {
    mOnDoNotShowAgainClickListener = null;
  }

  public void show() {
    mParent.setVisibility(View.VISIBLE);
  }

  public void hide() {
    mParent.setVisibility(View.GONE);
  }

  public void setText(@StringRes int resId) {
    tvIntro.setText(resId);
  }

  public void setText(CharSequence text) {
    tvIntro.setText(text);
  }

  public void setOnDoNotShowAgainClickListener(View.OnClickListener onDoNotShowAgainClickListener) {
    this.mOnDoNotShowAgainClickListener = onDoNotShowAgainClickListener;
  }

  private final View.OnClickListener clickListener = new View.OnClickListener() {
    static {
      ELibrary.getLibrary().i1("NjU5");
    }

    @Override public void onClick(View v) {
      switch (v.getId()) {
        case R.id.iv_close:
          hide();
          break;
        // The panel stays visible here; hiding it is left to the listener, which can call hide().
        case R.id.do_not_show_again:
          if (mOnDoNotShowAgainClickListener != null) {
            mOnDoNotShowAgainClickListener.onClick(v);
          }
          break;
        default:
          break;
      }
    }
  };
}
