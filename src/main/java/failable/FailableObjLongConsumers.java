package failable;

import org.apache.commons.lang3.function.FailableObjLongConsumer;

/**
 * Static helpers for {@link FailableObjLongConsumer}.
 *
 * @param <T> The first argument type.
 * @param <E> The type of checked exception thrown by {@link FailableObjLongConsumer#accept(Object, long)}.
 */
public final class FailableObjLongConsumers<T, E extends Throwable> {
  // Reads the library's NOP constant when this class is initialized.
  static {
    // Reading NOP forces the library interface to initialize together with this class.
    FailableObjLongConsumer consumer = FailableObjLongConsumer.NOP;
  }

  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> FailableObjLongConsumer<T, E> nop() {
    return FailableObjLongConsumer.NOP;
  }

  /**
   * Does nothing with either argument and never throws.
   */
  @SuppressWarnings("unused")
  public static <T, E extends Throwable> void nopAccept(final T t, final long u) throws Throwable {
  }

}
