package app.common2;

import io.reactivex.functions.BiPredicate;

public final class Preconditions {

    /**
     * Returns only -1, 0 or 1 and never subtracts, so extreme values cannot overflow; for example,
     * Integer.MIN_VALUE - 1 would wrap to a positive number.
     */
    public static int compareInt(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int compareLong(long a, long b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    static final class ObjectEqualsPredicate implements BiPredicate<Object, Object> {
        @Override
        public boolean test(Object t1, Object t2) {
            return objectsEqual(t1, t2);
        }
    }

    /**
     * Two nulls count as equal. A null and a non-null are unequal, and equals is never called on
     * null.
     */
    public static boolean objectsEqual(Object o1, Object o2) {
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    /**
     * One shared instance serves every T. The unchecked cast holds because the predicate accepts
     * any Object.
     */
    @SuppressWarnings("unchecked")
    public static <T> BiPredicate<T, T> getEqualsPredicate() {
        return (BiPredicate<T, T>)equalsPredicate;
    }

    /**
     * Checks that the {@code reference} is not
     * null and returns or throws a {@code NullPointerException} with
     * the supplied message.
     * @param reference the reference to check for null
     * @param message the message to put into the exception if thrown
     * @param <T> the expected reference type
     * @return the reference if not null
     * @throws NullPointerException if reference is null
     */
    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Verifies that a {@code n} argument is positive.
     * @param n the value to check
     * @param message the message to put into the exception if thrown
     * @return {@code n} if positive
     * @throws IllegalArgumentException if {@code n} is not positive (<=0)
     */
    public static int requirePositive(int n, String message) {
        if (n <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + n);
        }
        return n;
    }

    static final BiPredicate<Object, Object> equalsPredicate = new ObjectEqualsPredicate();
}
