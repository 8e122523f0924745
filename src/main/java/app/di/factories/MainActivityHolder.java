/*
 * Holds the MainActivity passed to its constructor in a single final field.
 */
package app.di.factories;

import lv.tele2.app.main.MainActivity;

public class MainActivityHolder {

    private final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

}
