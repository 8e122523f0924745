/*
 * Validates the change-password form and runs ChangePasswordUseCase, reporting loading, success
 * and failure to the ChangePasswordView held by ValueHolder. validateAndSubmit marks empty or
 * mismatched fields on the view, then asks PasswordFormValidator for an error message. It
 * subscribes to the use case only when the validator returns none, and keeps that subscription in
 * disposables.
 */
package auth.password;

import app.language.ErrorMessageMapper;

import app.mvp.ValueHolder;

import io.reactivex.disposables.Disposable;

import lv.tele2.app.utils.FormatUtils;

import domain.ChangePasswordUseCase;

import validation.PasswordFormValidator;

public class ChangePasswordPresenter extends ValueHolder<ChangePasswordView> {

    private final ChangePasswordUseCase changePasswordUseCase;
    private final PasswordFormValidator confirmationValidator;

    public ChangePasswordPresenter(ErrorMessageMapper errorMessageMapper, ChangePasswordUseCase changePasswordUseCase, PasswordFormValidator confirmationValidator) {
        super(errorMessageMapper);
        this.changePasswordUseCase = changePasswordUseCase;
        this.confirmationValidator = confirmationValidator;
    }

    private void onChangeStarted(Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void onChangeCompleted() throws Exception {
        getValue().hideLoading();
    }

    private void onChangeSucceeded() throws Exception {
        getValue().navigateBack();
    }

    private void onChangeFailed(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        getValue().showError(throwable, handler.toErrorMessage(throwable).getMessage());
    }

    void validateAndSubmit(String code, String newPassword, String confirmNewPassword) {

        // Marking fields does not end the method; whether the request is sent depends only on the
        // validator result below. For example, new "abc" and repeat "abd" mark both password
        // fields, and the validator then decides.
        if ((FormatUtils.isNullOrEmpty(code)) || (FormatUtils.isNullOrEmpty(newPassword)) || (FormatUtils.isNullOrEmpty(confirmNewPassword))) {
            if (FormatUtils.isNullOrEmpty(code)) {
                getValue().setCodeErrorState(true);
            }
            if (FormatUtils.isNullOrEmpty(newPassword)) {
                getValue().setNewPasswordErrorState(true);
            }
            if (FormatUtils.isNullOrEmpty(confirmNewPassword)) {
                getValue().setRepeatPasswordErrorState(true);
            }
        } else if (!newPassword.equals(confirmNewPassword)) {
            getValue().setNewPasswordErrorState(true);
            getValue().setRepeatPasswordErrorState(true);
        }

        // A non-null string is shown as the error with no throwable, and nothing is submitted.
        String error = confirmationValidator.validate(code, newPassword, confirmNewPassword);
        if (error != null) {
            getValue().showError(null, error);
            return;
        }

        // doFinally hides the loading indicator after success, failure or disposal, pairing with
        // the showLoading from doOnSubscribe.
        disposables.add(changePasswordUseCase.execute(code, newPassword)
                .doOnSubscribe(disposable -> onChangeStarted(disposable))
                .doFinally(() -> onChangeCompleted())
                .subscribe(() -> onChangeSucceeded(), throwable -> onChangeFailed(throwable))
        );
    }
}
