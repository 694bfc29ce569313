/* Stand-in for the unserved JPush SDK (push host service): answer of setAlias. Only the members this app calls. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
