// Stand-in for SnappyDB (native key-value store): opens the named store of the app, a folder under
// getFilesDir() (see DB).
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;

import java.io.File;

public class DBFactory {

    /** kryo: the serializer to use; none given means a plain new Kryo(). */
    public static DB open(Context context, String dbName, Kryo... kryo) throws SnappydbException {
        if (context == null) {
            throw new SnappydbException("Context is null");
        }
        return new DB(new File(context.getFilesDir(), dbName), kryo.length > 0 ? kryo[0] : new Kryo());
    }
}
