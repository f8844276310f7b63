// Stand-in for SnappyDB (native key-value store): a small file store, one file per key in the store's
// folder, each value written with Kryo (class and object). Keys are kept as hex file names.
package com.snappydb;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;

/**
 * Each key's UTF-8 bytes become a hex file name twice as long, so a 128-byte key gives 256
 * characters. That passes the usual 255-byte file-name limit and fails here, while SnappyDB's
 * LevelDB takes long keys.
 */
public class DB {
    private final File dir;
    private final Kryo kryo;
    private boolean open;

    DB(File dir, Kryo kryo) throws SnappydbException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Could not create the database folder " + dir);
        }
        this.dir = dir;
        this.kryo = kryo;
        this.open = true;
    }

    public void put(String key, Object value) throws SnappydbException {
        write(key, value);
    }

    public void put(String key, Object[] values) throws SnappydbException {
        write(key, values);
    }

    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        Object value = read(key);
        if (!className.isInstance(value)) {
            throw new SnappydbException("Value of key " + key + " is not a " + className.getName());
        }
        return className.cast(value);
    }

    /** The stored array's elements copied into a new array of className. */
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        Object value = read(key);
        if (!(value instanceof Object[])) {
            throw new SnappydbException("Value of key " + key + " is not an array");
        }
        Object[] stored = (Object[]) value;
        @SuppressWarnings("unchecked") T[] result = (T[]) Array.newInstance(className, stored.length);
        try {
            System.arraycopy(stored, 0, result, 0, stored.length);
        } catch (ArrayStoreException e) {
            throw new SnappydbException("Value of key " + key + " is not an array of " + className.getName(), e);
        }
        return result;
    }

    public void del(String key) throws SnappydbException {
        File file = fileOf(key);
        if (file.exists() && !file.delete()) {
            throw new SnappydbException("Could not delete key " + key);
        }
    }

    public boolean isOpen() throws SnappydbException {
        return open;
    }

    public void close() throws SnappydbException {
        checkOpen();
        open = false;
    }

    private void write(String key, Object value) throws SnappydbException {
        File file = fileOf(key);
        if (value == null) {
            throw new SnappydbException("Value of key " + key + " is null");
        }
        // The stream truncates the file before Kryo writes, so a failed overwrite loses the key's
        // old value too, unlike SnappyDB, whose LevelDB put leaves it.
        try (Output output = new Output(new FileOutputStream(file))) {
            kryo.writeClassAndObject(output, value);
        } catch (Exception e) {
            file.delete();
            throw new SnappydbException("Could not store key " + key, e);
        }
    }

    private Object read(String key) throws SnappydbException {
        File file = fileOf(key);
        if (!file.isFile()) {
            throw new SnappydbException("Failed to find key: " + key);
        }
        try (Input input = new Input(new FileInputStream(file))) {
            return kryo.readClassAndObject(input);
        } catch (Exception e) {
            throw new SnappydbException("Could not read key " + key, e);
        }
    }

    private File fileOf(String key) throws SnappydbException {
        checkOpen();
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key is empty");
        }
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    private void checkOpen() throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed");
        }
    }
}
