/*
 * A stateless failable bi-predicate whose test result comes entirely from
 * FailableBiPredicates.nopTest. and, or and negate wrap it through FailableBiPredicates like any
 * other predicate.
 */
package failable;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class NopBiPredicate<T, U, E extends Throwable>
        implements FailableBiPredicate<T, U, E> {

    @Override
    public FailableBiPredicate<T, U, E> and(FailableBiPredicate<T, U, E> predicate) {
        return FailableBiPredicates.and(this, predicate);
    }

    @Override
    public FailableBiPredicate<T, U, E> negate() {
        return FailableBiPredicates.negate(this);
    }

    @Override
    public FailableBiPredicate<T, U, E> or(FailableBiPredicate<T, U, E> predicate) {
        return FailableBiPredicates.or(this, predicate);
    }

    @Override
    public final boolean test(T t, U u) {
        try {
            // The arguments are passed through untouched, and any Throwable the helper throws
            // leaves test unwrapped through rethrow.
            return FailableBiPredicates.nopTest(t, u);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
