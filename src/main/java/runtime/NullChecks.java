/*
 * Forwards three Kotlin Intrinsics null checks: checkNotNull throws on null without naming
 * anything, the other two throw naming the parameter or expression, and non-null values pass with
 * no effect.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check intrinsics under the name the image helper and the pro page call. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
