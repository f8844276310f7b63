// Stand-in for Icepick (state saving library): base classes of the <Class>$$Icepick injectors and the
// Helper they read and write Bundle entries through.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /** Injector for a plain object (activity, fragment, model): fields go straight into the given Bundle. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Injector for a View: its fields go into a Bundle that also carries the parent's state. */
    public static class View<T> extends Injector {
        private static final String PARENT = "icepick.parent";

        public Parcelable restore(T target, Parcelable state) {
            return state instanceof Bundle ? ((Bundle) state).getParcelable(PARENT) : state;
        }

        public Parcelable save(T target, Parcelable parentState) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(PARENT, parentState);
            return bundle;
        }
    }

    /** Reads and writes fields under baseKey + field name; bundlers maps a field name to its Bundler. */
    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(baseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(baseKey + key, value);
        }

        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(Bundle state, String key) {
            return (T) state.getSerializable(baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(baseKey + key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getWithBundler(Bundle state, String key) {
            return (T) bundlers.get(key).get(baseKey + key, state);
        }

        @SuppressWarnings("unchecked")
        public <T> void putWithBundler(Bundle state, String key, T value) {
            ((Bundler<T>) bundlers.get(key)).put(baseKey + key, value, state);
        }
    }
}
