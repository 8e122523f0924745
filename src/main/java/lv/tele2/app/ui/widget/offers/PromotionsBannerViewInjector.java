/*
 * Stores a PromotionsViewModel in the banner view's viewModel field.
 */
package lv.tele2.app.ui.widget.offers;

public final class PromotionsBannerViewInjector {
  public static void setPresenter(PromotionsBannerView instance, PromotionsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
