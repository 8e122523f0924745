package failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * Static helpers for {@link FailableIntUnaryOperator}.
 *
 * @param <E> Thrown failable.
 */
public final class FailableIntUnaryOperators<E extends Throwable> {
  // Reads the library's NOP constant when this class is initialized.
  static {
    // Reading NOP forces the library interface, and its constant, to initialize along with this
    // class.
    FailableIntUnaryOperator operator = FailableIntUnaryOperator.NOP;
  }

  /**
   * Gets the library's NOP operator.
   *
   * @param <E> The kind of thrown exception or error.
   * @return The NOP singleton.
   */
  @SuppressWarnings("unchecked")
  public static <E extends Throwable> FailableIntUnaryOperator<E> nop() {
    return FailableIntUnaryOperator.NOP;
  }

  /**
   * Returns 0 for every input.
   */
  public static int zeroApply(final int i) throws Throwable {
    return 0;
  }

  /**
   * Returns a unary operator that always returns its input argument.
   *
   * @param <E> The kind of thrown exception or error.
   * @return a unary operator that always returns its input argument
   */
  public static <E extends Throwable> FailableIntUnaryOperator<E> identity() {
    // Each call builds a new instance rather than returning a shared one.
    return new IdentityIntOperator();
  }

  public static int identityApply(final int i) throws Throwable {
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
  public static FailableIntUnaryOperator andThen(final FailableIntUnaryOperator before,
      final FailableIntUnaryOperator after) {
    // Only after is required non-null when the operator is built.
    Objects.requireNonNull(after);
    return new AndThenIntOperator(before, after);
  }

  /**
   * Runs first, then second on its result. With first = x + 1 and second = x * 2, input 3 gives 8.
   */
  public static int applyAndThen(final FailableIntUnaryOperator first,
      final FailableIntUnaryOperator second, final int t) throws Throwable {
    return second.applyAsInt(first.applyAsInt(t));
  }

  /**
   * Returns an operator that applies {@code after} and then {@code before} to the result.
   *
   * @param before The operator applied second.
   * @param after  The operator applied first.
   * @return the combined operator.
   * @throws NullPointerException if after is null
   */
  public static FailableIntUnaryOperator compose(final FailableIntUnaryOperator before,
      final FailableIntUnaryOperator after) {
    // Stores before as first and after as second, so applyCompose runs after first.
    Objects.requireNonNull(after);
    return new ComposeIntOperator(before, after);
  }

  /**
   * Runs second, then first. With first = x + 1 and second = x * 2, input 3 gives 7.
   */
  public static int applyCompose(final FailableIntUnaryOperator first,
      final FailableIntUnaryOperator second, final int t) throws Throwable {
    return first.applyAsInt(second.applyAsInt(t));
  }
}
