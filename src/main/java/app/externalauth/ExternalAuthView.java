/*
 * Screen operations the login presenter calls while loading an external provider's page.
 */
package app.externalauth;

import app.mvp.BaseView;

import lv.tele2.app.validation.AccountSelectionException;

public interface ExternalAuthView extends BaseView {

	void showError(Throwable t);

	void showLoading();

	void loadUrl(String loadingUrl);

	void hideLoading();

	void showAccountSelection(AccountSelectionException e);

	void closeAuthFlow();
}
