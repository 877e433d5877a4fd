/*
 * Sends app events to Firebase Analytics and mirrors most of them to DebugLog, all through one
 * shared instance. Most public methods build an event name, often by appending a runtime value,
 * and sometimes a String-to-String map. They then pass these to logNamedEvent or
 * logEventWithParams, which are the only paths that also write to DebugLog. The static analytics
 * field is shared state: until initialize sets it, those two methods still write to DebugLog but
 * skip Firebase, and logMetric does nothing. The purchase methods near the end also call Firebase
 * directly with typed Bundle values, and those calls bypass DebugLog.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirara.face.future.zip.MagicFaceApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import decoder.StringDecoder;

import app.image.DebugLog;

import app.vip.BillingManager;

public final class AnalyticsLogger {
    /**
     * Null until initialize runs; every Firebase call in this class is guarded by a null check on
     * it.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Single shared instance; all state lives in the static field, so this object holds none of
     * its own.
     */
    public static final AnalyticsLogger instance = new AnalyticsLogger();

    /**
     * Firebase gets the name with an empty Bundle, so the event has no parameters; the DebugLog
     * line runs whether or not Firebase is set up.
     */
    public final void logNamedEvent(String eventName) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            Intrinsics.checkNotNull(firebaseAnalytics);
            firebaseAnalytics.logEvent(eventName, new Bundle());
        }
        DebugLog.INSTANCE.log(eventName);
    }

    /**
     * Copies every map entry into the Bundle as a string parameter, and an empty map yields an
     * empty Bundle. The map is only read, so callers below safely reuse one map across several
     * calls; a null map throws when iterated.
     */
    public final void logEventWithParams(String eventName, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            Intrinsics.checkNotNull(firebaseAnalytics);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
        DebugLog.INSTANCE.log(eventName, params);
    }

    /**
     * A null ctx fails the Intrinsics check with a NullPointerException before Firebase is
     * touched; a second call overwrites the stored reference.
     */
    public final void initialize(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        analytics = FirebaseAnalytics.getInstance(ctx);
    }

    /**
     * The empty map becomes an empty Bundle, so this is effectively a parameterless event that
     * also reaches DebugLog.
     */
    public final void logStart() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    public final void logAppClose() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    public final void logAppOpen() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * The value from getMode() is appended to the name, so each distinct mode produces a separate
     * event name.
     */
    public final void logCurrentState() {
        logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigGate.instance.getMode());
    }

    /**
     * Both strings must be non-null; the prefix, the two states and progress are joined in that
     * order into one parameterless event name.
     */
    public final void logProgress(String initialState, String intermediateState, int progress) {
        Intrinsics.checkNotNullParameter(initialState, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(intermediateState, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(initialState).append("").append(intermediateState).append("").append(progress);
        logNamedEvent(builder.toString());
    }

    /**
     * Logs two parameterless named events in this fixed order, each also going to DebugLog.
     */
    public final void logSession() {
        logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs the selection under one key, then exactly one of two further events chosen by a
     * case-insensitive comparison of value; the same map carries the selection into both calls.
     * Null arguments throw from the Intrinsics checks.
     */
    public final void logSelection(String selection, String value) {
        Intrinsics.checkNotNullParameter(selection, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selection);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        if (StringsKt.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } else {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * Follows the same three-step flow as logSelection: one event carrying the selection, then one
     * of two events chosen by a case-insensitive match on value.
     */
    public final void logSelectionAlt(String selection, String value) {
        Intrinsics.checkNotNullParameter(selection, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selection);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        if (StringsKt.equals(value, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } else {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        }
    }

    public final void logTiming(long timeConsumedMillis, int status) {
        HashMap<String, String> params = new HashMap<>();
        // Half-second buckets below 4s, one-second buckets below 7s, one bucket above
        if (timeConsumedMillis < 4000) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(status).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Integer division gives the bucket: 2300 ms gives 4, 3999 ms gives 7, so this branch
            // yields 0 to 7 for non-negative input.
            builder.append((int) (timeConsumedMillis / 500));
            logEventWithParams(builder.toString(), params);
        } else if (timeConsumedMillis < 7000) {
            StringBuilder builder2 = new StringBuilder();
            builder2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder2.append(status).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Whole seconds here: 4000 ms gives 4 and 6999 ms gives 6.
            builder2.append((int) (timeConsumedMillis / 1000));
            logEventWithParams(builder2.toString(), params);
        } else {
            // Every duration from 7000 ms up, however long, maps to one name that varies only by
            // status.
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        }
    }

    public final void logEvent() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * The count is appended to a prefix and stored as one string parameter, so Firebase receives
     * it as text rather than a number.
     */
    public final void logSuccessCount(int successCount) {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(successCount);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.toString());
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Same shape as logSuccessCount: prefix plus count as one string parameter on a single event.
     */
    public final void logErrorCount(int errorCount) {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(errorCount);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.toString());
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    public final void logRetryCount(int retryCount) {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(retryCount);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), builder.toString());
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * splitId must be at least five characters long; a shorter id makes substring throw
     * StringIndexOutOfBoundsException before anything is logged.
     */
    public final void logSplitId(String splitId, int progress) {
        Intrinsics.checkNotNullParameter(splitId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        // First and last five characters are logged as separate events
        String prefix = splitId.substring(0, 5);
        Intrinsics.checkNotNullExpressionValue(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // For ids of 5 to 9 characters the two slices overlap, and for exactly 5 both equal the
        // whole id; "abcdefghij" gives "abcde" and "fghij".
        String suffix = splitId.substring(splitId.length() - 5);
        Intrinsics.checkNotNullExpressionValue(suffix, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + "#" + progress, params);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + "#" + progress, params);
    }

    /**
     * The event name ends with whatever BillingManager.companion.getVipType() returns; the map
     * stays empty.
     */
    public final void logUserId() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + BillingManager.companion.getVipType(), params);
    }

    public final void logInstallId() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + BillingManager.companion.getVipType(), params);
    }

    public final void logSessionId() {
        HashMap<String, String> params = new HashMap<>();
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}) + BillingManager.companion.getVipType(), params);
    }

    /**
     * Logs the result twice with the same map, once under a fixed name and once under a name
     * ending in ConfigGate's tag, then one of two named events.
     */
    public final void logResult(String result) {
        Intrinsics.checkNotNullParameter(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ConfigGate.instance.getTag());
        logEventWithParams(builder.toString(), params);
        // Intrinsics.areEqual is an exact, case-sensitive match, unlike the case-insensitive
        // StringsKt.equals used in logSelection and logCategory.
        if (Intrinsics.areEqual(result, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes currency and order id as strings and price as a double, then sends straight to
     * Firebase without DebugLog; with analytics unset nothing happens at all.
     */
    public final void logMetric(String orderId, double price, String currency) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), currency);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            FirebaseAnalytics firebaseAnalytics = analytics;
            Intrinsics.checkNotNull(firebaseAnalytics);
            firebaseAnalytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
        }
    }

    /**
     * Runs five steps in order: a parameter event with product and source, a direct Firebase event
     * with halved price, an optional empty event, a source-dependent event, then logMetric with
     * the full price. The four String arguments must be non-null.
     */
    public final void logCompletion(String productId, String orderId, double price, String currency, String source) {
        Intrinsics.checkNotNullParameter(productId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(orderId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(currency, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(source, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), currency);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
        // Halved value: a price of 9.99 is sent here as 4.995, while logMetric at the end receives
        // the full 9.99.
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), price / 2.0d);
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics != null) {
            // The name suffix depends on whether productId equals the fifteenth entry of
            // getProductIds(); an array shorter than 15 throws ArrayIndexOutOfBoundsException.
            firebaseAnalytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + (Intrinsics.areEqual(productId, MagicFaceApplication.texts.getProductIds()[14]) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), bundle);
        }
        ConfigGate.ConfigManager configManager = ConfigGate.ConfigManager.instance;
        // Sent only when ConfigManager reports enabled and a count of zero or more; the empty
        // Bundle means the event carries no parameters.
        if (configManager.isEnabled() && configManager.getCount() >= 0) {
            Bundle emptyBundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics2 = analytics;
            if (firebaseAnalytics2 != null) {
                firebaseAnalytics2.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + (Intrinsics.areEqual(productId, MagicFaceApplication.texts.getProductIds()[14]) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})), emptyBundle);
            }
        }
        // Case-insensitive match on source picks which of two events receives the product and
        // source map.
        if (StringsKt.equals(source, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        } else {
            logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        }
        // Runs last so the full-price event follows the others, and is itself a no-op while
        // analytics is null.
        logMetric(orderId, price, currency);
    }

    public final void logValue(String value) {
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        logEventWithParams(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * The first named event is unconditional; the second is one of two, picked by a
     * case-insensitive match on category.
     */
    public final void logCategory(String category) {
        Intrinsics.checkNotNullParameter(category, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (StringsKt.equals(category, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            logNamedEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
