/*
 * Small collection helpers built on java.util: copying an array into a plain Object[] and making a
 * one-element list.
 */
package collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import checks.NullChecks;

public class CollectionsUtil {
    // Returns the array itself only when reuse is allowed and it is exactly an Object[].
    public static final <T> Object[] copyToArrayOfAny(T[] array, boolean mayReuse) {
        NullChecks.checkParameterNotNull(array, "<this>");
        // Any other array type, such as a String[], is copied, so storing arbitrary objects into
        // the result cannot raise ArrayStoreException.
        if (!mayReuse || !NullChecks.areEqual(array.getClass(), Object[].class)) {
            Object[] copy = Arrays.copyOf(array, array.length, Object[].class);
            NullChecks.checkExpressionNotNull(copy, "copyOf(this, this.size, Array<Any?>::class.java)");
            return copy;
        }
        return array;
    }

    public static final <T> List<T> singletonList(T element) {
        // The returned list is immutable and holds exactly this one element, which may be null.
        List<T> singletonList = Collections.singletonList(element);
        NullChecks.checkExpressionNotNull(singletonList, "singletonList(element)");
        return singletonList;
    }
}
