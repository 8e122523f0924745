/*
 * Keeps the list and its empty view mutually exclusive: an adapter observer shows one and hides
 * the other according to the item count. setAdapter moves the observer from the old adapter to the
 * new one and syncs the visibility at once. Touches also hide the system bars when they are
 * showing.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonExtensionsKt;

/**
 * RecyclerView with provided emptyView support. Visibility of both emptyView and RecyclerView is toggled by underlying adapter update.
 *
 * @see #setEmptyView(View)
 */
public class RecyclerEmptyView extends RecyclerView {

    private View emptyView;
    private AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            // Nothing changes until both an adapter and an empty view are set. Calling
            // setEmptyView after setAdapter leaves visibility as it is until the next
            // notification.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(VISIBLE);
                    RecyclerEmptyView.this.setVisibility(GONE);
                } else {
                    emptyView.setVisibility(GONE);
                    RecyclerEmptyView.this.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RecyclerEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new LinearLayoutManager(context));
        // The list neither saves nor restores its own instance state, such as scroll position.
        setSaveEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (CommonExtensionsKt.isSystemBarsVisible(this)) {
            CommonExtensionsKt.hideSystemBars(this);
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        // Unregistering first stops the replaced adapter from toggling visibility later.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }
}
