package chatitems;

/**
 * A button row of the chat (green for the main choice, white otherwise) that runs its action when
 * tapped.
 */
public class ButtonChatItem extends ChatItem {

    private final Runnable action;

    public ButtonChatItem(String text, boolean green, Runnable action) {
        super(green ? 5 : 6, text, false);
        this.action = action;
    }

    public Runnable getAction() {
        return action;
    }
}
