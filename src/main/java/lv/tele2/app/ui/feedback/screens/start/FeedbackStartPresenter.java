package lv.tele2.app.ui.feedback.screens.start;

import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

import bh.r_2;
import bh.s_2;

import java.util.concurrent.TimeUnit;

/**
 * Drives the opening sequence of the feedback chat.
 */
public class FeedbackStartPresenter extends ValueHolder<FeedbackStartView>
{

  /**
   * Makes the animated sequence run only once per presenter; later attaches show everything at
   * once.
   */
  boolean started = false;

  public FeedbackStartPresenter(ErrorMessageMapper errorMapper)
  {
    super(errorMapper);
  }

  public void startSequence()
  {
    if (!started) {
      // Typing is shown before any step is dispatched.
      getValue().showTyping();
      started = true;

      disposables.b(r_2.V(0, 3)
          .i(FeedbackStartPresenter::withDelay)
          .R(eh.a_2.a())
          .Z(this::dispatchStep));
    } else {
      getValue().showAllItems();
    }
  }

  private void dispatchStep(Integer step) throws Exception
  {
    // Step 0 shows the first line, 1 the second, and any other value the buttons.
    if (step.intValue() == 0) {
      getValue().showFirstLine();
    } else if (step.intValue() == 1) {
      getValue().showSecondLine();
    } else {
      getValue().showCtaButtons();
    }
  }

  private static s_2 withDelay(Integer step) throws Exception
  {
    // Each step is passed on together with an 800 ms delay.
    return r_2.P(step).n(800L, TimeUnit.MILLISECONDS);
  }

}
