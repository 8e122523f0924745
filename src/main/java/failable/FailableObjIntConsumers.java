package failable;

import org.apache.commons.lang3.function.FailableObjIntConsumer;

/**
 * Static helpers for {@link FailableObjIntConsumer}.
 *
 * @param <T> The first argument type.
 * @param <E> The type of checked exception thrown by {@link FailableObjIntConsumer#accept(Object, int)}.
 */
public final class FailableObjIntConsumers<T, E extends Throwable> {
  // Reads the library's NOP constant when this class is initialized.
  static {
    // Reading NOP forces the library interface to initialize together with this class.
    FailableObjIntConsumer consumer = FailableObjIntConsumer.NOP;
  }

  @SuppressWarnings("unchecked")
  public static <T, E extends Throwable> FailableObjIntConsumer<T, E> nop() {
    return FailableObjIntConsumer.NOP;
  }

  /**
   * Does nothing with either argument and never throws.
   */
  @SuppressWarnings("unused")
  public static <T, E extends Throwable> void nopAccept(final T t, final int u) throws Throwable {
  }

}
