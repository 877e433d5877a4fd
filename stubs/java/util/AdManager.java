/*
 * Stand-in for the app's ad service, which is not rebuilt here: it shows no ad and reports the ad closed at once.
 */
package util;

import android.app.Activity;

public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public void showAd(Activity activity, AdListener listener) {
        listener.onAdClosed(0);
    }

    public interface AdListener {
        void onAdClosed(int code);
    }
}
