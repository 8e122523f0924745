package app.auth.request;

import bh.b_2;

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

    b_2 getSessionConfig() {
        return sessionStore.fetchAndStoreTranslations().z();
    }

    b_2 buildProfileParams() {
        return b_2.x(
                userStore.getUserType() == UserType.LOGGED_IN ? profileSource.initSync2() : b_2.h(),
                profileSource.syncExternalLogin()
        );
    }

    public b_2 createRequest() {
        return b_2.x(getSessionConfig(), buildProfileParams());
    }
}
