/*
 * Declares permission names as string constants; JPUSH_MESSAGE is prefixed with this app's own
 * package name.
 */
package com.syvatix.aphone.nonghubao;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="com.syvatix.aphone.nonghubao.permission.JPUSH_MESSAGE";
    }
}
