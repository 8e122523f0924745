/*
 * Writes into AppDrawerMenu's package fields: setNavigator stores the view model and
 * setSelectionListener stores the view model factory.
 */
package lv.tele2.app.ui.widget.drawer;

public final class AppDrawerMenuInjector {
  public static void setNavigator(AppDrawerMenu instance, NavigationViewViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void setSelectionListener(AppDrawerMenu instance,
      NavigationViewViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
