package chatitems;

/**
 * The typing indicator of one side of the chat (left: the app, right: the user).
 */
public class SimpleChatItem extends ChatItem {

    public SimpleChatItem(boolean avatarVisible, boolean left) {
        super(left ? 1 : 3, "", avatarVisible);
    }
}
