// Stand-in for the push SDK's JPushInterface (the real SDK is not served): it keeps what the app
// tells it (init, stopped or resumed, tags, alias) and names the message broadcast that a push
// message arrives as. It connects to no push server.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
	/** Broadcast action of a custom push message; its text is in EXTRA_MESSAGE. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";

	private static boolean debugMode;
	private static boolean inited;
	private static boolean stopped;
	private static String alias;
	private static Set<String> tags = new HashSet<String>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		inited = true;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}

	public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
		setAliasAndTags(context, alias, newTags, callback);
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
			TagAliasCallback callback) {
		alias = newAlias;
		tags = newTags == null ? new HashSet<String>() : new HashSet<String>(newTags);
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	public static Set<String> getTags() {
		return tags;
	}

	public static String getAlias() {
		return alias;
	}
}
