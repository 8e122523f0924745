/*
 * Shows the screen where the user enters an SMS or PUK1 code and a new password twice, sends them
 * to PasswordPresenter, and can open the terms and conditions. The constructor arguments are
 * packed into a DataHolder under "key_data_holder" in the args Bundle, and the Bundle constructor
 * restores the flow type, the password-type response and the msisdn from it. onCreateView injects
 * dependencies and inflates the binding before onViewCreated attaches the presenter. The presenter
 * then drives the screen through the error-state, navigation and dialog callbacks, and
 * onDestroyView detaches it. The flow type chooses the toolbar title and the analytics names.
 */
package lv.tele2.app.auth.registration.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import base.BaseController;

import com.npdconcept.android.tele2.postpaid.R;

import databinding.PasswordBinding;

import flow.PasswordFlowType;

import javax.inject.Inject;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.common.Tele2WebDialog;
import lv.tele2.app.entities.TermsAndConditionEntity;
import lv.tele2.app.entities.auth.PasswordTypeResponse;
import lv.tele2.app.entities.enums.TemporaryPasswordType;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.BundleBuilder;
import lv.tele2.app.utils.KeyboardUtils;
import lv.tele2.app.utils.ObjectValidator;

import navigation.Navigator;

import org.parceler.Parcel;

import parceling.ParcelsHelper;

import resources.ResourceProvider;

import widget.ErrorStateListener;

public class PasswordController extends BaseController implements PasswordView
{
    /**
     * Fields are package-private and have no accessors, because the parcel wrapper reads and
     * writes them directly. The wrapper uses the no-argument constructor when it reads a holder
     * back.
     */
    @Parcel
    public static class DataHolder
    {
        PasswordFlowType flowType;
        PasswordTypeResponse passwordTypeResponse;
        String msisdn;

        public DataHolder() {}

        public DataHolder(PasswordFlowType flowType, PasswordTypeResponse passwordTypeResponse, String msisdn) {
            this.flowType = flowType;
            this.passwordTypeResponse = passwordTypeResponse;
            this.msisdn = msisdn;
        }
    }

    /**
     * Delegates to the Bundle constructor, which unwraps the same holder again, so both ways of
     * creating this screen set the fields through one path.
     */
    public PasswordController(PasswordFlowType flowType, PasswordTypeResponse passwordTypeResponse, String msisdn) {
        this(new BundleBuilder(new Bundle())
                .putParcelable("key_data_holder", ParcelsHelper.wrap(new DataHolder(flowType, passwordTypeResponse, msisdn)))
                .build());
    }

    @Inject PasswordPresenter presenter;
    @Inject Navigator navigator;
    @Inject ResourceProvider stringProvider;

    private PasswordBinding binding;
    /**
     * This default applies only when the args contain no holder. A holder overwrites all three
     * fields, even where its values are null.
     */
    private PasswordFlowType flowType = PasswordFlowType.NORMAL_REGISTRATION;
    private PasswordTypeResponse passwordTypeResponse;
    private String msisdn;
    /**
     * One instance is shared by all three input layouts. The flag it receives is ignored, and the
     * combined state is worked out again in updateErrorState.
     */
    private ErrorStateListener errorStateListener = hasError -> PasswordController.this.updateErrorState(hasError);

    public PasswordController(Bundle args) {
        super(args);
        // Without a holder, the fields keep their initial values: NORMAL_REGISTRATION for flowType
        // and null for the response and the msisdn.
        final DataHolder dataHolder = ParcelsHelper.unwrap(args.getParcelable("key_data_holder"));
        if (dataHolder != null) {
            flowType = dataHolder.flowType;
            passwordTypeResponse = dataHolder.passwordTypeResponse;
            msisdn = dataHolder.msisdn;
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The presenter and the binding are set in onCreateView, so this method relies on
        // onCreateView having run first.
        presenter.attachView(this);

        ObjectValidator.checkNotNull(passwordTypeResponse);

        // TEMP_PASSWORD gets the SMS code hint. Any other temporary password type, including null,
        // gets the PUK1 hint.
        if (passwordTypeResponse.getTemporaryPasswordType() == TemporaryPasswordType.TEMP_PASSWORD) {
            binding.codeInput.setHint(stringProvider.getString(R.string.hint_sms_code));
        } else {
            binding.codeInput.setHint(stringProvider.getString(R.string.hint_puk1_code));
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // Injection must come before setupToolbar and setupListeners, because both use
        // stringProvider or other injected members.
        Tele2App.getComponent(getHostActivity()).inject(this);

        binding = PasswordBinding.inflate(inflater, container, false);

        setupToolbar();
        setupListeners();

        return binding.getRoot();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        presenter.attachView(null);
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.repeatPasswordInput.setOnEditorActionListener(this::onEditorAction);
        binding.errorView.setOnCloseClick(this::onErrorCloseClick);
        binding.codeInput.setOnTextChangeListener(this::onSmsCodeChanged);
        binding.passwordInput.setOnTextChangeListener(this::onPasswordChanged);
        binding.repeatPasswordInput.setOnTextChangeListener(this::onRepeatPasswordChanged);

        binding.passwordInput.setHint(stringProvider.getString(R.string.change_password_hint_new_password));
        binding.repeatPasswordInput.setHint(stringProvider.getString(R.string.change_password_hint_repeat_password));

        binding.codeInputLayout.setErrorStateListener(errorStateListener);
        binding.passwordInputLayout.setErrorStateListener(errorStateListener);
        binding.repeatPasswordInputLayout.setErrorStateListener(errorStateListener);

        // setupListeners runs after setupToolbar, so this listener replaces the one setupToolbar
        // gave termsButton. onJoinClick is the handler that actually fires; both handlers log the
        // same events and load the terms.
        binding.termsButton.setOnClickListener(this::onJoinClick);
    }

    private void setupToolbar() {
        // Only NORMAL_REGISTRATION and REMIND_PASSWORD_REGISTRATION set a toolbar screen name.
        // REMIND_PASSWORD_REGISTERED only logs the screen. Both remind flows use the
        // renew-password analytics category.
        switch (flowType) {
            case NORMAL_REGISTRATION: {
                binding.toolbar.setTitle(R.string.registration);
                AnalyticsTracker.logScreen(getHostActivity(), getString(R.string.analytics_category_create_password));
                binding.toolbar.setScreenName(getString(R.string.analytics_category_create_password));
            }
            break;
            case REMIND_PASSWORD_REGISTRATION: {
                binding.toolbar.setTitle(R.string.forgot_password);
                binding.toolbar.setScreenName(getString(R.string.analytics_category_renew_password));
                AnalyticsTracker.logScreen(getHostActivity(), getString(R.string.analytics_category_renew_password));
            }
            break;
            case REMIND_PASSWORD_REGISTERED: {
                binding.toolbar.setTitle(R.string.change_password_title);
                AnalyticsTracker.logScreen(getHostActivity(), getString(R.string.analytics_category_renew_password));
            }
        }

        binding.termsButton.setOnClickListener(this::onContinueClick);
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Only the Done action on the repeat-password field submits. Returning false for any other
     * action leaves it to the default editor handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword();
            return true;
        }

        return false;
    }

    private void onErrorCloseClick(View v) {
        clearErrors();
    }

    /**
     * When the code text changes, the keyboard is hidden and only the code field's error is
     * cleared. The other fields keep their errors until they change too.
     */
    private void onSmsCodeChanged() {
        KeyboardUtils.hideKeyboard(getHostActivity());
        binding.codeInputLayout.setError(null);
    }

    private void onPasswordChanged() {
        KeyboardUtils.hideKeyboard(getHostActivity());
        binding.passwordInputLayout.setError(null);
    }

    private void onRepeatPasswordChanged() {
        KeyboardUtils.hideKeyboard(getHostActivity());
        binding.repeatPasswordInputLayout.setError(null);
    }

    /**
     * No validation happens here. The raw field texts, the msisdn and the response go to the
     * presenter, which reports problems back through the set*ErrorState methods and showError.
     */
    void submitPassword() {
        if (flowType == PasswordFlowType.NORMAL_REGISTRATION) {
            AnalyticsTracker.logEventWithLabel(
                    getString(R.string.analytics_cta_register2),
                    getString(R.string.analytics_category_create_password),
                    getString(R.string.analytics_label_join));
        } else {
            // Both remind flows log the same remind event. Only NORMAL_REGISTRATION logs with the
            // join label.
            AnalyticsTracker.logEvent(
                    getString(R.string.analytics_cta_remind2),
                    getString(R.string.analytics_category_renew_password));
        }

        String smsCode = binding.codeInput.getEditableText().toString();
        String pass = binding.passwordInput.getEditableText().toString();
        String repeatPass = binding.repeatPasswordInput.getEditableText().toString();
        KeyboardUtils.hideKeyboard(getHostActivity());
        // Errors from the previous attempt are cleared and the submit button is re-enabled before
        // the presenter is called, so old messages cannot show next to the new result.
        clearErrors();
        presenter.createPassword(msisdn, smsCode, pass, repeatPass, this.passwordTypeResponse);
    }

    /**
     * Clears the field errors only. The message in errorView is left as it is, and
     * updateErrorState is what removes it.
     */
    private void clearErrors() {
        binding.codeInputLayout.setError(null);
        binding.passwordInputLayout.setError(null);
        binding.repeatPasswordInputLayout.setError(null);
        binding.submitButton.setEnabled(true);
    }

    /**
     * Does the same work as onJoinClick: it logs the terms event for the flow type, then asks the
     * presenter for the terms content.
     */
    private void onContinueClick(View v) {

        switch (flowType) {
            case NORMAL_REGISTRATION:
                AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_tc), getString(R.string.analytics_category_create_password), getString(R.string.analytics_label_join));
                break;
            case REMIND_PASSWORD_REGISTRATION:
            case REMIND_PASSWORD_REGISTERED:
                AnalyticsTracker.logEvent(getString(R.string.analytics_tc), getString(R.string.analytics_category_renew_password));
        }
        presenter.loadTermsAndConditions();
    }

    private void onJoinClick(View v) {

        switch (flowType) {
            case NORMAL_REGISTRATION:
                AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_tc), getString(R.string.analytics_category_create_password), getString(R.string.analytics_label_join));
                break;
            case REMIND_PASSWORD_REGISTRATION:
            case REMIND_PASSWORD_REGISTERED:
                AnalyticsTracker.logEvent(getString(R.string.analytics_tc), getString(R.string.analytics_category_renew_password));
        }
        presenter.loadTermsAndConditions();
    }

    private void onSubmitClick(View v) {
        submitPassword();
    }

    @Override
    public void showTermsAndConditions(TermsAndConditionEntity termsAndConditionEntity) {
        // Any open dialog is dismissed first, so setDialog only ever holds the terms dialog.
        dismissDialog();

        Tele2WebDialog dialog = new Tele2WebDialog.Builder(getHostActivity())
                .setContent(termsAndConditionEntity.getContent())
                .setTitle(getString(R.string.label_terms_and_conditions))
                .setCloseButton(getString(R.string.dialog_congratulation_close), this::onTermsDialogClosed)
                .build();

        setDialog(dialog);
    }

    private void onTermsDialogClosed(Tele2Dialog tele2Dialog) {
        dismissDialog();
    }

    @Override
    public void openNextScreen() {
        // The second argument is passed as null; no extra data goes to the main screen.
        navigator.openMain(getHostActivity(), null);
    }

    @Override
    public void closeFlow() {
        navigator.openLogin(getHostActivity());
        // Runs after login has been started. finishAffinity finishes this activity and the ones
        // below it in the same task, so pressing back cannot return into the password flow.
        getHostActivity().finishAffinity();
    }

    @Override
    public void setSmsCodeErrorState(boolean isError) {
        binding.codeInputLayout.setErrorState(isError);
    }

    @Override
    public void setRepeatPasswordErrorState(boolean isError) {
        binding.repeatPasswordInputLayout.setErrorState(isError);
    }

    @Override
    public void setPasswordErrorState(boolean isError) {
        binding.passwordInputLayout.setErrorState(isError);
    }

    // Clears the general error message once no field is in error state any more.
    private void updateErrorState(final @SuppressWarnings("unused") boolean isError) {
        // The flag passed in is not enough, because one field leaving error state says nothing
        // about the others. For example, clearing the code error while the password field is still
        // in error keeps the message shown.
        final boolean hasError = binding.codeInputLayout.isErrorState() ||
                binding.passwordInputLayout.isErrorState() ||
                binding.repeatPasswordInputLayout.isErrorState();
        if (!hasError) {
            binding.errorView.setError((String) null);
        }
    }

    @Override
    public PasswordFlowType getFlowType() {
        return flowType;
    }

    @Override
    public boolean showError(Throwable error, String message) {
        // The throwable itself is not used; only the message is shown. updateErrorState clears it
        // when it runs while no input layout is in error state.
        binding.errorView.setError(message);
        return true;
    }

    private void onBackClick(View v) {
        // The back button simply delegates to goBack and does no logging or cleanup of its own.
        goBack();
    }
}
