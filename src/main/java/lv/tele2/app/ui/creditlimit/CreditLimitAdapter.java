/*
 * Adds expand and collapse hooks to FlexibleAdapter. When the row at the given position is an
 * ExpandableItem, the row first plays its own animation and the matching listener is told. The
 * base adapter then does the actual expand or collapse and returns its result. Both listeners are
 * optional, and a null listener is skipped.
 */
package lv.tele2.app.ui.creditlimit;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.IFlexible;

public class CreditLimitAdapter extends FlexibleAdapter<IFlexible> {

    private OnItemCollapseListener collapseListener;
    private OnItemExpandListener expandListener;

    public CreditLimitAdapter() {
        // Starts with no items. The list arrives later through updateDataSet.
        super(null);
    }

    @Override
    public int collapse(int adapterPosition) {
        // Rows that are not ExpandableItem get neither an animation nor a callback, but are still
        // passed to the base implementation.
        IFlexible group = getItem(adapterPosition);
        if (group instanceof ExpandableItem) {
            ExpandableItem expandableItem = ((ExpandableItem) group);
            expandableItem.playCollapseAnimation();
            if (collapseListener != null) collapseListener.onItemCollapsed(expandableItem);
        }

        return super.collapse(adapterPosition);
    }

    @Override
    public int expand(int adapterPosition) {
        IFlexible group = getItem(adapterPosition);
        if (group instanceof ExpandableItem) {
            ExpandableItem expandableItem = ((ExpandableItem) group);
            expandableItem.playExpandAnimation();
            if (expandListener != null) expandListener.onItemExpanded(expandableItem);
        }

        return super.expand(adapterPosition);
    }

    public void setOnItemCollapseListener(OnItemCollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void setOnItemExpandListener(OnItemExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Package-private callback types, so only code in this package can register a listener.
     */
    interface OnItemCollapseListener {
        void onItemCollapsed(ExpandableItem item);
    }

    interface OnItemExpandListener {
        void onItemExpanded(ExpandableItem item);
    }
}
