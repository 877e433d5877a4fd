/*
 * Starts the app's shared services when the process starts and exposes the application, its files
 * directory, store product ids and fallback prices through the static texts companion. onCreate
 * records the application before anything else, then initialises the utility library, StEcr,
 * SettingsStore with two decoded values, analytics, and finally billing with the product ids, a
 * null argument and 5000L.
 */
package com.prirara.face.future.zip;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.analytics.AnalyticsLogger;
import app.analytics.SettingsStore;
import app.vip.BillingManager;

import com.blankj.utilcode.util.Utils;
import com.prirara.face.future.control.StEcr;

import decoder.StringDecoder;

/** The app's Application: starts the services the screens use, and holds the app's shared texts. */
public final class MagicFaceApplication extends Application {

    public static final Companion texts = new Companion();

    private static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any service starts, since getApp, getFileDir and openLink all read it; before
        // onCreate they see null, and the last two throw NullPointerException.
        app = this;
        Utils.init(this);
        StEcr.load();
        SettingsStore.instance.init(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AnalyticsLogger.instance.initialize(this);
        BillingManager.companion.init(this, texts.getProductIds(), null, 5000L);
    }

    public static final class Companion {
        // Store product ids, and the price labels shown until the store's prices arrive (same indices).
        private final String[] productIds = {
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
        };
        /**
         * Both arrays hold sixteen entries, decoded once when the companion is built as the class
         * loads.
         */
        private final String[] defaultPrices = {
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        private Companion() {
        }

        /**
         * Returns the array itself, so a caller that writes into it changes what every later
         * caller sees.
         */
        public String[] getProductIds() {
            return productIds;
        }

        public String[] getDefaultPrices() {
            return defaultPrices;
        }

        public Application getApp() {
            return app;
        }

        public String getFileDir() {
            return app.getFilesDir().getAbsolutePath();
        }

        public void openLink(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The application context has no task of its own, so without NEW_TASK starting an
            // activity from it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
    }
}
