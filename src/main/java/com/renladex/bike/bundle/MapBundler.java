/*
 * Icepick Bundler that saves and restores a HashMap<String, String> state field by storing the map
 * as a Serializable under key s.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.util.HashMap;

public class MapBundler implements Bundler<HashMap<String, String>> {
    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI4");
    }

    @Override
    public void put(String s, HashMap<String, String> hashMap, Bundle bundle) {
        bundle.putSerializable(s, hashMap);
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap<String, String> get(String s, Bundle bundle) {
        // A missing key gives null; a value that is not a HashMap throws ClassCastException here.
        return (HashMap<String, String>) bundle.getSerializable(s);
    }
}
