package callbacks;

import lv.tele2.app.main.MainActivity;

/**
 * The main activity's part of the graph (MainComponent.plus(MainActivityHolder)): injects the
 * activity it was made for.
 */
public interface MainActivityComponent {

    void inject(MainActivity activity);
}
