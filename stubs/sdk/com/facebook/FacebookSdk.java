/*
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook). The stand-in sends nothing, so its
 * debug and logging settings change nothing.
 */
package com.facebook;

public class FacebookSdk {

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
