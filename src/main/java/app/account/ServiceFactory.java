package app.account;

import app.mvp.BuildConfigData;
import fi.a_2;

/**
 * Each get() builds a new AuthRequestBuilder from whatever its two providers give; nothing is
 * cached here.
 */
public final class ServiceFactory implements a_2 {
    private final a_2<AccountStore> accountStoreProvider;
    private final a_2<BuildConfigData> buildConfigDataProvider;

    public ServiceFactory(a_2<AccountStore> accountStoreProvider, a_2<BuildConfigData> buildConfigDataProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.buildConfigDataProvider = buildConfigDataProvider;
    }

    public static ServiceFactory create(a_2<AccountStore> accountStoreProvider, a_2<BuildConfigData> buildConfigDataProvider) {
        return new ServiceFactory(accountStoreProvider, buildConfigDataProvider);
    }

    @Override
    public AuthRequestBuilder get() {
        return new AuthRequestBuilder(this.accountStoreProvider.get(), this.buildConfigDataProvider.get());
    }
}
