/*
 * Times the intro chat of FeedbackStartController. The first startSequence shows the typing
 * indicator and then emits steps 0, 1 and 2 one after another. Each step is delayed by 800 ms, so
 * they arrive at roughly 800, 1600 and 2400 ms. Any later call shows all items at once instead of
 * replaying the sequence.
 */
package lv.tele2.app.ui.feedback.screens.start;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class FeedbackStartPresenter extends ValueHolder<FeedbackStartView>
{

  /**
   * Lives as long as the presenter instance, so a view reattached to the same presenter takes the
   * showAllItems branch.
   */
  boolean started = false;

  public FeedbackStartPresenter(ErrorMessageMapper errorMapper)
  {
    super(errorMapper);
  }

  public void startSequence()
  {
    if (!started) {
      getValue().showTyping();
      started = true;

      // concatMap waits for each delayed inner source before starting the next, so the steps stay
      // in order and are spaced rather than all firing at 800 ms; observeOn moves dispatch to the
      // main thread because delay emits on a computation scheduler.
      disposables.add(Observable.range(0, 3)
          .concatMap(FeedbackStartPresenter::withDelay)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::dispatchStep));
    } else {
      getValue().showAllItems();
    }
  }

  private void dispatchStep(Integer step) throws Exception
  {
    if (step.intValue() == 0) {
      getValue().showFirstLine();
    } else if (step.intValue() == 1) {
      getValue().showSecondLine();
    } else {
      // Any step other than 0 or 1, which in practice is only 2, shows the buttons.
      getValue().showCtaButtons();
    }
  }

  private static ObservableSource<Integer> withDelay(Integer step) throws Exception
  {
    return Observable.just(step).delay(800L, TimeUnit.MILLISECONDS);
  }

}
