// Plain stand-in for the push service's client, a library not available here (no push service
// runs here): it only records the alias.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Keeps the last alias in a static field, and deleteAlias sets it to null; no server is told.
 */
public class JPushInterface {

    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
