/*
 * Combines two failable bi-predicates into one whose test passes both of them, with the arguments,
 * to FailableBiPredicates.testOr. and, or and negate wrap this instance again through
 * FailableBiPredicates, so combined expressions nest as trees of predicate objects.
 */
package failable;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class OrBiPredicate<T, U, E extends Throwable>
        implements FailableBiPredicate<T, U, E> {
    public final FailableBiPredicate<T, U, E> first;
    public final FailableBiPredicate<T, U, E> second;

    public OrBiPredicate(FailableBiPredicate<T, U, E> first, FailableBiPredicate<T, U, E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableBiPredicate<T, U, E> and(FailableBiPredicate<T, U, E> other) {
        return FailableBiPredicates.and(this, other);
    }

    @Override
    public FailableBiPredicate<T, U, E> negate() {
        return FailableBiPredicates.negate(this);
    }

    @Override
    public FailableBiPredicate<T, U, E> or(FailableBiPredicate<T, U, E> other) {
        return FailableBiPredicates.or(this, other);
    }

    @Override
    public final boolean test(T t, U u) {
        try {
            return FailableBiPredicates.testOr(first, second, t, u);
        } catch (Throwable thrown) {
            // The cast inside rethrow is erased, so whatever testOr throws, checked or not,
            // propagates unwrapped. The RuntimeException return type only lets the call be written
            // as a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
        throw (X) thrown;
    }
}
