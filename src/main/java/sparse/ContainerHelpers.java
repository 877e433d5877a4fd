/*
 * Supplies shared empty arrays, a rule that rounds an array size up for allocation, and a binary
 * search over the sorted prefix of an int array.
 */
package sparse;

/** Array sizing and binary search shared by {@link SparseMap}. */
final class ContainerHelpers {

    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    private ContainerHelpers() {
    }

    /** Grows an int array size to the next allocation-friendly size. */
    static int idealIntArraySize(int need) {
        // Works in bytes: 5 ints are 20 bytes, which is exactly 2^5 - 12, giving 5; 6 ints are 24
        // bytes, rounded up to 2^6 - 12 = 52, giving 13.
        return idealByteArraySize(need * 4) / 4;
    }

    private static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }

    /** Index of value in the first size entries, or the bitwise complement of its insertion point. */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // A missing value gives ~lo, which is always negative: searching 5 in {1, 3, 7} ends with
        // lo = 2 and returns -3, and ~(-3) recovers slot 2. A size of 0 returns -1.
        return ~lo;
    }
}
