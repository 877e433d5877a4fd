package sparse;

/**
 * Maps integers to Objects. Unlike a normal array of Objects, there can be gaps in
 * the indices, and keys are not auto-boxed.
 * <p>
 * <p>Note that this container keeps its mappings in an array data structure,
 * using a binary search to find keys. Entries holding {@link #DELETED} are skipped
 * and packed away by {@link #compact()}.</p>
 * <p>
 * <p>It is possible to iterate over the items in this container using
 * {@link #keyAt(int)} and {@link #valueAt(int)}. Iterating over the keys using
 * <code>keyAt(int)</code> with ascending values of the index will return the
 * keys from the smallest to the largest.  If instead you use {@link #valueAt(int)}
 * starting at 0 and step upwards, you will receive the value associated with the
 * smallest key and proceed to the next higher key.</p>
 * <p>
 * <p>It is also possible to find the index of a given value with
 * {@link #indexOfValue(Object)}.</p>
 */
@SuppressWarnings("unchecked")
public class SparseMap<E> implements Cloneable {

    public static final Object DELETED = new Object();
    public boolean mGarbage = false;

    public int[] mKeys;
    public Object[] mValues;
    public int mSize;

    /**
     * Creates a new SparseMap containing no mappings.
     */
    public SparseMap() {
        this(10);
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * is one.
     */
    public void put(int key, E value) {
        int index = mSize;
        if (index == 0 || key > mKeys[index - 1]) {
            if (mGarbage && index >= mKeys.length) {
                compact();
                index = mSize;
            }

            if (index >= mKeys.length) {
                int n = ContainerHelpers.idealIntArraySize(index + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            mKeys[index] = key;
            mValues[index] = value;
            mSize = index + 1;
            return;
        }

        insert(key, value);
    }

    /**
     * Removes all key-value mappings from this SparseMap.
     */
    public void clear() {
        int n = mSize;
        Object[] values = mValues;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        mSize = 0;
        mGarbage = false;
    }

    /**
     * @return A copy of this SparseMap with its own key and value arrays.
     */
    @Override
    public SparseMap<E> clone() {
        try {
            SparseMap<E> clone = (SparseMap<E>) super.clone();
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    /**
     * Removes entries marked as deleted and packs the remaining ones together.
     */
    public final void compact() {
        int n = mSize;
        int[] keys = mKeys;
        Object[] values = mValues;

        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        mGarbage = false;
        mSize = o;
    }

    /**
     * Gets the value mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(int key) {
        return getOrDefault(key, null);
    }

    /**
     * Gets the value mapped from the specified key, or the specified value
     * if no such mapping has been made.
     */
    public E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(mKeys, mSize, key);

        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) mValues[i];
        }
    }

    /**
     * Given a value of this container, return the index of the first slot holding
     * that same instance. If there is no such value, returns -1.
     */
    public int indexOfValue(E value) {
        if (mGarbage) {
            compact();
        }

        for (int i = 0; i < mSize; i++)
            if (mValues[i] == value)
                return i;

        return -1;
    }

    /**
     * Returns the key from the {@code index}th key-value mapping that this
     * SparseMap stores.
     */
    public int keyAt(int index) {
        if (mGarbage) {
            compact();
        }

        return mKeys[index];
    }

    /**
     * Inserts a key-value mapping into this array, keeping the keys sorted.
     */
    public void insert(int key, E value) {
        int index = ContainerHelpers.binarySearch(mKeys, mSize, key);
        if (index >= 0) {
            mValues[index] = value;
        } else {
            index = ~index;

            if (index < mSize && mValues[index] == DELETED) {
                mKeys[index] = key;
                mValues[index] = value;
                return;
            }

            if (mGarbage && mSize >= mKeys.length) {
                compact();

                // Search again because indices may have changed.
                index = ~ContainerHelpers.binarySearch(mKeys, mSize, key);
            }

            if (mSize >= mKeys.length) {
                int n = ContainerHelpers.idealIntArraySize(mSize + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            if (mSize - index != 0) {
                System.arraycopy(mKeys, index, mKeys, index + 1, mSize - index);
                System.arraycopy(mValues, index, mValues, index + 1, mSize - index);
            }

            mKeys[index] = key;
            mValues[index] = value;
            mSize++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseMap
     * currently stores.
     */
    public int size() {
        if (mGarbage) {
            compact();
        }

        return mSize;
    }

    /**
     * Returns the value from the {@code index}th key-value mapping that this
     * SparseMap stores.
     */
    public E valueAt(int index) {
        if (mGarbage) {
            compact();
        }

        return (E) mValues[index];
    }

    /**
     * Provides a representation of the mappings in this Map in the form: { 1=one, 8=eight, 15=fifteen }
     *
     * @return a String representation of the mappings in this Map
     */
    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');
        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object obj = valueAt(i);
            if (obj != this) {
                buffer.append(obj);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Creates a new SparseMap containing no mappings that will not
     * require any additional memory allocation to store the specified number
     * of mappings.  If you supply an initial capacity of 0, the sparse
     * array will be initialized with shared empty arrays.
     */
    public SparseMap(int initialCapacity) {
        if (initialCapacity == 0) {
            mKeys = ContainerHelpers.EMPTY_INTS;
            mValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            int n = ContainerHelpers.idealIntArraySize(initialCapacity);
            mKeys = new int[n];
            mValues = new Object[n];
        }
    }
}
