/*
 * Chains two failable double operators in reverse order: second runs first and its result goes to
 * first, through FailableDoubleUnaryOperators.applyCompose. Later andThen or compose calls wrap
 * this object and leave it unchanged.
 */
package failable;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/** A {@link FailableDoubleUnaryOperator} that applies {@code second} and then {@code first}. */
public final class ComposeDoubleOperator implements FailableDoubleUnaryOperator {
  public final FailableDoubleUnaryOperator first;
  public final FailableDoubleUnaryOperator second;

  public ComposeDoubleOperator(FailableDoubleUnaryOperator first, FailableDoubleUnaryOperator second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after) {
    return FailableDoubleUnaryOperators.andThen(this, after);
  }

  @Override
  public final double applyAsDouble(double operand) {
    try {
      // Computes first(second(operand)). With first = x + 1, second = x * 2 and operand 3, this
      // gives 3 * 2 + 1 = 7, not the 8 that the andThen form gives.
      return FailableDoubleUnaryOperators.applyCompose(first, second, operand);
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
