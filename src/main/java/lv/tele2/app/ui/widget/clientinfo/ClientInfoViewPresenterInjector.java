/*
 * Sets a ClientInfoView's package-private presenter field from outside the class.
 */
package lv.tele2.app.ui.widget.clientinfo;

import app.msisdn.LorraNexPresenter;

public final class ClientInfoViewPresenterInjector {
  public static void setPresenter(ClientInfoView instance, LorraNexPresenter aliasPresenter) {
    instance.presenter = aliasPresenter;
  }
}
