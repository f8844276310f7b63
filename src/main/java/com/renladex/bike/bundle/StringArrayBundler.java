/*
 * Icepick Bundler for ArrayList<String> fields, using the Bundle's own string-list methods instead
 * of Java serialization.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.util.ArrayList;

public class StringArrayBundler implements Bundler<ArrayList<String>> {
    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTMx");
    }

    @Override
    public void put(String s, ArrayList<String> strings, Bundle bundle) {
        bundle.putStringArrayList(s, strings);
    }

    @Override
    public ArrayList<String> get(String s, Bundle bundle) {
        // Returns null when the key is absent or holds another type.
        return bundle.getStringArrayList(s);
    }
}
