/*
 * Builds and normalizes read-only sets, using Kotlin's shared EmptySet for the empty case and a
 * singleton set for one element.
 */
package collections;

import java.util.Set;

import checks.NullChecks;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;

public class EmptySets extends SingletonSets {
    // Replaces sets of size 0 or 1 with the shared empty set or a singleton set.
    public static final <T> Set<T> normalize(Set<? extends T> set) {
        NullChecks.checkParameterNotNull(set, "<this>");
        int size = set.size();
        // For example, a set of size 1 becomes a new singleton of its only element, while a set of
        // size 2 is returned unchanged.
        return size != 0 ? size != 1 ? (Set<T>) set : SingletonSets.of(set.iterator().next()) : emptySet();
    }

    public static final <T> Set<T> emptySet() {
        return EmptySet.INSTANCE;
    }

    public static final <T> Set<T> setOf(T... elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        // Duplicates among the elements collapse into one entry, since the result is a Set.
        return elements.length > 0 ? ArraysKt.toSet(elements) : emptySet();
    }
}
