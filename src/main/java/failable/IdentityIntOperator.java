/*
 * Wraps FailableIntUnaryOperators.identityApply as an operator whose applyAsInt passes any
 * throwable on unwrapped; andThen and compose chain through the same helper class.
 */
package failable;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/** A {@link FailableIntUnaryOperator} that returns its operand. */
public final class IdentityIntOperator implements FailableIntUnaryOperator {

  @Override
  public FailableIntUnaryOperator andThen(FailableIntUnaryOperator after) {
    return FailableIntUnaryOperators.andThen(this, after);
  }

  @Override
  public final int applyAsInt(int operand) {
    try {
      return FailableIntUnaryOperators.identityApply(operand);
    } catch (Throwable t) {
      // rethrow always throws; the throw keyword here only tells the compiler this path ends.
      throw rethrow(t);
    }
  }

  @Override
  public FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
    return FailableIntUnaryOperators.compose(this, before);
  }

  // Rethrows a checked throwable without declaring it.
  private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
    // The erased cast lets a checked throwable leave undeclared, as itself.
    throw (X) thrown;
  }

}
