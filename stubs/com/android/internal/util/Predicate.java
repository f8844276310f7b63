// Stand-in for the hidden Android class com.android.internal.util.Predicate: Fresco 1.3.0 refers to it,
// and the android-all jar that Robolectric runs on no longer has it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
