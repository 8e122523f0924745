/*
 * Keeps the FailureActivity given at construction in a final field that cannot be reassigned
 * afterwards.
 */
package app.di.factories;

import lv.tele2.app.failure.FailureActivity;

public class FailureActivityHolder {

    private final FailureActivity activity;

    public FailureActivityHolder(FailureActivity activity) {
        this.activity = activity;
    }
}
