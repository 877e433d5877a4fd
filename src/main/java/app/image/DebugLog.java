/*
 * Writes debug and error messages to Logcat under one tag decoded once when the class loads. The
 * two-argument log joins message and extra with one space through string concatenation, so a null
 * extra prints as "null".
 */
package app.image;

import android.util.Log;

import decoder.StringDecoder;

/** The app's debug log: messages and errors go to Logcat under the app's tag. */
public final class DebugLog {

    public static final DebugLog INSTANCE = new DebugLog();

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private DebugLog() {
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void log(String message, Object extra) {
        Log.d(TAG, message + ' ' + extra);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }
}
