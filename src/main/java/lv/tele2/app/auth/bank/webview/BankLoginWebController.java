/*
 * Runs a bank's sign-in page inside a WebView and completes the app login once the page reports a
 * user. The bank travels in the arguments bundle. After injection and binding, the WebView is set
 * up with JavaScript, DOM storage, no cache, cleared cookies, a JavaScript bridge, and a client
 * that reports to the presenter. On each attach, the presenter gets this view and is asked for the
 * bank's login URL, which comes back through loadUrl. Progress, errors, account selection and
 * completion also arrive as view calls. WebView timers follow the host activity between attach and
 * detach, and the WebView is destroyed with the view.
 */
package lv.tele2.app.auth.bank.webview;

import android.app.Activity;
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

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.auth.accountselection.AccountSelectionController;
import lv.tele2.app.entities.Bank;
import lv.tele2.app.failure.ServerFailureScreen;
import lv.tele2.app.ui.widget.ProgressLoadingView;
import lv.tele2.app.utils.BundleBuilder;
import lv.tele2.app.utils.ScreenFactory;
import lv.tele2.app.validation.AccountSelectionException;

import ui.BankLoginWebPresenter;
import ui.BankLoginWebView;
import ui.BankLoginWebViewClient;

public class BankLoginWebController extends controllers.BaseProfileFragment implements BankLoginWebView {

    /**
     * Name under which the bridge object is visible to page script.
     */
    private static String jsInterfaceName = "Android";
    private static String bankItemKey = "key_bank_item";

    BankLoginWebPresenter webPresenter;

    @BindView
    WebView webView;

    @BindView
    ProgressLoadingView progressView;

    navigation.Navigator sessionManager;

    navigation.CreditLimitNavigator activityLifecycle;

    private Bank bank;

    // Pauses and resumes the web view timers together with the host activity
    private final navigation.CreditLimitNavigator.LifecycleCallbacks lifecycleCallbacks = new navigation.CreditLimitNavigator.LifecycleCallbacks() {
        @Override
        public void onActivityPaused(Activity activity) {
            if (webView != null) {
                webView.pauseTimers();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (webView != null) {
                webView.resumeTimers();
            }
        }
    };

    public BankLoginWebController(Bank bank) {
        // The bank goes into the arguments bundle, and the Bundle constructor reads it back, so
        // both construction paths set the field the same way.
        this(new BundleBuilder(new Bundle()).putSerializable(bankItemKey, bank).build());
    }

    public BankLoginWebController(Bundle bundle) {
        super(bundle);
        bank = (Bank) bundle.getSerializable(bankItemKey);
    }

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Tele2App.getAppComponent(getActivity()).inject(this);
        return layoutInflater.inflate(R.layout.view_bank_login_web, viewGroup, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        final WebView mWebView = webView;

        // Page script can call onLoginViaBank on this object to pass the username to the
        // presenter.
        mWebView.addJavascriptInterface(new LoginJsBridge(), jsInterfaceName);

        WebSettings settings = mWebView.getSettings();
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        // Cache, history and cookies are cleared so that pages or data from an earlier session do
        // not carry into this login.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.setHorizontalScrollBarEnabled(false);

        settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.1.1; en-gb; Build/KLP)AppleWebKit/534.30 (KHTML, like Gecko)Version/4.0 Safari/534.30");
        mWebView.setFocusable(true);
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.clearCache(true);
        // Page load events reach the presenter through this client.
        mWebView.setWebViewClient(new BankLoginWebViewClient(webPresenter));
        WebView.setWebContentsDebuggingEnabled(false);

        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setOnTouchListener(this::onWebViewTouch);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The lifecycle callbacks are registered only while attached, matching their removal in
        // onDetach.
        activityLifecycle.addCallbacks(lifecycleCallbacks);

        webPresenter.setView(this);
        webPresenter.loadLoginUrl(bank);
    }

    @Override
    public boolean onError(Throwable th, String action) {
        // Leaves this screen first, then returns whatever the superclass's error handling returns.
        getRouter().popCurrentController();
        return super.onError(th, action);
    }

    @Override
    protected void onDestroyView(View view) {
        // Clears stored history and cache, then pauses and destroys the WebView before the
        // superclass tears the view down.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroyView(view);
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);

        activityLifecycle.removeCallbacks(lifecycleCallbacks);
        webPresenter.setView(null);
    }

    @Override
    public void showServerError(Throwable th) {
        getRouter().replaceTopController(ScreenFactory.create(new ServerFailureScreen()));
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showAccountSelection(AccountSelectionException e) {
        // Opens a screen listing the accounts carried by the exception, so the user can pick one.
        getRouter().pushController(ScreenFactory.create(new AccountSelectionController(e.getAccounts(), false)));
    }

    @Override
    public void finishLogin() {
        sessionManager.openHome(getActivity());
        // After the navigator is asked to open home, finishAffinity closes this activity together
        // with those below it in the task.
        getActivity().finishAffinity();
    }

    class LoginJsBridge {
        @JavascriptInterface
        public void onLoginViaBank(String username) {
            if (webPresenter != null
                    && webPresenter.isViewAttached()) {
                webPresenter.loginViaBank(username);
            }
        }
    }

    // Requests focus and shows the keyboard when the page is touched
    private boolean onWebViewTouch(View v, MotionEvent event) {
        // On both press and release, a WebView without focus requests it and toggles the soft
        // keyboard, so text fields in the page can take input.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                if (!v.hasFocus()) {
                    v.requestFocus();

                    InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    mInputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1);
                }
                v.performClick();
                break;
        }

        // Returning false lets the WebView still handle the touch itself.
        return false;
    }
}
