/*
 * Icepick Bundler for a list of Serializable elements, stored in the Bundle as one Serializable
 * value under key s.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.io.Serializable;
import java.util.List;

public class SerializableListBundler implements Bundler<List<? extends Serializable>> {
    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTMw");
    }

    @Override
    public void put(String s, List<? extends Serializable> serializables, Bundle bundle) {
        // The list object must itself be Serializable, as ArrayList is; any other List
        // implementation throws ClassCastException here.
        bundle.putSerializable(s, (Serializable) serializables);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<? extends Serializable> get(String s, Bundle bundle) {
        return (List<? extends Serializable>) bundle.getSerializable(s);
    }
}
