/*
 * Builds one Completable that fetches translations and syncs account data at the same time; it
 * completes once every part completes, and only sync failures reach the subscriber.
 */
package app.auth.request;

import io.reactivex.Completable;

import app.account.AccountStore;
import app.accounts.SyncManager;
import app.language.LanguageManager;

import lv.tele2.app.entities.enums.UserType;

public class AuthRequestBuilder {

    private final LanguageManager sessionStore;
    private final AccountStore userStore;
    private final SyncManager profileSource;

    public AuthRequestBuilder(LanguageManager sessionStore, AccountStore userStore, SyncManager profileSource) {
        this.sessionStore = sessionStore;
        this.userStore = userStore;
        this.profileSource = profileSource;
    }

    /**
     * onErrorComplete turns a failed translation fetch into a normal completion, so it never fails
     * the combined request.
     */
    Completable getSessionConfig() {
        return sessionStore.fetchAndStoreTranslations().onErrorComplete();
    }

    /**
     * The user type is read when this method runs, not on subscribe, so a request built before
     * login skips initSync.
     */
    Completable buildProfileParams() {
        return Completable.mergeArray(
                userStore.getUserType() == UserType.LOGGED_IN ? profileSource.initSync() : Completable.complete(),
                profileSource.syncExternalLogin()
        );
    }

    /**
     * mergeArray subscribes to both parts at once rather than in order.
     */
    public Completable createRequest() {
        return Completable.mergeArray(getSessionConfig(), buildProfileParams());
    }
}
