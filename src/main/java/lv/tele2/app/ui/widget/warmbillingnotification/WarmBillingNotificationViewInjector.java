/*
 * Fills the two injected fields of WarmBillingNotificationView: the StringResources used for the
 * invoice titles and the presenter the view attaches to on each attach.
 */
package lv.tele2.app.ui.widget.warmbillingnotification;

import app.language.StringResources;
import warmbilling.WarmBillingNotificationPresenter;

public final class WarmBillingNotificationViewInjector {
  public static void setResourceProvider(WarmBillingNotificationView instance,
      StringResources resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void setPresenter(WarmBillingNotificationView instance,
      WarmBillingNotificationPresenter presenter) {
    instance.presenter = presenter;
  }
}
