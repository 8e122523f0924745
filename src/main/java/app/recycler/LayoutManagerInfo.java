package app.recycler;

/**
 * Reads the span count and item positions of a RecyclerView's layout manager.
 */
public interface LayoutManagerInfo {

    /**
     * Returns the span count for the current layout manager, a constant 1 is returned if
     * the layout manager is not a grid/staggered layout
     *
     * @return the span count for the current layout manager
     */
    int getSpanCount();

    /**
     * For a staggered grid, the largest of the per-span values.
     */
    int getLastVisiblePosition();


    /**
     * Returns 1 if the layout manager is neither linear nor a staggered grid.
     */
    int getFirstVisiblePosition();


    /**
     * For a staggered grid, the smallest of the per-span values.
     */
    int getFirstCompletelyVisiblePosition();


    /**
     * For a staggered grid, the smallest of the per-span values.
     */
    int getFirstFullyVisiblePosition();


    /**
     * For a staggered grid, the largest of the per-span values.
     */
    int getLastCompletelyVisiblePosition();
}
