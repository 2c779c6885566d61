/*
 * Binds to the native bspatch library, loaded once at class initialisation.
 */
package com.selderix.yunda_express.util;

public class BsPatch {

    static {
        System.loadLibrary("bspatch");
    }

    public static native void patch(String old, String fresh, String patch);
}
