/*
 * Builds the alias list for the users spinner. loadAliases sets the store's cache flags, fetches
 * the aliases, replaces a failed fetch with an empty list and maps the list through
 * buildAliasList. The result puts the login number first, adds the login and active numbers when
 * the fetch lacks them, and marks the active number's item as selected together with its index.
 */
package lv.tele2.app.ui.widget.ussersspinner;

import app.account.AccountStore;
import lorranex.LorraNexModel;
import lorranex.SpinnerItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.utils.MiscUtils;

public class AliasListLoader
{
    private final LorraNexModel aliasStore;
    private final AccountStore userSession;

    public AliasListLoader(LorraNexModel aliasStore, AccountStore userSession) {
        this.aliasStore = aliasStore;
        this.userSession = userSession;
    }

    /**
     * Example: list [B, C], login A, active C; C is found at 1, A is missing and inserted at 0
     * giving [A, B, C], the move leaves A first, C is found again at 2, so the items are A and B
     * unselected, C selected, with selectedIndex 2. The incoming list is changed in place and must
     * be mutable.
     */
    private AliasListResult buildAliasList(List<LorraNex> value) throws
          Exception
    {
        // Always add current user alias as first one item.
        LorraNex currentUserAlias = new LorraNex(userSession.getLoginMsisdn(), "",
              userSession.getAccountNumber(), "");
        LorraNex activeUserAlias = new LorraNex(userSession.getActiveMsisdn(), "",
              userSession.getAccountNumber(), "");

        // An active number missing from the fetched list is inserted so the spinner can still mark
        // it.
        int activeMsisdnPosition = MiscUtils.indexOfAliasByMsisdn(value, activeUserAlias.getMsisdn());
        if (activeMsisdnPosition < 0) {
            value.add(0, activeUserAlias);
        }

        int currentMsisdnPosition = MiscUtils.indexOfAliasByMsisdn(value, currentUserAlias.getMsisdn());
        if (currentMsisdnPosition < 0) {
            currentMsisdnPosition = 0;
            value.add(currentMsisdnPosition, currentUserAlias);
        }

        // Move current number to the beginning
        LorraNex currentAlias = value.get(currentMsisdnPosition);
        value.remove(currentMsisdnPosition);
        value.add(0, currentAlias);

        // Looked up again because the insertions and the move above shift positions.
        activeMsisdnPosition = MiscUtils.indexOfAliasByMsisdn(value, activeUserAlias.getMsisdn());

        List<SpinnerItem> items = new ArrayList<>();

        final int count = value.size();
        for (int i = 0; i < count; ++i) {
            if (i == activeMsisdnPosition) {
                items.add(new SpinnerItem(value.get(i), true));
            } else {
                items.add(new SpinnerItem(value.get(i), false));
            }
        }

        return new AliasListResult(activeMsisdnPosition, items);
    }

    /**
     * A failed fetch becomes a mutable empty list, so buildAliasList can insert into it and the
     * spinner still gets the login and active entries.
     */
    private static List<LorraNex> emptyAliasList(Throwable ignored) throws
          Exception
    {
        return new ArrayList<>();
    }

    public Observable<AliasListResult> loadAliases(boolean useRemote)
    {
        // useRemote true turns the cache off and forces a refresh; false reads from the cache
        // without forcing. The flags are set on the store before fetchData is called.
        aliasStore.setUseCache(!useRemote);
        aliasStore.setForceRefresh(useRemote);

        return aliasStore
              .fetchData()
              .onErrorReturn(AliasListLoader::emptyAliasList)
              .map(this::buildAliasList);
    }

    /**
     * selectedIndex is the position of the active number within aliases.
     */
    @Getter
    @AllArgsConstructor
    class AliasListResult
    {
        private int selectedIndex;
        private List<SpinnerItem> aliases;
    }
}
