/*
 * Binds LoginActivity's change-handler layout by view id when constructed; findRequiredViewAsType
 * fails if the view is missing or has another type. unbind clears that field. The binding holds a
 * single target, so a second unbind throws IllegalStateException.
 */
package lv.tele2.app.auth;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.npdconcept.android.tele2.postpaid.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.changeHandler = Utils.findRequiredViewAsType(source, R.id.changeHandler, "field 'changeHandler'", ChangeHandlerFrameLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.changeHandler = null;
    }
}
