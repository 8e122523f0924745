/*
 * Renders a chat-style negative feedback screen as the view of a FeedbackPresenter. The presenter
 * decides what appears (history, a welcome item, a thank-you line, new messages), and this
 * controller draws it into a ChatAdapter and switches the input and keyboard on or off. Send
 * passes the typed text to the presenter, and the navigation button asks it to send the feedback.
 * While attached, every layout pass reports the chat container height so the presenter can call
 * showScrollHint or hideScrollHint.
 */
package lv.tele2.app.ui.feedback.screens.dislike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import app.base.BaseController;
import app.language.StringResources;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.feedback.screens.finish.FeedbackFinishController;
import lv.tele2.app.utils.BundleBuilder;
import lv.tele2.app.utils.KeyboardUtils;
import lv.tele2.app.utils.RouterFactory;
import lv.tele2.app.utils.ViewUtils;

import app.chat.ChatAdapter;

import messages.FeedbackMessage;
import chatitems.SimpleChatItem;

import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;

public class FeedbackDislikeController extends BaseController implements FeedbackView {
    @BindView(R.id.navigationButton) ImageView navigationButton;
    @BindView(R.id.chatRecyclerView) RecyclerView chatRecyclerView;
    @BindView(R.id.chatContainer) FrameLayout chatContainer;
    @BindView(R.id.buttonSend) ImageView buttonSend;
    @BindView(R.id.editUserText) EditText editUserText;
    @BindView(R.id.bottomArea) View bottomArea;

    FeedbackPresenter presenter;
    StringResources resourceProvider;

    private ChatAdapter chatAdapter;
    private FeedbackMessage initialMessage;
    private int chatContainerHeight;

    /**
     * Storing the height in the arguments bundle lets the router rebuild the controller through
     * the Bundle constructor with the same value.
     */
    public FeedbackDislikeController(int chatContainerHeight) {
        this(new BundleBuilder(new Bundle())
                .putInt("chatContainerHeight", chatContainerHeight)
                .getBundle());
    }

    private void onSendClicked(View v) {
        presenter.addMessage(editUserText.getText().toString());
    }

    private void onNavigationClicked(View v) {
        presenter.sendFeedback();
    }

    @Override
    public boolean handleBack() {
        // Returning true consumes back every time, so the router reports it as handled and the
        // activity stays open; the presenter decides what happens next.
        presenter.onPageIdle();
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Injection runs before inflation so presenter and resourceProvider are set before
        // onViewBound and onAttach use them.
        Tele2App.getAppComponent(getActivity()).inject(this);
        return inflater.inflate(R.layout.controller_feedback, container, false);
    }

    @Override
    public void showMessage(FeedbackMessage message) {
        editUserText.setText(null);
        int lastItemPosition = chatAdapter.getItemCount() - 1;
        // When the last item has view type 3, the message replaces it instead of being appended;
        // with 4 items, position 3 is checked and is either swapped or followed by a fifth item.
        if (chatAdapter.getItemViewType(lastItemPosition) == 3) {
            chatAdapter.replaceLastItem(message);
        } else {
            chatAdapter.addMessage(message);
        }
        // The last position is read again after the add or replace, so the list scrolls to the
        // message just shown.
        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // 50dp is converted to pixels for the current display and passed along with the height
        // taken from the arguments bundle.
        presenter.setPageBounds(chatContainerHeight, ViewUtils.dpToPx(getActivity(), 50));

        // The input stays disabled until the presenter calls clearInput.
        editUserText.setEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter();
        chatRecyclerView.setAdapter(chatAdapter);
        // This is built once per view binding and reused: showThanks appends it, and createMessage
        // hands the same instance to the presenter.
        initialMessage = new FeedbackMessage(resourceProvider.getString(R.string.review_dislike_line_1), true, true, true);

        buttonSend.setOnClickListener(this::onSendClicked);
        navigationButton.setOnClickListener(this::onNavigationClicked);

        hideScrollHint();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // This controller becomes the presenter's view before onSendClicked runs, since that call
        // may call back into the view methods below.
        presenter.setValue(this);

        presenter.onSendClicked();

        // Added on each attach and removed in onDetach, so at most one registration of this
        // listener exists at a time.
        chatContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                globalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // chatContainer becomes null when the binding is cleared, so a late layout callback is
            // skipped instead of throwing.
            if (chatContainer != null) {
                presenter.updateScrollHint(chatContainer.getHeight());
            }
        }
    };

    @Override
    protected void onDetach(View view) {
        // The same listener instance added in onAttach is removed here, before super.onDetach
        // runs.
        chatContainer.getViewTreeObserver().removeOnGlobalLayoutListener(
                globalLayoutListener);
        super.onDetach(view);
    }

    @Override
    public void showWelcome() {
        chatAdapter.addItem(new SimpleChatItem(true, true));
    }

    @Override
    public void showHistory(List<FeedbackMessage> messages) {
        // Replaces the whole list with the given history rather than appending to it.
        chatAdapter.setItems(messages);
    }

    @Override
    public void showThanks() {
        // Removing the typing indicator first makes the thank-you line the last item.
        chatAdapter.removeTypingIndicator();
        chatAdapter.addMessage(initialMessage);
    }

    @Override
    public void clearInput() {
        // Enables and focuses the field before opening the keyboard on it.
        editUserText.setEnabled(true);
        editUserText.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), editUserText);
    }

    @Override
    public void hideProgress() {
        editUserText.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void showEmptyFeedback() {
        // Closes the whole activity, so FeedbackActivity.finish reports RESULT_OK to its caller.
        getActivity().finish();
    }

    @Override
    public void showScrollHint() {
        // bottomArea is hidden while the hint shows, and the list scrolls to its last item.
        bottomArea.setVisibility(View.GONE);
        chatRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void hideScrollHint() {
        bottomArea.setVisibility(View.VISIBLE);
        // onViewBound calls this while the chat is still empty; RecyclerView refuses position -1.
        chatRecyclerView.smoothScrollToPosition(Math.max(0, chatAdapter.getItemCount() - 1));
    }

    @Override
    public void finish() {
        // Setting a new root replaces the back stack, so back cannot return to this chat.
        getRouter().setRoot(RouterFactory.createRouterWithTransitions(new FeedbackFinishController()));
    }

    @Override
    public FeedbackMessage createMessage() {
        return initialMessage;
    }

    public FeedbackDislikeController(Bundle bundle) {
        super(bundle);
        // A missing key gives 0.
        chatContainerHeight = bundle.getInt("chatContainerHeight");
    }
}
