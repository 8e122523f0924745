// Stand-in for defrag's AnimationHandler (com.solera:defrag, not served by Maven Central): makes the
// animation that runs when ViewStack moves from one view to another.
package com.solera.defrag;

import android.view.View;

public interface AnimationHandler {
    /** Operations passed as the third argument. */
    int PUSH = 0;
    int REPLACE = 1;
    int POP = 2;

    /** Returns the animation from {@code from} to {@code to}, or null to switch at once. */
    TraversalAnimation createAnimation(View from, View to, int operation);
}
