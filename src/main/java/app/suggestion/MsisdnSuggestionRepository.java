/*
 * Keeps a list of msisdn suggestions in an ObjectCache under one fixed key. Adding and removing
 * both load the stored list, change it in memory and write the whole list back with saveObject.
 * Both leave the list unchanged while AccountStore reports that the active msisdn differs from the
 * login one, but they still save it.
 */
package app.suggestion;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.AccountStore;
import app.prefs2.ObjectCache;
import lv.tele2.app.entities.MsisdnSuggestionEntity;

public class MsisdnSuggestionRepository {
    private final AccountStore accountStore;
    private final ObjectCache storage;

    public MsisdnSuggestionRepository(ObjectCache storage, AccountStore accountStore) {
        this.storage = storage;
        this.accountStore = accountStore;
    }

    /**
     * first(arrayList) turns the load into a single emission of the first cached list, or of the
     * empty fallback when nothing is emitted. So flatMap runs exactly once, even when nothing has
     * been stored yet.
     */
    public Observable<ArrayList<MsisdnSuggestionEntity>> addSuggestion(final MsisdnSuggestionEntity newSuggestion) {
        Observable loadObject = this.storage.loadObject("msisdn_suggestion_entities", Long.MAX_VALUE);
        ArrayList arrayList = new ArrayList();
        return loadObject.first(arrayList).toObservable().flatMap(obj -> saveWithSuggestion(newSuggestion, (ArrayList) obj));
    }

    // Adds the suggestion only if its msisdn is not stored yet and the active msisdn is still the login one
    private ObservableSource saveWithSuggestion(MsisdnSuggestionEntity newSuggestion, ArrayList msisdnSuggestions) throws Exception {
        boolean exist = false;
        Iterator it = msisdnSuggestions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MsisdnSuggestionEntity element = (MsisdnSuggestionEntity) it.next();
            // Duplicates are matched by msisdn with equals, so each stored element must have a
            // non-null msisdn. For example, adding "A" to a list that already holds "A" leaves it
            // as it is.
            if (element.getMsisdn().equals(newSuggestion.getMsisdn())) {
                exist = true;
                break;
            }
        }
        if (!exist && !this.accountStore.isMsisdnChanged()) {
            msisdnSuggestions.add(newSuggestion);
        }
        return this.storage.saveObject("msisdn_suggestion_entities", msisdnSuggestions);
    }

    /**
     * Unlike add and remove, this has no empty fallback and emits whatever the cache emits for the
     * key.
     */
    public Observable<List<MsisdnSuggestionEntity>> getAllSuggestions() {
        return this.storage.loadObject("msisdn_suggestion_entities", Long.MAX_VALUE);
    }

    public Observable<ArrayList<MsisdnSuggestionEntity>> removeSuggestionByMsisdn(final String msisdn) {
        Observable loadObject = this.storage.loadObject("msisdn_suggestion_entities", Long.MAX_VALUE);
        ArrayList arrayList = new ArrayList();
        return loadObject.first(arrayList).toObservable().flatMap(obj -> saveWithoutSuggestion(msisdn, (ArrayList) obj));
    }

    // Removes the first suggestion with the given msisdn unless the active msisdn differs from the login one
    private ObservableSource saveWithoutSuggestion(String msisdn, ArrayList msisdnSuggestions) throws Exception {
        MsisdnSuggestionEntity existingSuggestion = null;
        Iterator it = msisdnSuggestions.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MsisdnSuggestionEntity element = (MsisdnSuggestionEntity) it.next();
            // Only the first match is taken, which is enough because addSuggestion never stores
            // two entries with the same msisdn.
            if (element.getMsisdn().equals(msisdn)) {
                existingSuggestion = element;
                break;
            }
        }
        if (!(existingSuggestion == null || this.accountStore.isMsisdnChanged())) {
            msisdnSuggestions.remove(existingSuggestion);
        }
        return this.storage.saveObject("msisdn_suggestion_entities", msisdnSuggestions);
    }
}
