package app.infobanner;

import lv.tele2.app.ui.widget.infobanner.InfoBannerView;

/**
 * Sets the presenter field of an {@link InfoBannerView}.
 */
public final class InfoBannerTargetSetter {

  /**
   * Assigns the field directly with no check. A null target throws NullPointerException.
   */
  public static void setTarget(final InfoBannerView target, final FeatureInfoBannerPresenter value) {
    target.presenter = value;
  }
}
