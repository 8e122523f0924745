/*
 * Loads the account's numbers, wraps each in a LorraNexItem wired to this presenter's save and
 * focus listeners, and drives a MyNumbersView. reload fetches the numbers and shows the list
 * sorted by number. Saving an alias updates the row at once and sends the change. On success it
 * reloads without resubmitting the list and posts AliasesChangedEvent; on failure it restores the
 * previous alias and shows the error. The view must be set through setValue before any of these
 * run, since every path calls getValue.
 */
package app.numbers;

import android.net.Uri;

import java.util.List;

import app.account.AccountStore;
import app.language.ErrorMessageMapper;
import lorranex.LorraNexModel;
import app.mvp.ValueHolder;

import lv.tele2.app.entities.ChangeAliasRequest;
import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.utils.DefaultEventBus;
import lv.tele2.app.utils.MiscUtils;

import app.events.AliasesChangedEvent;

import timber.log.Timber;

public class MyNumbersPresenter
        extends ValueHolder<MyNumbersView> {
    private final LorraNexModel repository;
    private final AccountStore resourceProvider;
    private final AliasSaveCallback itemListener = new AliasSaveCallback() {
        @Override
        public void onSave(
                final LorraNex alias,
                ChangeAliasRequest request,
                String msisdn,
                LorraNexItem.ViewHolder holder) {
            // The optimistic value keeps the submitted number and new alias and adds the current
            // account number; the last field is left empty.
            final LorraNex savingAlias =
                    new LorraNex(msisdn,
                            request.getAlias(),
                            getResourceProvider(MyNumbersPresenter.this).getAccountNumber(),
                            "");
            getValue().updateAlias(savingAlias);

            disposables.add(getRepository(MyNumbersPresenter.this).changeLorraNex(request, msisdn)
                    .doOnSubscribe(disposable ->
                    {
                        getValue().showLoading();
                    })
                    .doOnTerminate(
                            () ->
                            {
                                getValue().hideLoading();
                            })
                    .subscribe(
                            () ->
                            {
                                // Passing true for editing skips showNumbers so the open rows are
                                // not replaced, while the event is still posted.
                                loadAliasesFor(MyNumbersPresenter.this, true, true);
                            },
                            (throwable) ->
                            {
                                Timber.d(throwable);
                                // Rolls the row back to the alias it had before the save.
                                getValue().updateAlias(alias);
                                getValue().showError(
                                        throwable,
                                        handler.toErrorMessage(throwable).getMessage());
                            }));
        }
    };
    private final AliasFocusListener focusListener =
            (alias, holder, hasFocus) ->
                    handleFocusChange(alias, holder, hasFocus);

    public MyNumbersPresenter(
            ErrorMessageMapper handler,
            LorraNexModel repository,
            AccountStore resourceProvider) {
        super(handler);
        this.repository = repository;
        this.resourceProvider = resourceProvider;
    }

    void reload() {
        loadAliasesFor(this, false, false);
    }

    public void openMoreLink(Uri moreLink) {
        getValue().openUri(moreLink);
    }

    private void onError(Throwable e) throws Exception {
        getValue().showError(e, handler.toErrorMessage(e).getMessage());
    }

    private void handleFocusChange(
            LorraNex alias,
            LorraNexItem.ViewHolder holder,
            boolean hasFocus) {
        // On focus gain the keyboard opens, the cursor moves to the end, the edit is logged, and
        // every other open row is collapsed.
        if (hasFocus) {
            getValue().showKeyboard(holder.aliasField);
            getValue().moveCursorToEnd(holder.aliasField);
            getValue().trackAliasChange();
            getValue().scrollToAlias(alias);
        } else {
            getValue().hideProgress();
        }
    }

    /**
     * These static accessors let the anonymous save callback reach private fields through an
     * explicit instance.
     */
    static AccountStore getResourceProvider(MyNumbersPresenter instance) {
        return instance.resourceProvider;
    }

    static void loadAliasesFor(
            MyNumbersPresenter instance,
            boolean shouldPostEvent,
            boolean editing) {
        instance.loadAliases(shouldPostEvent, editing);
    }

    private static Iterable<LorraNex> toIterable(List<LorraNex> aliases) throws Exception {
        return aliases;
    }

    private LorraNexItem createItem(LorraNex it) throws Exception {
        return new LorraNexItem(it, itemListener, focusListener);
    }

    private void showLoadedNumbers(
            boolean editing,
            boolean shouldPostEvent,
            List<LorraNexItem> result) throws Exception {
        // After a save, editing is true and the list already holds the optimistic value, so the
        // list is left in place instead of being resubmitted.
        if (!editing) {
            getValue().showNumbers(LorraNexSort.sortByMsisdn(result));
        }

        if (shouldPostEvent) {
            DefaultEventBus.getInstance().accept(new AliasesChangedEvent());
        }
    }

    static LorraNexModel getRepository(MyNumbersPresenter instance) {
        return instance.repository;
    }

    private void loadAliases(boolean shouldPostEvent, boolean editing) {
        // This flag is cleared before each fetch, so reloads here ask the model without forcing a
        // refresh.
        repository.setForceRefresh(false);

        // The fetched list is split into single aliases, each turned into an item that shares this
        // presenter's listeners, and collected back into one list. An empty fetch gives an empty
        // list to show.
        disposables.add(repository.fetchData()
                .flatMapIterable((aliases) ->
                        toIterable(aliases))
                .map((it) ->
                        createItem(it))
                .toList()
                .subscribe((result) ->
                                showLoadedNumbers(editing, shouldPostEvent, result),
                        (e) ->
                                onError(e)));
    }
}
