package chatitems;

/**
 * A chat message: on the left (the app) or the right (the user), as a full or a short bubble.
 */
public class ChatMessageItem extends ChatItem {

    public ChatMessageItem(String text, boolean left, boolean avatarVisible) {
        this(text, left, avatarVisible, false);
    }

    public ChatMessageItem(String text, boolean left, boolean avatarVisible, boolean isShort) {
        super(isShort ? (left ? 7 : 8) : (left ? 2 : 4), text, avatarVisible);
    }
}
