package lv.tele2.app.ui.creditlimit;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A dropdown header. Its sub-items are built from plain values by createSubItem, and it tracks the
 * selected value for display and sub-item highlighting.
 */
public abstract class ExpandableItem<T> extends AbstractExpandableItem<ExpandableItem.ViewHolder, ExpandableSubItem<T>> {

    ExpandableSubItem.SelectionListener<T> listener;

    T selectedValue;

    private Runnable expandAnimation;

    private Runnable collapseAnimation;

    public ExpandableItem(ExpandableSubItem.SelectionListener<T> listener) {
        this.listener = listener;
    }

    protected abstract void bindDropDownValue(Tele2TextView textView, T value);

    protected abstract ExpandableSubItem<T> createSubItem(T value);

    /**
     * When isExpanded() is true, collapse runs even if the item is disabled. expand runs only when isExpanded() is false and
     * isEnabled() holds.
     */
    private void toggleItem(FlexibleAdapter adapter, int position, View view) {

        if (isExpanded()) {
            adapter.collapse(position);
        } else if (isEnabled()) {
            adapter.expand(position);
        }
    }

    private static void rotateExpandArrow(ViewHolder holder) {
        // Rotates the arrow from 0 to 180 degrees over 300 ms. resetExpandArrow runs the same
        // rotation in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.dropDownExpand, View.ROTATION, 0, 180);
        animator.setDuration(300L);
        animator.start();
    }

    private static void resetExpandArrow(ViewHolder holder) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.dropDownExpand, View.ROTATION, 180, 0);
        animator.setDuration(300L);
        animator.start();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // position is captured at bind time, and the listener keeps using it until the next bind.
        holder.dropDownContainer.setOnClickListener(view -> toggleItem(adapter, position, view));

        // The selected text is written only once mSubItems and selectedValue are both set. Otherwise the
        // view keeps its previous text.
        if (mSubItems != null && selectedValue != null) {
            bindDropDownValue(holder.dropDownValue, selectedValue);
        }

        // Both runnables capture this holder, so the play methods act on the most recently bound
        // view.
        expandAnimation = () -> rotateExpandArrow(holder);
        collapseAnimation = () -> resetExpandArrow(holder);
    }

    /**
     * Does nothing before the first bind, or while isExpanded() is false.
     */
    public void playCollapseAnimation() {
        if (collapseAnimation != null && isExpanded()) {
            collapseAnimation.run();
        }
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(v, adapter);
    }

    /**
     * Does nothing before the first bind, or while isExpanded() is true.
     */
    public void playExpandAnimation() {
        if (expandAnimation != null && !isExpanded()) {
            expandAnimation.run();
        }
    }

    /**
     * null passes null to setSubItems and leaves selectedValue as it was. An empty list also keeps it. A
     * non-empty list selects its first value.
     */
    public void setItems(List<T> states) {
        if (states == null) {
            super.setSubItems(null);
            return;
        }
        List<ExpandableSubItem<T>> subItems = new ArrayList<>(states.size());
        for (T state : states) {
            subItems.add(createSubItem(state));
        }
        setSubItems(subItems);

        if (states.size() > 0) {
            setSelectedValue(states.get(0));
        }
    }

    /**
     * Marks each sub-item whose value equals the new one and clears the rest. While mSubItems is null,
     * only the field is stored.
     */
    public void setSelectedValue(T value) {
        selectedValue = value;
        if (mSubItems == null) {
            return;
        }
        for (ExpandableSubItem<T> item : mSubItems) {
            item.setSelected(item.value.equals(value));
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    static class ViewHolder extends eu.davidea.viewholders.ExpandableViewHolder {

        @BindView(R.id.dropDownContainer)
        ConstraintLayout dropDownContainer;

        @BindView(R.id.dropDownValue)
        Tele2TextView dropDownValue;

        @BindView(R.id.dropDownExpand)
        ImageView dropDownExpand;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
