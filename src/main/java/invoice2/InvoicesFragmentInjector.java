/*
 * Sets the two injected fields of an InvoicesFragment2: the InvoicesPresenter it reports to, and
 * the StringResources used for formatted amounts and dialog text.
 */
package invoice2;

import app.language.StringResources;

public final class InvoicesFragmentInjector {
    public static void injectPresenter(
            InvoicesFragment2 instance, InvoicesPresenter invoicesPresenter) {
        instance.invoicesPresenter = invoicesPresenter;
    }

    public static void injectView(
            InvoicesFragment2 instance, StringResources resources) {
        instance.resources = resources;
    }

}
