/*
 * Drives the unlock and lock button groups inside one parent layout. Each state passed to
 * onLockButtonStateChanged goes to refreshUI, which shows exactly one of the two containers and,
 * in the lock container, either lock_bt or the locking label; a container that becomes visible
 * scales in. unlock_bt, unlock_qr and lock_bt share one click listener that dispatches by view id
 * to the listeners given to the setters, and shows a toast when the matching one is unset.
 */
package com.renladex.bike.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.renladex.bike.R;
import com.edog.ELibrary;
import com.luluyou.loginlib.util.ToastUtil;

public class LockButtonControllerImpl extends AbsLockButtonController {

  private final Context mContext;
  private ViewGroup mParent;

  private ViewGroup unlockContainer;
  private ViewGroup lockContainer;

  private TextView unlockBt;
  private TextView unlockQr;
  private TextView lockBt;
  private TextView locking;

  private InterceptOnClickListener mOnUnlockBtClickListener;

  private InterceptOnClickListener mOnUnlockQrClickListener;

  private View.OnClickListener mOnLockBtClickListener;

  static {
    ELibrary.getLibrary().i1("NjU4");
  }

  /**
   * parent must hold unlock_container and lock_container with their buttons inside; findViewById
   * returns null for a missing id, so a missing container or button throws NullPointerException
   * here, while a missing locking label fails only once refreshUI runs.
   */
  public LockButtonControllerImpl(ViewGroup parent) {
    if (parent == null) {
      throw new IllegalArgumentException("Parent ViewGroup must not be null.");
    }
    mParent = parent;
    mContext = parent.getContext();

    unlockContainer = (ViewGroup) parent.findViewById(R.id.unlock_container);
    lockContainer = (ViewGroup) parent.findViewById(R.id.lock_container);

    unlockBt = (TextView) unlockContainer.findViewById(R.id.unlock_bt);
    unlockQr = (TextView) unlockContainer.findViewById(R.id.unlock_qr);

    lockBt = (TextView) lockContainer.findViewById(R.id.lock_bt);
    locking = (TextView) lockContainer.findViewById(R.id.locking);

    // clickListener is a field initializer, so it is already assigned before this constructor body
    // runs, even though it is declared further down.
    unlockBt.setOnClickListener(clickListener);
    unlockQr.setOnClickListener(clickListener);

    lockBt.setOnClickListener(clickListener);
  }

  @Override protected void onLockButtonStateChanged(@State int lockButtonState) {
    refreshUI(lockButtonState);
  }

  public InterceptOnClickListener getOnUnlockBtClickListener() {
    return mOnUnlockBtClickListener;
  }

  /**
   * Passing null clears the listener, after which an unlock_bt click ends in the toast.
   */
  public void setOnUnlockBtClickListener(InterceptOnClickListener l) {
    this.mOnUnlockBtClickListener = l;
  }

  public InterceptOnClickListener getOnUnlockQrClickListener() {
    return mOnUnlockQrClickListener;
  }

  public void setOnUnlockQrClickListener(InterceptOnClickListener l) {
    this.mOnUnlockQrClickListener = l;
  }

  public View.OnClickListener getOnLockBtClickListener() {
    return mOnLockBtClickListener;
  }

  /**
   * A plain OnClickListener, unlike the two unlock ones; null likewise makes lock_bt clicks end in
   * the toast.
   */
  public void setOnLockBtClickListener(View.OnClickListener l) {
    this.mOnLockBtClickListener = l;
  }

  /**
   * LOCK_* and LOCKING_* share lockBt: LOCK_* shows it, and LOCKING_* hides it behind the locking
   * label. NONE only switches containers, so lockBt and locking keep whatever the last state set.
   * Unknown states fall back to the unlock group.
   */
  private void refreshUI(@State int lockButtonState) {
    switch (lockButtonState) {
      case State.LOCK_SINGLE:
      case State.LOCK_NOT_SINGLE:
        showLockContainer(true);
        lockBt.setText(R.string.label_lock_button);
        lockBt.setVisibility(View.VISIBLE);
        locking.setVisibility(View.GONE);
        break;
      case State.LOCKING_SINGLE:
      case State.LOCKING_NOT_SINGLE:
        showLockContainer(true);
        // The text changes although lockBt is hidden in this state; the next LOCK_* state writes
        // label_lock_button back before showing it.
        lockBt.setText(R.string.label_locking_button);
        lockBt.setVisibility(View.GONE);
        locking.setVisibility(View.VISIBLE);
        break;
      case State.NONE:
        showLockContainer(false);
        break;
      case State.UNLOCK_QR:
      case State.UNLOCK_BT:
      case State.UNLOCK_BOTH:
      default:
        showLockContainer(false);
        break;
    }
  }

  /**
   * Every caller passes a literal. Only a container that was not already visible animates, e.g.
   * LOCK_SINGLE followed by LOCKING_SINGLE keeps lockContainer visible, so only the labels swap
   * and nothing scales.
   */
  private void showLockContainer(Boolean showLockContainer) {
    if (showLockContainer) {
      unlockContainer.setVisibility(View.GONE);

      // Without this check every repeated state would replay the scale-in on a container already
      // on screen.
      if (lockContainer.getVisibility() != View.VISIBLE) {
        lockContainer.setVisibility(View.VISIBLE);
        lockContainer.startAnimation(scaleIn());
      }
    } else {
      // The container being hidden disappears at once; only the one being shown animates.
      lockContainer.setVisibility(View.GONE);

      if (unlockContainer.getVisibility() != View.VISIBLE) {
        unlockContainer.setVisibility(View.VISIBLE);
        unlockContainer.startAnimation(scaleIn());
      }
    }
  }

  /**
   * A new instance per call, so the two containers never share one animation object; it grows from
   * 0.137 of full size to full size about the view's own center in 50 ms.
   */
  private static Animation scaleIn() {
    ScaleAnimation animation = new ScaleAnimation(0.137f, 1f, 0.137f, 1f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(50);
    return animation;
  }

  private final View.OnClickListener clickListener = new View.OnClickListener() {
    static {
      ELibrary.getLibrary().i1("NjU3");
    }

    // An unlock click ends in the "not allowed" toast when no listener is set; a set listener runs
    // its interceptor or its onRealClick. A lock_bt click counts as handled only when a listener is set.
    // Any other id counts as handled and shows nothing.
    @Override public final void onClick(View v) {

      // Starts false so that a button whose listener is null falls through to the toast below.
      boolean handled = false;

      switch (v.getId()) {
        case R.id.unlock_bt:
          if (mOnUnlockBtClickListener != null) {
            mOnUnlockBtClickListener.onClick(v);
            handled = true;
          }
          break;

        case R.id.unlock_qr:
          if (mOnUnlockQrClickListener != null) {
            mOnUnlockQrClickListener.onClick(v);
            handled = true;
          }
          break;

        case R.id.lock_bt:
          if (mOnLockBtClickListener != null) {
            mOnLockBtClickListener.onClick(v);
            handled = true;
          }
          break;

        // Ids other than the three buttons count as handled, so no toast appears for them.
        default:
          handled = true;
          break;
      }

      if (!handled) {
        ToastUtil.showToast("不允许的操作");
      }
    }
  };
}
