/*
 * A double operator that returns its operand unchanged through
 * FailableDoubleUnaryOperators.identityApply. Combining it with andThen or compose produces new
 * AndThen or Compose operators that include it.
 */
package failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/** A {@link FailableDoubleUnaryOperator} that returns its operand. */
public final class IdentityDoubleOperator implements FailableDoubleUnaryOperator {

  @Override
  public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after) {
    // A null after fails with NullPointerException from the requireNonNull check in the helper,
    // before any operator is built.
    return FailableDoubleUnaryOperators.andThen(this, after);
  }

  @Override
  public final double applyAsDouble(double operand) {
    try {
      return FailableDoubleUnaryOperators.identityApply(operand);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator before) {
    return FailableDoubleUnaryOperators.compose(this, before);
  }

  // Rethrows a checked throwable without declaring it.
  private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
    throw (X) thrown;
  }

}
