package callbacks;

import lv.tele2.app.failure.FailureActivity;

/**
 * The failure activity's part of the graph (MainComponent.plus(FailureActivityHolder)): injects the
 * activity it was made for.
 */
public interface FailureActivityComponent {

    void inject(FailureActivity activity);
}
