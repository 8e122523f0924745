/*
 * Extends AppBarLayout's scrolling view behaviour and keeps a RecyclerView-style scroll state in
 * step with nested scroll callbacks. Start, scroll and fling set the state to dragging; a stopped
 * scroll or a removed dependency sets it back to idle. Each override calls the parent first, so
 * positioning under the app bar works as before, and only then updates the state.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Поведение вьюхи, учитывая скроллинг и достигнутый скролл
 */
public class ScrollingStateViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Holds RecyclerView's SCROLL_STATE constants; only IDLE and DRAGGING are ever assigned.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // Losing the dependency ends any scroll in progress, so the state returns to idle.
        setScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
                                   View child,
                                   View target,
                                   int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        setScrollState(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 View child,
                                 View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        boolean flung = super.onNestedFling(
                coordinatorLayout, child, target, velocityX, velocityY, consumed
        );
        // A fling is recorded as DRAGGING, not SETTLING, and the parent's result is returned
        // unchanged.
        setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);

        return flung;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // The parent's answer is discarded, and the state becomes DRAGGING even when this call
        // returns false.
        super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes
        );
        setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
        // Accepts the nested scroll only when the axes equal SCROLL_AXIS_VERTICAL exactly; a mask
        // that also includes the horizontal axis returns false.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed
        );
        setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        // Both onNestedScroll overloads, with and without the input type, mark the state as
        // dragging, so either dispatch path keeps it current.
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
        );
        setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
