/*
 * Extends the payment WebView client to log each page event under one tag and forward page start,
 * finish and load errors to a callback. The superclass runs first in every override, and then the
 * callback is notified. Both URL override checks only log and keep the superclass decision.
 */
package app.externalauth;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.formfields.PaymentWebViewClient;

import lv.tele2.app.networking.exceptions.WebClientException;

import timber.log.Timber;

public class ExternalAuthWebViewClient extends PaymentWebViewClient {

	/**
	 * Receives every forwarded event; nothing here checks it for null.
	 */
	private final ExternalAuthWebCallback callback;

	public ExternalAuthWebViewClient(ExternalAuthWebCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Timber.tag("WEBVIEW").d("onLoadResource: " + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Timber.tag("WEBVIEW").d("onPageFinished: " + url);
		callback.onPageFinished(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Timber.tag("WEBVIEW").d("onPageStarted: " + url);
		callback.onPageStarted(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Timber.tag("WEBVIEW").w("onReceivedError: %d", errorCode);
		callback.onWebClientError(new WebClientException(errorCode, description));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The numeric suffix shows which overload the platform called.
		Timber.tag("WEBVIEW").d("shouldOverrideUrlLoading1: " + url);
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		Timber.tag("WEBVIEW").d("shouldOverrideUrlLoading2: " + request.getUrl().toString());
		return super.shouldOverrideUrlLoading(view, request);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		Timber.tag("WEBVIEW").w("onReceivedError: %s", error.getErrorCode());
		callback.onWebClientError(new WebClientException(error.getErrorCode(), error.getDescription().toString()));
	}
}
