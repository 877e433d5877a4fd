/*
 * Forwards null checks and equality to Kotlin's Intrinsics. checkParameterNotNull and
 * checkExpressionNotNull throw when the value is null, naming the parameter or expression, and do
 * nothing otherwise; areEqual is null-safe, true for two nulls and otherwise decided by equals.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check intrinsics under the names the collection helpers call. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
