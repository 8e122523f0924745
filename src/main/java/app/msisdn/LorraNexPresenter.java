/*
 * Sets the view's title to the active number or to its alias. refreshTitle loads once right away,
 * and again after each debounced refresh event. Each load reads the active msisdn from
 * AccountStore and fetches the alias list from LorraNexModel, with a fetch error treated as an
 * empty list. On the observe scheduler it then picks the alias that matches the msisdn.
 */
package app.msisdn;

import io.reactivex.disposables.Disposable;

import app.account.AccountStore;
import app.events2.EventSubscriptions;
import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;
import app.rx.AppSchedulers;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.MiscUtils;

import lorranex.LorraNexModel;

import timber.log.Timber;

public class LorraNexPresenter extends ValueHolder<AliasTitleView> {
    private final LorraNexModel aliasRepository;
    private final AppSchedulers schedulers;
    private final AccountStore userSession;

    public LorraNexPresenter(ErrorMessageMapper errorHandler, AppSchedulers schedulers, LorraNexModel aliasRepository, AccountStore userSession) {
        super(errorHandler);
        this.aliasRepository = aliasRepository;
        this.schedulers = schedulers;
        this.userSession = userSession;
    }

    public void refreshTitle(boolean showMsisdnOnly) {
        // Each call adds another refresh subscription, so calling this twice makes every refresh
        // event trigger two loads.
        disposables.add(EventSubscriptions.subscribeToRefresh(() -> loadAliasDeferred(showMsisdnOnly)));
        loadAlias(showMsisdnOnly);
    }

    private void loadAliasDeferred(boolean showMsisdnOnly) {
        loadAlias(showMsisdnOnly);
    }

    private void loadAlias(boolean showMsisdnOnly) {
        // The msisdn is read when the load starts, so the title is matched against the number that
        // was active at request time.
        String msisdn = userSession.getActiveMsisdn();
        Disposable disposable = aliasRepository.fetchData().<List>map(aliases -> aliases)
                .onErrorReturn(LorraNexPresenter::emptyAliasList)
                .observeOn(schedulers.observeScheduler())
                .subscribe(list -> applyAliasTitle(msisdn, showMsisdnOnly, list), Timber::d);
        disposables.add(disposable);
    }

    private static List emptyAliasList(Throwable throwable) throws Exception {
        return new ArrayList<>();
    }

    private void applyAliasTitle(String msisdn, boolean showMsisdnOnly, List aliases) throws Exception {
        LorraNex alias = MiscUtils.findAliasByMsisdn(aliases, msisdn);
        // When no alias matches, the placeholder has an empty alias, so the title falls back to
        // the bare number.
        if (alias == null) {
            alias = new LorraNex(msisdn, "", userSession.getAccountNumber(), "");
        }

        if (showMsisdnOnly) {
            getValue().setTitle(alias.getMsisdn());
        } else {
            String title = FormatUtils.isNullOrEmpty(alias.getAlias()) ? alias.getMsisdn() : alias.getAlias();
            getValue().setTitle(title);
        }
    }
}
