package failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/**
 * Static helpers for {@link FailableDoubleUnaryOperator}.
 *
 * @param <E> Thrown failable.
 */
public final class FailableDoubleUnaryOperators<E extends Throwable> {
  // Reads the library's NOP constant when this class is initialized.
  static {
    // Reading NOP forces the library interface, and its constant, to initialize along with this
    // class.
    FailableDoubleUnaryOperator operator = FailableDoubleUnaryOperator.NOP;
  }

  /**
   * Gets the library's NOP operator.
   *
   * @param <E> The kind of thrown exception or error.
   * @return The NOP singleton.
   */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> FailableDoubleUnaryOperator<E> nop() {
    return FailableDoubleUnaryOperator.NOP;
  }

  /**
   * Returns 0.0 for every input, including NaN.
   */
  public static double zeroApply(final double i) throws Throwable {
    return 0;
  }

  /**
   * Returns a unary operator that always returns its input argument.
   *
   * @param <E> The kind of thrown exception or error.
   * @return a unary operator that always returns its input argument
   */
  public static <E extends Throwable> FailableDoubleUnaryOperator<E> identity() {
    // Each call builds a new instance rather than returning a shared one.
    return new IdentityDoubleOperator();
  }

  public static double identityApply(final double i) throws Throwable {
    return i;
  }

  /**
   * Returns an operator that applies {@code before} and then {@code after} to the result.
   *
   * @param before The operator applied first.
   * @param after  The operator applied second.
   * @return the combined operator.
   * @throws NullPointerException if after is null
   */
  public static FailableDoubleUnaryOperator andThen(final FailableDoubleUnaryOperator before,
      final FailableDoubleUnaryOperator after) {
    // Only after is required non-null when the operator is built.
    Objects.requireNonNull(after);
    return new AndThenDoubleOperator(before, after);
  }

  /**
   * Runs first, then second on its result. With first = x / 2 and second = x + 1, input 5.0 gives
   * 3.5.
   */
  public static double applyAndThen(final FailableDoubleUnaryOperator first,
      final FailableDoubleUnaryOperator second, final double t) throws Throwable {
    return second.applyAsDouble(first.applyAsDouble(t));
  }

  /**
   * Returns an operator that applies {@code after} and then {@code before} to the result.
   *
   * @param before The operator applied second.
   * @param after  The operator applied first.
   * @return the combined operator.
   * @throws NullPointerException if after is null
   */
  public static FailableDoubleUnaryOperator compose(final FailableDoubleUnaryOperator before,
      final FailableDoubleUnaryOperator after) {
    // Stores before as first and after as second, so applyCompose runs after first.
    Objects.requireNonNull(after);
    return new ComposeDoubleOperator(before, after);
  }

  /**
   * Runs second, then first. With first = x + 1 and second = x / 2, input 5.0 gives 3.5.
   */
  public static double applyCompose(final FailableDoubleUnaryOperator first,
      final FailableDoubleUnaryOperator second, final double t) throws Throwable {
    return first.applyAsDouble(second.applyAsDouble(t));
  }
}
