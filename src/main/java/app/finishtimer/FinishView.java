/*
 * Declares the view callback that a finish timer uses to close a screen.
 */
package app.finishtimer;

import app.mvp.BaseView;

public interface FinishView extends BaseView {
    void finish();
}
