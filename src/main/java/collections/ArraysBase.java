package collections;

/** Base of the array helpers; it holds no members of its own. */
public class ArraysBase {
}
