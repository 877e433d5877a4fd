/*
 * Checks that an exclusive end index does not exceed a size, throwing IndexOutOfBoundsException
 * with both numbers otherwise.
 */
package collections;

public class RangeChecks {
    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size passes, since the end is exclusive; only the upper bound is
        // tested.
        if (toIndex > size) {
            StringBuilder message = new StringBuilder();
            message.append("toIndex (");
            message.append(toIndex);
            message.append(") is greater than size (");
            message.append(size);
            message.append(").");
            throw new IndexOutOfBoundsException(message.toString());
        }
    }
}
