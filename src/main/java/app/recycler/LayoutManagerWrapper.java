/*
 * Answers span-count and visible-position queries by branching on the type of the current layout
 * manager. Every query calls resolveLayoutManager first, so a wrapper built from a RecyclerView
 * follows later layout-manager swaps, while one built from a bare LayoutManager keeps using that
 * one. Staggered grids yield one value per span, and these are reduced to the largest or smallest
 * entry, scanning as many entries as getSpanCount reports.
 */
package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutManagerWrapper implements LayoutManagerInfo {

    protected RecyclerView recyclerView;

    /**
     * Read only when recyclerView is null; the RecyclerView constructor also fills it, but
     * recyclerView then takes precedence.
     */
    protected RecyclerView.LayoutManager fallbackLayoutManager;

    public LayoutManagerWrapper(RecyclerView recyclerView) {
        this(recyclerView.getLayoutManager());

        this.recyclerView = recyclerView;
    }

    public LayoutManagerWrapper(RecyclerView.LayoutManager fallbackLayoutManager) {
        this.fallbackLayoutManager = fallbackLayoutManager;
    }

    /**
     * Re-reads the view's layout manager on each call, so a later swap is seen; the result may be
     * null if none is set.
     */
    private RecyclerView.LayoutManager resolveLayoutManager() {
        if (recyclerView != null) {
            return recyclerView.getLayoutManager();
        }
        return fallbackLayoutManager;
    }


    @Override
    public int getSpanCount() {
        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        // Anything other than the two grid types, including a null layout manager, reports a span
        // count of 1.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).A();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).A();
        }

        return 1;
    }

    @Override
    public int getLastVisiblePosition() {
        int last = 0;

        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager cast = (StaggeredGridLayoutManager) layoutManager;

            // Seeds the maximum with entry 0, then scans entries 1 up to the span count; for
            // example, {4, 7, 5} gives 7.
            last = cast.J2(null)[0];

            for (int i = 1; i < getSpanCount(); i++) {
                int value = cast.J2(null)[i];
                if (value > last) {
                    last = value;
                }
            }
        }
        else {
            // Every other layout manager must be a LinearLayoutManager or a subclass such as
            // GridLayoutManager, or this cast throws ClassCastException.
            last = ((LinearLayoutManager) layoutManager).B();
        }

        return last;
    }

    @Override
    public int getFirstVisiblePosition() {
        // Stays 1 when the layout manager is neither linear nor staggered, or is null.
        int first = 1;

        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        if (layoutManager instanceof LinearLayoutManager)
            first = ((LinearLayoutManager) layoutManager).b();
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            first = ((StaggeredGridLayoutManager) layoutManager).b();
        }

        return first;
    }

    @Override
    public int getFirstCompletelyVisiblePosition() {
        int first = 0;

        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager cast = (StaggeredGridLayoutManager) layoutManager;

            // Keeps the smallest entry instead; for {3, 1, 2} the result is 1.
            first = cast.D2(null)[0];

            for (int i = 1; i < getSpanCount(); i++) {
                int value = cast.D2(null)[i];
                if (value < first) {
                    first = value;
                }
            }
        }
        else {
            first = ((LinearLayoutManager) layoutManager).d();
        }

        return first;
    }

    @Override
    public int getFirstFullyVisiblePosition() {
        int first = 0;

        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager cast = (StaggeredGridLayoutManager) layoutManager;

            // Same minimum scan, over the array that I2 returns.
            first = cast.I2(null)[0];

            for (int i = 1; i < getSpanCount(); i++) {
                int value = cast.I2(null)[i];
                if (value < first) {
                    first = value;
                }
            }
        }
        else {
            first = ((LinearLayoutManager) layoutManager).g();
        }

        return first;
    }

    @Override
    public int getLastCompletelyVisiblePosition() {
        int last = 0;

        RecyclerView.LayoutManager layoutManager = resolveLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager cast = (StaggeredGridLayoutManager) layoutManager;

            // Same maximum scan as getLastVisiblePosition, over the array that L2 returns.
            last = cast.L2(null)[0];

            for (int i = 1; i < getSpanCount(); i++) {
                int value = cast.L2(null)[i];
                if (value > last) {
                    last = value;
                }
            }
        }
        else {
            last = ((LinearLayoutManager) layoutManager).x();
        }

        return last;
    }

}
