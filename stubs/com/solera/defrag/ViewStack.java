// Stand-in for defrag's ViewStack (com.solera:defrag, not served by Maven Central): a FrameLayout
// that keeps a stack of screens, each a layout resource with its arguments. Only the top screen is
// inflated and shown; popping inflates the one below again. Moves between screens run the
// animation of the AnimationHandler set with setChangeHandler. The stack of layouts and arguments
// is saved with the view's state and rebuilt on restore.
package com.solera.defrag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewStack extends FrameLayout {

    private static final class Entry {
        final int layout;
        final Bundle arguments;
        View view;

        Entry(int layout, Bundle arguments) {
            this.layout = layout;
            this.arguments = arguments;
        }
    }

    private final ArrayList<Entry> stack = new ArrayList<>();
    private AnimationHandler changeHandler;
    private boolean traversing;

    public ViewStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeHandler(AnimationHandler handler) {
        this.changeHandler = handler;
    }

    /** Puts the screen of {@code layout} on top, with {@code arguments} for it to read back. */
    public void push(int layout, Bundle arguments) {
        checkIdle();
        Entry entry = new Entry(layout, arguments);
        Entry previous = top();
        stack.add(entry);
        show(previous, entry, AnimationHandler.PUSH);
    }

    /** Removes the top screen and shows the one below; false when there is none below. */
    public boolean pop() {
        checkIdle();
        if (stack.size() <= 1) {
            return false;
        }
        Entry removed = stack.remove(stack.size() - 1);
        show(removed, top(), AnimationHandler.POP);
        return true;
    }

    /**
     * Goes back one screen, as a back press does: true when a screen was popped, false when only
     * one screen (or none) is left. Throws IllegalStateException while a move is animating.
     */
    public boolean isReady() {
        return pop();
    }

    /**
     * Pops screens until the topmost screen of {@code layout} is on top; its arguments become
     * {@code result} when that is not null. False, and nothing popped, when no such screen is
     * on the stack.
     */
    public boolean popTo(int layout, Bundle result) {
        checkIdle();
        int index = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).layout == layout) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return false;
        }
        if (index == stack.size() - 1) {
            return true;
        }
        Entry removed = stack.get(stack.size() - 1);
        while (stack.size() > index + 1) {
            stack.remove(stack.size() - 1);
        }
        Entry target = top();
        Entry shown = result != null ? new Entry(target.layout, result) : target;
        stack.set(index, shown);
        show(removed, shown, AnimationHandler.POP);
        return true;
    }

    /** The arguments the screen showing {@code view} was pushed with, or null. */
    public Bundle getArguments(View view) {
        for (Entry entry : stack) {
            if (entry.view == view) {
                return entry.arguments;
            }
        }
        return null;
    }

    public View getTopView() {
        Entry top = top();
        return top == null ? null : top.view;
    }

    public int getViewCount() {
        return stack.size();
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void checkIdle() {
        if (traversing) {
            throw new IllegalStateException("ViewStack is moving between screens");
        }
    }

    private void show(final Entry from, Entry to, int operation) {
        final View fromView = from == null ? null : from.view;
        if (to.view == null) {
            to.view = LayoutInflater.from(getContext()).inflate(to.layout, this, false);
        }
        TraversalAnimation animation = null;
        if (fromView != null && changeHandler != null) {
            animation = changeHandler.createAnimation(fromView, to.view, operation);
        }
        if (animation == null || fromView == null) {
            addView(to.view);
            if (fromView != null) {
                removeView(fromView);
                from.view = null;
            }
            return;
        }
        if (animation.getDrawOrder() == TraversalAnimation.BELOW) {
            addView(to.view, indexOfChild(fromView));
        } else {
            addView(to.view);
        }
        traversing = true;
        Animator animator = animation.getAnimator();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                removeView(fromView);
                from.view = null;
                traversing = false;
            }
        });
        animator.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        for (Entry entry : stack) {
            state.layouts.add(entry.layout);
            state.arguments.add(entry.arguments);
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        removeAllViews();
        stack.clear();
        for (int i = 0; i < saved.layouts.size(); i++) {
            stack.add(new Entry(saved.layouts.get(i), saved.arguments.get(i)));
        }
        Entry top = top();
        if (top != null) {
            show(null, top, AnimationHandler.REPLACE);
        }
    }

    static final class SavedState extends BaseSavedState {
        final ArrayList<Integer> layouts = new ArrayList<>();
        final ArrayList<Bundle> arguments = new ArrayList<>();

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                layouts.add(in.readInt());
                arguments.add(in.readBundle(getClass().getClassLoader()));
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(layouts.size());
            for (int i = 0; i < layouts.size(); i++) {
                out.writeInt(layouts.get(i));
                out.writeBundle(arguments.get(i));
            }
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
