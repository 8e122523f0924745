/*
 * Turns a list of accounts into selectable rows and switches the active account when one is
 * chosen, reporting back through the attached view. Loading wraps the given list in a one-item
 * Observable, so rows are built synchronously inside loadAccounts. The row whose MSISDN matches
 * the session's active one is marked selected. Selecting stores the MSISDN, then sets the active
 * account number, and tells the view to leave only when both steps complete. Every callback reads
 * the view through getValue, so a view must be attached while the callbacks run.
 */
package lv.tele2.app.auth.accountselection;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import app.accountselection.view.AccountSelectionView;
import app.externalauth.LoginUseCase;
import app.account.AccountStore;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.AccountEntity;

public class AccountSelectionPresenter extends ValueHolder<AccountSelectionView> {

    private final LoginUseCase accountRepository;
    private final AccountStore userSession;

    public AccountSelectionPresenter(ErrorMessageMapper errorHandler,
                                     LoginUseCase accountRepository,
                                     AccountStore userSession) {
        super(errorHandler);
        this.accountRepository = accountRepository;
        this.userSession = userSession;
    }

    /**
     * Its signature matches a Consumer of Disposable so it can serve as doOnSubscribe; it shows
     * the loader as the chain is subscribed.
     */
    private void showLoading(Disposable d) throws Exception {
        getValue().showLoading();
    }

    public void loadAccounts(ArrayList<AccountEntity> accounts) {
        // just emits the one list and then completes; a null list makes just throw.
        Observable<List<AccountEntity>> accountObservable = Observable.just(accounts);
        accountObservable.subscribe(new Observer<List<AccountEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<AccountEntity> accounts) {
                getValue().hideLoading();
                List<AccountSelectionItem> accountItems = new ArrayList<>();
                // Example: accounts A with MSISDN 1 and B with MSISDN 2, while the active MSISDN
                // is 2, give two rows with only B selected. If nothing matches, no row is
                // selected.
                for (AccountEntity account : accounts) {
                    AccountSelectionItem accountItem = new AccountSelectionItem(account);
                    // A null MSISDN on an account makes this equals call throw.
                    if (account.getMsisdn().equals(userSession.getActiveMsisdn())) {
                        accountItem.setSelected(true);
                    }
                    accountItems.add(accountItem);
                }
                getValue().showAccounts(accountItems);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The loader is hidden before the error is shown, so it does not stay visible.
                getValue().hideLoading();
                getValue().showError(e, handler.toErrorMessage(e).getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the inherited disposables so it is disposed with the presenter's other
                // work; the loader is then shown.
                disposables.add(d);
                getValue().showLoading();
            }
        });
    }

    void selectAccount(AccountSelectionItem accountItem) {
        // andThen starts setActiveAccount only after setUserMsisdn completes. If the first step
        // fails, the second never runs and onError fires.
        accountRepository.setUserMsisdn(accountItem.getAccount().getMsisdn())
                .andThen(accountRepository.setActiveAccount(accountItem.getAccount().getAccountNo(), accountItem.getAccount().getMsisdn()))
                .doOnSubscribe(this::showLoading)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getValue().hideLoading();
                        // On success, the view's showEmptyState is what leaves the screen.
                        getValue().showEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getValue().hideLoading();
                        getValue().showError(e, handler.toErrorMessage(e).getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loader is shown by doOnSubscribe, not in this callback.
                        disposables.add(d);
                    }
                });
    }
}
