/*
 * Makes an immutable set holding exactly one element through Collections.singleton.
 */
package collections;

import java.util.Collections;
import java.util.Set;

import checks.NullChecks;

public class SingletonSets {
    public static final <T> Set<T> of(T element) {
        Set<T> singleton = Collections.singleton(element);
        NullChecks.checkExpressionNotNull(singleton, "singleton(element)");
        return singleton;
    }
}
