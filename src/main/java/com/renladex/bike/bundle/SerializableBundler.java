/*
 * Icepick Bundler for any Serializable state field, written and read under key s with no cast.
 */
package com.renladex.bike.bundle;

import android.os.Bundle;

import com.edog.ELibrary;

import icepick.Bundler;

import java.io.Serializable;

public class SerializableBundler implements Bundler<Serializable> {
    // class init hook into ELibrary
    static {
        ELibrary.getLibrary().i1("MTI5");
    }

    @Override
    public void put(String s, Serializable serializable, Bundle bundle) {
        bundle.putSerializable(s, serializable);
    }

    @Override
    public Serializable get(String s, Bundle bundle) {
        // A missing key gives null instead of an error.
        return bundle.getSerializable(s);
    }
}
