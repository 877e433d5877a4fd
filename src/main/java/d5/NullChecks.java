package d5;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check intrinsics under the name the request models call. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
