/*
 * Swaps controller views in a Conductor container instantly, adding the incoming view if needed,
 * removing the outgoing one and signalling completion once.
 */
package app.transition;

import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

/**
 * A change handler which just swaps the views immediately without animating.
 */
public class SimpleSwapChangeHandler extends ControllerChangeHandler {

    /**
     * Guards completion so the listener is called at most once per handler instance.
     */
    private boolean completed;

    private void completeOnce(ControllerChangeHandler.ControllerChangeCompletedListener completion) {
        if (!completed) {
            completed = true;
            completion.onChangeCompleted();
        }
    }

    @Override
    public void performChange(
            final ViewGroup container,
            final View from,
            final View to,
            final boolean isPush,
            final ControllerChangeHandler.ControllerChangeCompletedListener completion) {
        // A view that already has a parent is left where it is.
        final boolean needsEnter = to != null && to.getParent() == null;

        if (needsEnter) {
            if (isPush || from == null) {
                container.addView(to);
            } else {
                if (to.getParent() == null) {
                    // On a pop the returning view goes in at the outgoing view's index, so it
                    // keeps that stacking position.
                    container.addView(to, container.indexOfChild(from));
                }
            }
        }

        container.removeView(from);

        completeOnce(completion);
    }
}
