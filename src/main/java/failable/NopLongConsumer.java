/*
 * A long consumer whose accept delegates to FailableLongConsumers.nopAccept and whose andThen
 * passes this instance and the next consumer to FailableLongConsumers.andThen.
 */
package failable;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class NopLongConsumer<E extends Throwable> implements FailableLongConsumer<E> {
  @Override
  public final void accept(final long value) {
    try {
      FailableLongConsumers.nopAccept(value);
    } catch (final Throwable t) {
      // Rethrown as is, so a checked throwable leaves accept without being wrapped.
      throw rethrow(t);
    }
  }

  @Override
  public FailableLongConsumer<E> andThen(final FailableLongConsumer<E> after) {
    return FailableLongConsumers.andThen(this, after);
  }

  // Rethrows a checked throwable without declaring it.
  private static <X extends Throwable> RuntimeException rethrow(Throwable thrown) throws X {
    throw (X) thrown;
  }
}
