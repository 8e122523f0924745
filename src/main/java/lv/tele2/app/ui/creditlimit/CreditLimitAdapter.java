package lv.tele2.app.ui.creditlimit;

import kg.b_2;

import ng.e_2;

/**
 * Adapter that plays the expand and collapse animations of ExpandableItem groups, then reports
 * each change to the registered listener.
 */
public class CreditLimitAdapter extends b_2<e_2> {

    private OnItemCollapseListener collapseListener;
    private OnItemExpandListener expandListener;

    public CreditLimitAdapter() {
        super(null);
    }

    @Override
    public int Q0(int adapterPosition) {
        // Only ExpandableItem groups animate and notify, before the superclass call. Other groups
        // pass straight through. The listener is optional.
        e_2 group = p1(adapterPosition);
        if (group instanceof ExpandableItem) {
            ExpandableItem expandableItem = ((ExpandableItem) group);
            expandableItem.playCollapseAnimation();
            if (collapseListener != null) collapseListener.onItemCollapsed(expandableItem);
        }

        return super.Q0(adapterPosition);
    }

    @Override
    public int Y0(int adapterPosition) {
        // Same order as in Q0: animate, notify, then delegate.
        e_2 group = p1(adapterPosition);
        if (group instanceof ExpandableItem) {
            ExpandableItem expandableItem = ((ExpandableItem) group);
            expandableItem.playExpandAnimation();
            if (expandListener != null) expandListener.onItemExpanded(expandableItem);
        }

        return super.Y0(adapterPosition);
    }

    public void setOnItemCollapseListener(OnItemCollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void setOnItemExpandListener(OnItemExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    interface OnItemCollapseListener {
        void onItemCollapsed(ExpandableItem item);
    }

    interface OnItemExpandListener {
        void onItemExpanded(ExpandableItem item);
    }
}
