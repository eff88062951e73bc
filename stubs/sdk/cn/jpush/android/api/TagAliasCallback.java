// Stand-in for the push SDK's callback of setTags/setAliasAndTags (the real SDK is not served).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
