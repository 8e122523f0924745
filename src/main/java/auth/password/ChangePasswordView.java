/*
 * Callbacks the presenter uses to go back and to flag each form field's error state.
 */
package auth.password;

import app.mvp.BaseView;

public interface ChangePasswordView extends BaseView {

    void navigateBack();

    void setNewPasswordErrorState(boolean state);

    void setCodeErrorState(boolean state);

    void setRepeatPasswordErrorState(boolean state);
}
