// Stand-in for Icepick (state saving library): stores one field value of type T in a Bundle under a key.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
