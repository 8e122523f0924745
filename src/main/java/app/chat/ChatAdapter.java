/*
 * Adapter that renders a chat as a RecyclerView list of ChatItem objects. Each item's getType()
 * picks both the layout and holder in onCreateViewHolder and the binding in onBindViewHolder, so
 * the two switches must stay in step. Types 1 and 3 are typing rows, 2 and 4 full message bubbles,
 * 7 and 8 short bubbles, and 5 and 6 buttons. The mutators change the backing list and then send
 * the matching notify call, so only the affected rows are redrawn. removeTypingIndicator,
 * replaceWithMessages and replaceLastItem all act on the last position, so callers keep a typing
 * indicator at the end of the list.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import chatitems.ButtonChatItem;
import chatitems.ChatItem;
import chatitems.ChatMessageItem;
import chatitems.SimpleChatItem;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter. Every mutator below changes it and then reports the same
     * positions to RecyclerView, and getItemCount and getItemViewType read it directly.
     */
    private List<ChatItem> items = new ArrayList<>();

    /**
     * Click handler for button rows. The cast requires items of type 5 or 6 to be ButtonChatItem
     * instances; otherwise the click throws ClassCastException.
     */
    private static void runButtonAction(ChatItem item, View view) {
        ((ButtonChatItem) item).getAction().run();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatItem item = items.get(position);
        switch (item.getType()) {
            case 1:
            case 3:
                ((TypingViewHolder) holder).setAvatarVisible(item.isAvatarVisible());
                break;

            case 2:
            // Both casts succeed for these types because MessageViewHolder and
            // ShortMessageViewHolder extend TypingViewHolder, so message rows get their text and
            // an avatar toggle.
            case 4:
            case 7:
            case 8: {
                ((MessageViewHolder) holder).setMessage(item.getText());
                ((TypingViewHolder) holder).setAvatarVisible(item.isAvatarVisible());
                break;
            }
            case 5:
            case 6: {
                ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
                buttonHolder.setButtonText(item.getText());
                // The lambda captures the item bound now. Rebinding a recycled holder replaces the
                // listener, so a click runs the action of the row that the holder currently shows.
                buttonHolder.setClickListener(v -> runButtonAction(item, v));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // This switch must cover every type getType() can return. A type outside 1–8 ends in
        // IllegalArgumentException, and the holder class chosen here decides which casts in
        // onBindViewHolder succeed.
        switch (viewType) {
            case 2:
                return new MessageViewHolder(layoutInflater.inflate(R.layout.item_feedback_message_left, parent, false));

            case 4:
                return new MessageViewHolder(layoutInflater.inflate(R.layout.item_feedback_message_right, parent, false));

            case 7:
                return new ShortMessageViewHolder(layoutInflater.inflate(R.layout.item_feedback_message_left_short, parent, false));

            case 8:
                return new ShortMessageViewHolder(layoutInflater.inflate(R.layout.item_feedback_message_right_short, parent, false));

            case 1:
                return new TypingViewHolder(layoutInflater.inflate(R.layout.item_feedback_typing_left, parent, false));

            case 3:
                return new TypingViewHolder(layoutInflater.inflate(R.layout.item_feedback_typing_right, parent, false));

            case 5:
                return new ButtonViewHolder(layoutInflater.inflate(R.layout.item_feedback_button_green, parent, false));

            case 6:
                return new ButtonViewHolder(layoutInflater.inflate(R.layout.item_feedback_button_white, parent, false));

            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
    }

    public void addMessage(ChatMessageItem message) {
        // Inserting at index items.size() appends. With 3 items the message lands at index 3, and
        // notifyItemInserted(3) animates only that row.
        items.add(items.size(), message);
        notifyItemInserted(items.size() - 1);
    }

    public void addItem(SimpleChatItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes whatever item is last and treats it as the typing indicator; on an empty list
     * remove(-1) throws. After removal the size equals the old last index, e.g. 4 items → remove
     * index 3 → notifyItemRemoved(3).
     */
    public void removeTypingIndicator() {
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
    }

    /**
     * currentSize is read after the indicator is gone, so the new range starts where the indicator
     * was. For example, 5 items including the indicator → 4 left, 2 messages appended,
     * notifyItemRangeInserted(4, 2).
     */
    public void replaceWithMessages(List<ChatItem> incomingMessages) {
        removeTypingIndicator();
        int currentSize = items.size();
        items.addAll(incomingMessages);
        notifyItemRangeInserted(currentSize, incomingMessages.size());
    }

    /**
     * Swaps the last row in place, such as a typing indicator for its message. The list must not
     * be empty.
     */
    public void replaceLastItem(ChatItem item) {
        items.set(items.size() - 1, item);
        notifyItemChanged(items.size() - 1);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen. notifyDataSetChanged rebinds every row because no specific positions are
     * known.
     */
    public void setItems(List<? extends ChatItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value becomes onCreateViewHolder's viewType, so the item's type alone decides the
        // layout and holder class.
        return items.get(position).getType();
    }

    static class TypingViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        public TypingViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iconChatUser);
        }

        public void setAvatarVisible(boolean isVisible) {
            // INVISIBLE rather than GONE keeps the space the avatar takes in the layout.
            avatarView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    static class MessageViewHolder extends TypingViewHolder {
        Tele2TextView messageText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.textMessage);
        }

        public void setMessage(String message) {
            messageText.setText(message);
        }
    }

    static class ShortMessageViewHolder extends MessageViewHolder {
        /**
         * This field hides the inherited messageText. Both are looked up by R.id.textMessage, and
         * the overriding setMessage writes through this one.
         */
        Tele2TextView messageText;

        public ShortMessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.textMessage);
        }

        @Override
        public void setMessage(String message) {
            messageText.setText(message);
        }
    }

    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        Tele2Button button;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }

        public void setClickListener(View.OnClickListener onClickListener) {
            button.setOnClickListener(onClickListener);
        }

        public void setButtonText(String buttonText) {
            button.setText(buttonText);
        }
    }
}
