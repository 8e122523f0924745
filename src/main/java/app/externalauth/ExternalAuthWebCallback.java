/*
 * Page load start, finish and failure events from the login WebView.
 */
package app.externalauth;

public interface ExternalAuthWebCallback {

	void onPageStarted(String url);

	void onPageFinished(String url);

	void onWebClientError(Throwable error);
}
