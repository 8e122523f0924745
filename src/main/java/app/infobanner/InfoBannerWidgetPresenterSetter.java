package app.infobanner;

/**
 * Sets the presenter field of an {@link InfoBannerWidget}.
 */
public final class InfoBannerWidgetPresenterSetter {

  /**
   * Assigns the field directly with no check. A null target throws NullPointerException.
   */
  public static void setPresenter(final InfoBannerWidget target, final InfoBannerPresenter value) {
    target.presenter = value;
  }
}
