package messages;

import chatitems.ChatMessageItem;

/**
 * A message of the feedback conversation as FeedbackPresenter keeps it: the chat row it is shown
 * as; the user's own short messages (type 8) are the ones sent as feedback.
 */
public class FeedbackMessage extends ChatMessageItem {

    public FeedbackMessage(String text, boolean left, boolean avatarVisible, boolean isShort) {
        super(text, left, avatarVisible, isShort);
    }
}
