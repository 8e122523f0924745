/*
 * Chains two failable int operators so the output of first feeds second, through
 * FailableIntUnaryOperators.applyAndThen. Later andThen or compose calls wrap this object and
 * leave it unchanged.
 */
package failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/** A {@link FailableIntUnaryOperator} that applies {@code first} and then {@code second}. */
public final class AndThenIntOperator implements FailableIntUnaryOperator {
  public final FailableIntUnaryOperator first;
  public final FailableIntUnaryOperator second;

  public AndThenIntOperator(FailableIntUnaryOperator first, FailableIntUnaryOperator second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public FailableIntUnaryOperator andThen(FailableIntUnaryOperator after) {
    return FailableIntUnaryOperators.andThen(this, after);
  }

  @Override
  public final int applyAsInt(int operand) {
    try {
      // Computes second(first(operand)). For example, first = x - 2, second = x * x and operand 5
      // give (5 - 2) * (5 - 2) = 9.
      return FailableIntUnaryOperators.applyAndThen(first, second, operand);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
    return FailableIntUnaryOperators.compose(this, before);
  }

  // Rethrows a checked throwable without declaring it.
  private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
    throw (X) thrown;
  }

}
