package smarttv.cancellation;

/**
 * Static setters for the fields of {@link SmartTvWinbackController}.
 */
public final class ClientFieldSetters {
  /**
   * The target field must be non-private for this same-package write to compile.
   */
  public static void setClient(final SmartTvWinbackController target,
      final CancelPlanViewModelFactory value) {
    target.viewModelFactory = value;
  }
}
