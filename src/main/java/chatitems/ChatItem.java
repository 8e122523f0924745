package chatitems;

/**
 * One row of the feedback chat (app.chat.ChatAdapter). The type picks the row layout:
 * 1 / 3 typing indicator left / right, 2 / 4 message left / right, 7 / 8 short message left /
 * right, 5 / 6 green / white button. Left rows are the app's side of the chat.
 */
public abstract class ChatItem {

    private final int type;
    private final String text;
    private final boolean avatarVisible;

    protected ChatItem(int type, String text, boolean avatarVisible) {
        this.type = type;
        this.text = text;
        this.avatarVisible = avatarVisible;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isAvatarVisible() {
        return avatarVisible;
    }
}
