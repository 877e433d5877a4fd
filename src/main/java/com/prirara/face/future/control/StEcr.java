/*
 * Declares a group of static native methods and one static string field, used without creating
 * instances. Each native method runs code from a native library, so load() must be called before
 * any of them; calling one earlier throws UnsatisfiedLinkError. The library name passed to
 * System.loadLibrary is built at runtime by StringDecoder rather than written as a literal.
 */
package com.prirara.face.future.control;

import decoder.StringDecoder;

public class StEcr {

    /**
     * Public, static and mutable, so any code can read or replace it; nothing in this class
     * assigns it.
     */
    public static String mxqoihwjf;

    public static native String hlMagicFace();

    public static native String vsp();

    public static native String vcptu();

    public static native String vcpt();

    public static native String vcjpt();

    public static native String vctlt();

    public static native String vml2();

    public static native String vff3();

    public static native String vfy1();

    public static native String vspn();

    public static native String fvlc();

    /**
     * The only native method here that returns a boolean from two string arguments; all of its
     * logic is in the native library.
     */
    public static native boolean vcvf(String url, String key);

    public static native String vbdl(String vbdl_key0, int vbdl_key32);

    public static native String vrfp0(int len);

    public static native String vrfp1(int len);

    public static native String grfp1();

    public static native String grfp2();

    public static native String fvfd();

    public static native String fvsp();

    public static native String vai();

    public static native String vdp(String url);

    public static native String vep(String url);

    public static native int gtrfrx(String input);

    public static native int startValidRv(String input);

    public static native String fvlcn();

    public static native boolean npvvalel();

    public static native int startValidDv(String input);

    // Loads the native library that implements the methods above.
    public static void load() {
        // System.loadLibrary maps the name to a platform file name and throws UnsatisfiedLinkError
        // if it cannot be found; a second load of the same library in one class loader has no
        // effect.
        System.loadLibrary(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static native String vack();
}
