package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push vendor's alias/tag callback: the result code (0 for success), the alias
 * and the tags that were set.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
