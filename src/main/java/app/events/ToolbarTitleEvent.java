package app.events;

/**
 * A bus event asking the toolbar to show the title with the given string resource.
 */
public class ToolbarTitleEvent {

    private final int titleRes;

    public ToolbarTitleEvent(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
