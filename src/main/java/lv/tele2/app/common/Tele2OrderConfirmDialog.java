/*
 * Order confirmation variant of Tele2Dialog that uses its own layout with an email input. Its
 * builder can show or hide that input and the positive button, and can pre-fill the email. The
 * base onCreate applies all the shared settings first, then this class applies its extras.
 */
package lv.tele2.app.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Input;

public class Tele2OrderConfirmDialog extends Tele2Dialog {

    @BindView(R.id.email_input)
    Tele2Input emailInput;

    public Tele2OrderConfirmDialog(OrderConfirmBuilder builder) {
        super(builder, R.style.Tele2PopUpTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_tele2_confirm_order_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast holds because the only constructor takes an OrderConfirmBuilder.
        OrderConfirmBuilder orderConfBuilder = (OrderConfirmBuilder) builder;

        if (orderConfBuilder.emailInputVisible) {
            emailInput.setVisibility(View.VISIBLE);
        } else {
            emailInput.setVisibility(View.GONE);
        }

        if (orderConfBuilder.positiveButtonVisible) {
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the email
            // input.
            positiveButton.setVisibility(View.INVISIBLE);
        }

        if (orderConfBuilder.email != null) {
            emailInput.setText(orderConfBuilder.email);
            // Places the cursor at the length of the trimmed email. For "abc  " that is 3, which
            // puts it after the last visible character and before the trailing spaces.
            emailInput.setSelection(orderConfBuilder.email.trim().length());
        }
    }

    public static class OrderConfirmBuilder extends Builder {

        private boolean positiveButtonVisible;

        private String email;

        private boolean emailInputVisible;

        public OrderConfirmBuilder(Context context) {
            super(context);
        }

        public OrderConfirmBuilder setPositiveButtonVisible(boolean positiveButtonVisible) {
            this.positiveButtonVisible = positiveButtonVisible;
            return this;
        }

        public OrderConfirmBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public OrderConfirmBuilder setEmailInputVisible(boolean emailInputVisible) {
            this.emailInputVisible = emailInputVisible;
            return this;
        }

        @Override
        public Tele2OrderConfirmDialog create() {
            return new Tele2OrderConfirmDialog(this);
        }

    }

}
