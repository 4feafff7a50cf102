/*
 * Returns a string from native code, loading its library when the class first initializes.
 */
package com.briderel.saraorg.utils;

public abstract class NativeSecret {
    public static native String getSecret();

    static {
        // Runs once at class initialization, so getSecret can link to native code.
        System.loadLibrary("native-lib");
    }
}
