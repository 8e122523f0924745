package poslist;

import app.poslist.PosListFragment;
import app.poslist.PosListSearchPresenter;

/**
 * Sets the presenter field of a {@link PosListFragment}.
 */
public final class PosListPresenterSetter {

  /**
   * Assigns the field directly with no check. A null target throws NullPointerException.
   */
  public static void setPresenter(final PosListFragment target, final PosListSearchPresenter value) {
    target.presenter = value;
  }
}
