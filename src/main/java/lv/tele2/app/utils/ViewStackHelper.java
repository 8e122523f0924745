package lv.tele2.app.utils;

import android.os.Bundle;

import com.solera.defrag.ViewStack;

/**
 * Moves between the screens of a ViewStack (a screen is a layout whose root is its view).
 */
public final class ViewStackHelper {

    private ViewStackHelper() {
    }

    public static void openScreen(ViewStack stack, int layout) {
        openScreenWithArgs(stack, layout, null);
    }

    /**
     * Shows the screen on top of the stack; on an empty stack it becomes the first screen.
     */
    public static void openScreenWithArgs(ViewStack stack, int layout, Bundle arguments) {
        stack.push(layout, arguments);
    }

    public static void pushScreenWithArgs(ViewStack stack, int layout, Bundle arguments) {
        stack.push(layout, arguments);
    }

    /**
     * Back to the screen below; false when the top screen is the only one.
     */
    public static boolean goBack(ViewStack stack) {
        return stack.pop();
    }
}
