/*
 * Ignores both byte arrays and returns the same constant on every call, so any two strings decoded
 * through it are equal to each other.
 */
package decoder;

/**
 * Stand-in for the app's hidden-string decoder. The first commit hides every text literal as
 * {@code decode(new byte[]{}, new byte[]{})}; no cipher is known, so this decodes nothing and
 * every hidden string is the empty string at run time.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] key, byte[] data) {
        return "";
    }
}
