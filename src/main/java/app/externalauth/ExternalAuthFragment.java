/*
 * Hosts a WebView that shows an external provider's login page and hands results to a presenter.
 * Dependencies are injected in createView and the WebView is set up in onViewBound. Each attach
 * registers a pause/resume listener, binds the presenter and loads the provider's login URL, and
 * detach undoes the first two. The page sends back a session id through a JavaScript bridge, and
 * the presenter drives loading, errors, account selection and closing through the view methods.
 */
package app.externalauth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.base.BaseController;
import app.binding.BankLoginWebBinding;
import app.formfields.ActivityLifecycleDispatcher;
import app.formfields.ActivityNavigator;

import lv.tele2.app.Tele2App;
import lv.tele2.app.auth.accountselection.AccountSelectionController;
import lv.tele2.app.entities.ExternalAuthProvider;
import lv.tele2.app.failure.ServerFailureScreen;
import lv.tele2.app.utils.BundleBuilder;
import lv.tele2.app.utils.RouterFactory;
import lv.tele2.app.validation.AccountSelectionException;

public class ExternalAuthFragment extends BaseController implements ExternalAuthView {

	/**
	 * The page's scripts reach JsBridge as a global object under this name.
	 */
	private static String jsInterfaceName = "Android";
	private static String providerKey = "key_aut_provider";

	private ExternalAuthProvider authProvider;
	LoginPresenter presenter;
	ActivityNavigator navigator;
	private BankLoginWebBinding binding;
	ActivityLifecycleDispatcher lifecycleCallbacks;

	/**
	 * Wraps the provider in a Bundle so that construction and restoration both go through the
	 * Bundle constructor.
	 */
	public ExternalAuthFragment(ExternalAuthProvider provider) {
		this(new BundleBuilder(new Bundle()).putParcelable(providerKey, provider).getBundle());
	}

	/**
	 * Pausing and resuming WebView timers follows the activity; binding is null before createView
	 * and after onDestroyView.
	 */
	private final ActivityLifecycleDispatcher.LifecycleListener lifecycleCallback =
			new ActivityLifecycleDispatcher.LifecycleListener() {
		@Override
		public void onActivityResumed(Activity activity) {
			if (binding != null) {
				binding.webView.resumeTimers();
			}
		}
		@Override
		public void onActivityPaused(Activity activity) {
			if (binding != null) {
				binding.webView.pauseTimers();
			}
		}
	};

	public ExternalAuthFragment(Bundle bundle) {
		super(bundle);
		// The bundle must hold a provider under providerKey, or onViewAttached fails on
		// getLoginUrl.
		authProvider = (ExternalAuthProvider) bundle.getParcelable(providerKey);
	}

	@Override
	public void showError(Throwable error) {
		// Replaces the whole router stack with the server failure screen.
		getRouter().setRoot(RouterFactory.createStackedRouter(new ServerFailureScreen()));
	}

	@Override
	public boolean showError(Throwable t, String msg) {
		// Removes this screen from the stack before the base class shows the message.
		getRouter().popCurrentController();
		return super.showError(t, msg);
	}

	@Override
	public void closeAuthFlow() {
		navigator.openLauncher(getActivity());
		// finishAffinity closes this activity and the ones below it in the task, leaving the
		// launcher just opened.
		getActivity().finishAffinity();
	}

	@Override
	public void showAccountSelection(AccountSelectionException e) {
		getRouter().pushController(RouterFactory.createStackedRouter(new AccountSelectionController(e.getAccounts(), false)));
	}

	@Override
	public void showLoading() {
		// Valid only while the view exists, because binding is null outside createView and
		// onDestroyView.
		binding.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoading() {
		binding.progressView.setVisibility(View.GONE);
	}

	@Override
	public void loadUrl(String loginUrl) {
		binding.webView.loadUrl(loginUrl);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		// Injection fills presenter, navigator and lifecycleCallbacks, which stay null until the
		// view is first created.
		Tele2App.getAppComponent(getActivity()).inject(this);
		binding = BankLoginWebBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onViewBound(View view) {
		super.onViewBound(view);

		// Registered before any URL loads, so the login page can call onLoginViaBank.
		binding.webView.addJavascriptInterface(new JsBridge(), jsInterfaceName);

		WebSettings settings = binding.webView.getSettings();
		settings.setSaveFormData(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);

		// Clearing cache and history keeps content from an earlier login out of this session.
		binding.webView.clearCache(true);
		binding.webView.clearHistory();
		binding.webView.setHorizontalScrollBarEnabled(false);

		binding.webView.setFocusable(true);
		binding.webView.setFocusableInTouchMode(true);
		binding.webView.requestFocus(View.FOCUS_DOWN);

		binding.webView.clearCache(true);
		// The presenter acts as the web callback, so it receives page start, finish and error
		// events.
		binding.webView.setWebViewClient(new ExternalAuthWebViewClient(presenter));

		// Static setting: turns off remote debugging for every WebView in the process.
		WebView.setWebContentsDebuggingEnabled(false);
		CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

		// Focuses the web view on touch and brings up the soft keyboard for the page's inputs.
		binding.webView.setOnTouchListener((touchView, motionEvent) -> {
			int action = motionEvent.getAction();
			// Returning false below lets the WebView still handle each touch itself.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
				if (!touchView.hasFocus()) {
					touchView.requestFocus();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}
				touchView.performClick();
			}
			return false;
		});
	}

	@Override
	protected void onDestroyView(View view) {
		if (binding != null) {
			binding.webView.clearHistory();
			binding.webView.clearCache(true);
			// Pause, child removal and destroy come before binding is cleared, so the listener
			// then skips the released view.
			binding.webView.onPause();
			binding.webView.removeAllViews();
			binding.webView.destroy();
			binding = null;
		}
		super.onDestroyView(view);
	}

	@Override
	protected void onViewAttached(View view) {
		super.onViewAttached(view);
		// The login URL reloads on every attach, after the presenter is bound to this view.
		lifecycleCallbacks.addListener(lifecycleCallback);
		presenter.setValue(this);
		presenter.showLoginUrl(authProvider.getLoginUrl());
	}

	@Override
	protected void onViewDetached(View view) {
		super.onViewDetached(view);
		lifecycleCallbacks.removeListener(lifecycleCallback);
		// Unbinding makes hasValue false, so the bridge drops results while detached.
		presenter.setValue(null);
	}

	/** Receives the bank login result from the page's JavaScript. */
	class JsBridge {

		/**
		 * Runs on the WebView's JavaScript thread, not the main thread; the guard ignores results
		 * when no view is bound.
		 */
		@JavascriptInterface
		public void onLoginViaBank(String sessionId) {
			if (presenter != null && presenter.hasValue()) {
				presenter.loginWithSessionId(sessionId);
			}
		}
	}
}
