/*
 * Chains two failable int operators in reverse order: second runs first and its result feeds
 * first, through FailableIntUnaryOperators.applyCompose.
 */
package failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/** A {@link FailableIntUnaryOperator} that applies {@code second} and then {@code first}. */
public final class ComposeIntOperator implements FailableIntUnaryOperator {
  public final FailableIntUnaryOperator first;
  public final FailableIntUnaryOperator second;

  public ComposeIntOperator(FailableIntUnaryOperator first, FailableIntUnaryOperator second) {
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
      // Computes first(second(operand)). For example, first = x + 1, second = x * 2 and operand 4
      // give 4 * 2 + 1 = 9.
      return FailableIntUnaryOperators.applyCompose(first, second, operand);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
    // compose(this, before) builds a ComposeIntOperator whose second is before, so before runs
    // ahead of this whole chain. A null before throws NullPointerException.
    return FailableIntUnaryOperators.compose(this, before);
  }

  // Rethrows a checked throwable without declaring it.
  private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
    throw (X) thrown;
  }

}
