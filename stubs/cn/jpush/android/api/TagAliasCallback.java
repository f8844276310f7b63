// Stand-in for JPush (push service): result of setting an alias; code 0 means the alias was set.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
