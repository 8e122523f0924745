// Stand-in for defrag's TraversalAnimation (com.solera:defrag, not served by Maven Central): an
// animator plus whether the incoming view is drawn above or below the outgoing one.
package com.solera.defrag;

import android.animation.Animator;

public final class TraversalAnimation {
    /** The incoming view is drawn above the outgoing one. */
    public static final int ABOVE = 0;
    /** The incoming view is drawn below the outgoing one. */
    public static final int BELOW = 1;

    private final Animator animator;
    private final int drawOrder;

    private TraversalAnimation(Animator animator, int drawOrder) {
        this.animator = animator;
        this.drawOrder = drawOrder;
    }

    public static TraversalAnimation newInstance(Animator animator, int drawOrder) {
        return new TraversalAnimation(animator, drawOrder);
    }

    Animator getAnimator() {
        return animator;
    }

    int getDrawOrder() {
        return drawOrder;
    }
}
