/*
 * Array helpers that null-check their arguments and then delegate to java.util.Arrays or
 * System.arraycopy. The copyInto and fill variants take explicit index ranges, and each $default
 * variant replaces selected arguments with defaults chosen by mask bits before calling the full
 * form.
 */
package collections;

import java.util.Arrays;
import java.util.List;

import checks.NullChecks;

public class ArrayUtils extends ArraysBase {
    public static final byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        NullChecks.checkParameterNotNull(array, "<this>");
        // Arrays.copyOfRange would pad with zeros past the end; this check forbids that, so a
        // length-4 array with toIndex 6 fails with "toIndex (6) is greater than size (4)."
        RangeChecks.checkToIndex(toIndex, array.length);
        byte[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        NullChecks.checkExpressionNotNull(copyOfRange, "copyOfRange(this, fromIndex, toIndex)");
        return copyOfRange;
    }

    public static final <T> List<T> asList(T[] array) {
        NullChecks.checkParameterNotNull(array, "<this>");
        List<T> asList = ArraysAsList.asList(array);
        NullChecks.checkExpressionNotNull(asList, "asList(this)");
        return asList;
    }

    public static final byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        NullChecks.checkParameterNotNull(source, "<this>");
        NullChecks.checkParameterNotNull(destination, "destination");
        // Copies endIndex - startIndex elements; System.arraycopy throws if either range runs
        // outside its array, and the destination is returned so calls can be chained.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    public static final <T> T[] copyInto(T[] source, T[] destination, int destinationOffset, int startIndex, int endIndex) {
        NullChecks.checkParameterNotNull(source, "<this>");
        NullChecks.checkParameterNotNull(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    // Bits 2, 4 and 8 of mask select the default offset, start index and end index.
    public static byte[] copyInto$default(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        // For example, mask 12 with a length-5 source copies source[0..5) to destinationOffset,
        // keeping only the caller's offset.
        return copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? source.length : endIndex);
    }

    // Bits 2, 4 and 8 of mask select the default offset, start index and end index.
    public static Object[] copyInto$default(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? source.length : endIndex);
    }

    public static final <T> void fill(T[] array, T value, int fromIndex, int toIndex) {
        NullChecks.checkParameterNotNull(array, "<this>");
        // Fills fromIndex inclusive to toIndex exclusive; Arrays.fill throws if fromIndex exceeds
        // toIndex or either index is outside the array.
        Arrays.fill(array, fromIndex, toIndex, value);
    }

    // Bits 2 and 4 of mask select the default start and end index.
    public static void fill$default(Object[] array, Object value, int fromIndex, int toIndex, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }
        if ((mask & 4) != 0) {
            toIndex = array.length;
        }
        fill(array, value, fromIndex, toIndex);
    }
}
