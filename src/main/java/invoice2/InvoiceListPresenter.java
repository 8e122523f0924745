/*
 * Value holder typed to Object; invoice rows set themselves as its value while attached.
 */
package invoice2;

import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

public class InvoiceListPresenter  extends ValueHolder<Object> {

    public InvoiceListPresenter(ErrorMessageMapper errorMessageMapper) {
        super(errorMessageMapper);
    }
}
