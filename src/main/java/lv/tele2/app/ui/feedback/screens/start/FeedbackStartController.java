/*
 * Runs the feedback intro screen as a short scripted chat whose steps are timed by
 * FeedbackStartPresenter. The chat items are built in onViewBound. On attach the controller
 * registers itself with the presenter and starts the sequence, and on detach it unregisters. Each
 * show* step edits the ChatAdapter on the assumption that the previous step already ran, so the
 * calls must come in the presenter's order. The like and dislike buttons replace the router root
 * with the matching feedback controller, and the navigation button finishes the activity.
 */
package lv.tele2.app.ui.feedback.screens.start;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseController;
import app.chat.ChatAdapter;
import app.language.StringResources;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.Arrays;

import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.feedback.screens.dislike.FeedbackDislikeController;
import lv.tele2.app.ui.feedback.screens.like.FeedbackLikeController;
import lv.tele2.app.utils.RouterFactory;

import chatitems.ButtonChatItem;
import chatitems.ChatItem;
import chatitems.ChatMessageItem;
import chatitems.SimpleChatItem;

public class FeedbackStartController extends BaseController implements FeedbackStartView
{

  @BindView(R.id.chatRecyclerView)
  RecyclerView chatRecyclerView;

  @BindView(R.id.navigationButton)
  ImageView navigationButton;

  @BindView(R.id.chatContainer)
  FrameLayout chatContainer;

  @BindView(R.id.containerChatInput)
  LinearLayout containerChatInput;

  /**
   * Set by FeedbackStartControllerInjector during the inject call in createView, so it is
   * available by the time onViewAttached uses it.
   */
  FeedbackStartPresenter presenter;

  /**
   * Also injected in createView; onViewBound reads it to resolve all four item texts.
   */
  StringResources stringProvider;

  /**
   * Created in onViewBound, so every show* method needs the view to have been bound first.
   */
  private ChatAdapter adapter;
  private ButtonChatItem likeItem;
  private ButtonChatItem dislikeItem;

  /**
   * The same item instances are reused by the step methods and by showAllItems, so a restored chat
   * shows exactly the items of the stepped one.
   */
  private ChatMessageItem firstLine;
  private ChatMessageItem secondLine;

  private void openLikeFeedback()
  {
    getRouter().setRoot(RouterFactory.createRouterWithTransitions(new FeedbackLikeController()));
  }

  private void openDislikeFeedback()
  {
    // The height is read when the button is clicked, after layout has run, so it is the measured
    // container height and not zero.
    getRouter().setRoot(RouterFactory.createRouterWithTransitions(new FeedbackDislikeController(chatContainer.getHeight())));
  }

  private void closeScreen(View view)
  {
    getActivity().finish();
  }

  @Override
  public void showFirstLine()
  {
    // Removes the indicator added by showTyping before the first message goes in, then appends a
    // trailing item that showSecondLine later replaces.
    adapter.removeTypingIndicator();
    adapter.addMessage(firstLine);
    adapter.addItem(new SimpleChatItem(false, true));
  }

  @Override
  public void showTyping()
  {
    adapter.addItem(new SimpleChatItem(true, true));
  }

  @Override
  public void showSecondLine()
  {
    // Overwrites the trailing item appended by showFirstLine, so this step must come after
    // showFirstLine or it would replace the first message instead.
    adapter.replaceLastItem(secondLine);
    adapter.addItem(new SimpleChatItem(false, true));
  }

  @Override
  public void showCtaButtons()
  {
    // Last timed step; it follows the trailing item that showSecondLine added.
    adapter.replaceWithMessages(Arrays.asList(new ChatItem[]{likeItem, dislikeItem}));
  }

  @Override
  public void showAllItems()
  {
    // Used when the sequence has already run, for example on a later attach, to rebuild the final
    // chat in one call without replaying the delays.
    adapter.setItems(Arrays.asList(new ChatItem[]{firstLine, secondLine, likeItem, dislikeItem}));
  }

  // ---------------------------------------------------------------------------------------------
  // LIFECYCLE CALLBACKS
  // ---------------------------------------------------------------------------------------------

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container)
  {
    // Injection must come before onViewBound, which dereferences stringProvider.
    Tele2App.getAppComponent(getActivity()).inject(this);
    return inflater.inflate(R.layout.controller_feedback, container, false);
  }

  @Override
  protected void onViewBound(View view)
  {
    super.onViewBound(view);

    firstLine = new ChatMessageItem(stringProvider.getString(R.string.review_line_1), true, true);
    secondLine = new ChatMessageItem(stringProvider.getString(R.string.review_line_2), true, false);

    likeItem = new ButtonChatItem(stringProvider.getString(R.string.review_cta_like), true, this::openLikeFeedback);
    dislikeItem = new ButtonChatItem(stringProvider.getString(R.string.review_cta_dislike), false, this::openDislikeFeedback);

    navigationButton.setOnClickListener(this::closeScreen);

    // This screen offers only the two buttons, so the chat input row is hidden.
    containerChatInput.setVisibility(View.GONE);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    chatRecyclerView.setLayoutManager(layoutManager);

    adapter = new ChatAdapter();
    chatRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void onViewAttached(View view)
  {
    super.onViewAttached(view);
    // The view must be registered before startSequence, which calls getValue() on it straight
    // away.
    presenter.setValue(this);
    presenter.startSequence();
  }

  @Override
  protected void onViewDetached(View view)
  {
    super.onViewDetached(view);
    // Drops the presenter's view reference while detached; the next onViewAttached sets it again
    // before startSequence.
    presenter.setValue(null);
  }
}
