/*
 * Presenter for the users spinner, holding its view through ValueHolder. loadAliases fetches the
 * alias list and hands it to showAliases; subscribeEvents adds network reloads on refresh and tick
 * events and starts the first load. switchAlias sets the active account, runs a sync, waits for
 * the view to finish showing alias info and then posts a RefreshEvent; on failure it restores the
 * old selection, reloads from the network and shows the error. Every subscription goes into
 * disposables.
 */
package lv.tele2.app.ui.widget.ussersspinner;

import app.accounts.SyncManager;
import events.RefreshEvent;
import app.events2.EventSubscriptions;
import app.externalauth.LoginUseCase;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import io.reactivex.disposables.Disposable;

import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.utils.RxBus;

import timber.log.Timber;

public class UsersSpinnerPresenter
      extends ValueHolder<UsersSpinnerView2>
{
    private final AliasListLoader aliasLoader;
    private final LoginUseCase accountService;
    private final SyncManager scheduler;

    public UsersSpinnerPresenter(
          ErrorMessageMapper errorHandler,
          AliasListLoader aliasLoader,
          SyncManager scheduler,
          LoginUseCase accountService)
    {
        super(errorHandler);
        this.aliasLoader = aliasLoader;
        this.accountService = accountService;
        this.scheduler = scheduler;
    }

    /**
     * Runs through doOnSubscribe as soon as a switch starts and calls showContent on the view.
     */
    private void onSwitchSuccess(Disposable disposable) throws
          Exception
    {
        getValue().showContent();
    }

    /**
     * Runs through doFinally once the switch completes, fails or is disposed, and calls
     * showLoading.
     */
    private void onFinished() throws
          Exception
    {
        getValue().showLoading();
    }

    private static void postRefreshEvent() throws
          Exception
    {
        RxBus.getInstance().post(new RefreshEvent());
    }

    /**
     * selectedIndex is the position switchAlias was given; after resetting the selection, a
     * network reload refreshes the list before the error is shown.
     */
    private void onSelectionFailed(int selectedIndex, Throwable throwable) throws
          Exception
    {
        getValue().setSelection(selectedIndex);
        loadAliases(true);
        handleError(throwable);
    }

    private void handleError(Throwable throwable)
    {
        Timber.d(throwable);

        // The view receives the raw throwable together with the message that the error handler
        // builds from it.
        getValue().showError(throwable, handler.toErrorMessage(throwable).getMessage());
    }

    private void onAliasesLoaded(final AliasListLoader.AliasListResult result) throws
          Exception
    {
        getValue().showAliases(result.getSelectedIndex(), result.getAliases());
    }

    private void onDataChanged()
    {
        loadAliases(true);
    }

    private void onNetworkChanged()
    {
        loadAliases(true);
    }

    /**
     * This Completable completes only when the view invokes the listener passed to showAliasInfo,
     * so the switch chain waits for the view.
     */
    private void onAliasSelected(final CompletableEmitter r) throws
          Exception
    {
        getValue().showAliasInfo(r::onComplete);
    }

    public void loadAliases(boolean useNetwork)
    {
        disposables.add(aliasLoader.loadAliases(useNetwork).subscribe(this::onAliasesLoaded, this::handleError));
    }

    public void subscribeEvents()
    {
        // Both refresh events and tick events trigger a reload that bypasses the cache.
        disposables.add(EventSubscriptions.subscribeToRefresh(this::onDataChanged));
        disposables.add(EventSubscriptions.subscribeToTick(this::onNetworkChanged));

        // Initial load.
        loadAliases(true);
    }

    public void switchAlias(final LorraNex alias, final int position)
    {
        // The steps run in order: set the active account, then initSync2, then the view's alias
        // info step; an error at any step skips the rest and goes to onSelectionFailed.
        disposables.add(accountService
              .setActiveAccount(alias.getAccountNo(), alias.getMsisdn())
              .andThen(scheduler.initSync2())
              .andThen(Completable.create(this::onAliasSelected))
              .doOnSubscribe(this::onSwitchSuccess)
              .doFinally(this::onFinished)
              .subscribe(UsersSpinnerPresenter::postRefreshEvent, throwable -> onSelectionFailed(position, throwable)));
    }
}
