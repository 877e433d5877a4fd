/*
 * Wraps Arrays.asList, giving a fixed-size list backed by the given array.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public class ArraysAsList {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
