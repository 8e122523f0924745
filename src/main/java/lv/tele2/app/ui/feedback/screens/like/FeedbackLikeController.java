/*
 * Shows a positive feedback screen on the chat layout with the input row hidden and a fixed
 * two-item conversation: a message followed by a button. Pressing the button opens the app's store
 * listing and then closes the activity; the navigation button closes it directly. There is no
 * presenter, so all content is built in onViewBound from string resources.
 */
package lv.tele2.app.ui.feedback.screens.like;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Arrays;

import app.base.BaseController;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;

import app.chat.ChatAdapter;

import chatitems.ButtonChatItem;
import chatitems.ChatMessageItem;

public class FeedbackLikeController extends BaseController {
    @BindView(R.id.navigationButton) ImageView navigationButton;
    @BindView(R.id.chatRecyclerView) RecyclerView chatRecyclerView;
    @BindView(R.id.containerChatInput) LinearLayout containerChatInput;

    private ChatAdapter chatAdapter;

    private void onNavigationClicked(View v) {
        getActivity().finish();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Tele2App.getAppComponent(getActivity()).inject(this);
        return inflater.inflate(R.layout.controller_feedback, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        // The input row is hidden because this screen takes no typed text.
        containerChatInput.setVisibility(View.GONE);

        navigationButton.setOnClickListener(this::onNavigationClicked);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter();
        chatRecyclerView.setAdapter(chatAdapter);

        ChatMessageItem message = new ChatMessageItem(translator.getString(R.string.review_like_line_1), true, true);
        ButtonChatItem ctaItem = new ButtonChatItem(translator.getString(R.string.review_like_cta_thanks), true, this::openAppStore);

        // Both items are set at once, the message first and the button second.
        chatAdapter.setItems(Arrays.asList(message, ctaItem));
    }

    private void openAppStore() {
        Uri appStoreUri = Uri.parse("market://details?id=com.npdconcept.android.tele2.postpaid");
        Intent goAppStore = new Intent(Intent.ACTION_VIEW, appStoreUri);
        // These flags open the store page as a separate task and document and keep it off the back
        // stack once the user leaves it.
        goAppStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goAppStore);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.npdconcept.android.tele2.postpaid")));
        }
        // The activity finishes right after either launch, so the user does not come back to this
        // screen.
        getActivity().finish();
    }
}
