/*
 * Holds the lock button's current state as one of the State int constants and pushes each change
 * to the subclass. setState stores the value before calling onLockButtonStateChanged, so getState
 * inside that callback already returns the new state. The state starts at NONE until the first
 * setState.
 */
package com.renladex.bike.ui.home;

import android.support.annotation.IntDef;

import com.edog.ELibrary;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class AbsLockButtonController {
    static {
        ELibrary.getLibrary().i1("NTg4");
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({State.NONE, State.UNLOCK_QR, State.UNLOCK_BT, State.UNLOCK_BOTH, State.LOCK_SINGLE, State.LOCK_NOT_SINGLE, State.LOCKING_SINGLE, State.LOCKING_NOT_SINGLE})
    public @interface State {
        int NONE = 0;
        int UNLOCK_QR = 1;
        int UNLOCK_BT = 2;
        int UNLOCK_BOTH = 3;
        int LOCK_SINGLE = 4;
        int LOCK_NOT_SINGLE = 5;
        int LOCKING_SINGLE = 6;
        int LOCKING_NOT_SINGLE = 7;
    }

    @State
    private int mState = State.NONE;

    public final void setState(@State int state) {
        mState = state;
        // Called even when the new state equals the old one, so subclasses see repeats.
        onLockButtonStateChanged(state);
    }

    protected abstract void onLockButtonStateChanged(@State int state);

    @State
    public final int getState() {
        return mState;
    }
}
