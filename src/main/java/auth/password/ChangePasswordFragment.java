/*
 * Displays a three-field form for a confirmation code, a new password and its repeat, and forwards
 * the entered values to ChangePasswordPresenter, which reports back through the ChangePasswordView
 * methods here. The presenter is injected in createView and listeners are wired in onViewBound.
 * The presenter and the send and cancel buttons are connected only between onViewAttached and
 * onViewDetached. The presenter sets field error states, each field clears its own error when its
 * text changes, and the top notification is cleared once no field shows error text.
 */
package auth.password;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.ChangePasswordBinding;

import app.base.BaseController;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.KeyboardUtils;

import app.mvp.BooleanCallback;

public class ChangePasswordFragment extends BaseController implements ChangePasswordView {

    ChangePasswordPresenter presenter;

    private ChangePasswordBinding binding;

    /**
     * One listener instance serves all three input layouts.
     */
    private BooleanCallback errorStateListener = this::updateErrorState;

    private void clearErrorStates() {
        binding.oldPasswordInputLayout.setErrorState(false);
        binding.passwordInputLayout.setErrorState(false);
        binding.passwordConfirmInputLayout.setErrorState(false);
    }

    // Clears the top notification once no field is in error state.
    private void updateErrorState(boolean isError) {
        // All three layouts are checked, not just the one that reported, so the notification stays
        // while any field still has error text.
        boolean isAnyError = binding.oldPasswordInputLayout.hasErrorText()
                || binding.passwordInputLayout.hasErrorText()
                || binding.passwordConfirmInputLayout.hasErrorText();
        if (!isAnyError) {
            binding.topNotification.setError((String) null);
        }
    }

    private void onSaveClicked(View view) {
        // Resets every field first, so only the fields the presenter marks during this validation
        // show as errors.
        clearErrorStates();

        presenter.validateAndSubmit(binding.oldPasswordInput.getValue(),
                binding.passwordInput.getValue(),
                binding.passwordConfirmInput.getValue());
    }

    private void onCancelClicked(View view) {
        dismissDialogs();
    }

    private void onCloseClicked(View view) {
        clearErrorStates();
    }

    /**
     * The oldPassword input carries the confirmation code, as the hint set in onViewBound shows.
     */
    private void clearCodeError() {
        binding.oldPasswordInputLayout.setErrorState(false);
    }

    private void clearNewPasswordError() {
        binding.passwordInputLayout.setErrorState(false);
    }

    private void clearRepeatPasswordError() {
        binding.passwordConfirmInputLayout.setErrorState(false);
    }

    /**
     * Registered on contentRoot, so the keyboard hides when the content root itself gains focus.
     */
    private void onRepeatFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.hideKeyboard(requireActivity());
        }
    }

    public ChangePasswordFragment() {
    }

    @Override
    public void navigateBack() {
        requireActivity().onBackPressed();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Injection comes first because later lifecycle steps call the presenter.
        Tele2App.getAppComponent(requireActivity()).inject(this);

        binding = ChangePasswordBinding.inflate(inflater, container, false);

        // Applies to the activity's window as a whole, not only to this view.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return binding.getRoot();
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        binding.oldPasswordInput.setHint(getString(R.string.confirmation_code_hint));
        binding.passwordInput.setHint(getString(R.string.change_password_hint_new_password));
        binding.passwordConfirmInput.setHint(getString(R.string.change_password_hint_repeat_password));

        binding.topNotification.setOnCloseClick(this::onCloseClicked);

        binding.oldPasswordInput.setOnTextChangeListener(this::clearCodeError);
        binding.passwordInput.setOnTextChangeListener(this::clearNewPasswordError);
        binding.passwordConfirmInput.setOnTextChangeListener(this::clearRepeatPasswordError);

        binding.oldPasswordInputLayout.setErrorStateListener(errorStateListener);
        binding.passwordInputLayout.setErrorStateListener(errorStateListener);
        binding.passwordConfirmInputLayout.setErrorStateListener(errorStateListener);

        // Tapping the content root only requests a new layout pass.
        binding.contentRoot.setOnClickListener(View::requestLayout);
        binding.contentRoot.setOnFocusChangeListener(this::onRepeatFocusChanged);
    }

    @Override
    public boolean showError(Throwable t, String message) {
        binding.topNotification.setError(message);
        return true;
    }

    @Override
    public void setNewPasswordErrorState(boolean state) {
        binding.passwordInputLayout.setErrorState(state);
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);

        presenter.setValue(this);
        binding.sendButton.setOnClickListener(this::onSaveClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void setCodeErrorState(boolean state) {
        binding.oldPasswordInputLayout.setErrorState(state);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        // binding is null from here on, so onViewDetached must have run before this point.
        binding = null;
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);

        // Unhooks the presenter and both buttons, undoing what onViewAttached wired.
        presenter.setValue(null);
        binding.sendButton.setOnClickListener(null);
        binding.cancelButton.setOnClickListener(null);
    }

    @Override
    public void setRepeatPasswordErrorState(boolean state) {
        binding.passwordConfirmInputLayout.setErrorState(state);
    }
}
