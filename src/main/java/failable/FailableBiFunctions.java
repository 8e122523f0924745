package failable;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableFunction;

/**
 * Static helpers for {@link FailableBiFunction}.
 *
 * @param <T> the type of the first argument to the function
 * @param <U> the type of the second argument to the function
 * @param <R> the type of the result of the function
 * @param <E> The kind of thrown exception.
 */
public final class FailableBiFunctions<T, U, R, E extends Throwable> {
  // Reads the library's NOP constant when this class is initialized.
  static {
    // Reading NOP forces the library interface, and its constant, to initialize along with this
    // class.
    FailableBiFunction function = FailableBiFunction.NOP;
  }

  /**
   * Returns the shared library constant. The unchecked cast lets one instance serve any type
   * arguments.
   */
  @SuppressWarnings("unchecked")
  public static <T, U, R, E extends Throwable> FailableBiFunction<T, U, R, E> nop() {
    return FailableBiFunction.NOP;
  }

  /**
   * Ignores both arguments and always returns null.
   */
  public static <T, U, R, E extends Throwable> R nopApply(T t, U u) throws Throwable {
    return null;
  }

  /**
   * Returns a function that applies {@code before} to its inputs and then {@code after} to the result.
   *
   * @param before the function applied first
   * @param after  the function applied to the result of {@code before}
   * @return the composed function
   * @throws NullPointerException if after is null
   */
  public static <T, U, R, V, E extends Throwable> FailableBiFunction<T, U, V, E> andThen(
      final FailableBiFunction<T, U, R, E> before, final FailableFunction<R, V, E> after) {
    // Only after is checked here, so a null after fails at build time.
    Objects.requireNonNull(after);
    return new AndThenBiFunction(before, after);
  }

  /**
   * Applies before to both arguments, then after to its result. An exception from before means
   * after never runs.
   */
  public static <T, U, R, V, E extends Throwable> V applyChained(
      final FailableBiFunction<T, U, R, E> before, final FailableFunction<R, V, E> after, final T t,
      final U u) throws Throwable {
    return after.apply(before.apply(t, u));
  }
}
