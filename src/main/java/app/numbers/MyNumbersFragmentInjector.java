/*
 * Assigns a presenter straight into MyNumbersFragment's package-private injected field.
 */
package app.numbers;

public final class MyNumbersFragmentInjector {
    public static void injectPresenter(
            MyNumbersFragment instance,
            MyNumbersPresenter presenter) {
        instance.presenter = presenter;
    }
}
