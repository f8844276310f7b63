// Stand-in for the sign-in library com.luluyou.loginlib: list helpers.
package com.luluyou.loginlib.util;

import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The first element, or null for a null or empty list. */
    public static <T> T getFirst(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }
}
