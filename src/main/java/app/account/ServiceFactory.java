/*
 * Dagger factory that builds a new AuthRequestBuilder from the AccountStore and BuildConfigData
 * its providers return on each get() call. Nothing is cached here, so any sharing comes from the
 * providers' scope.
 */
package app.account;

import app.mvp.BuildConfigData;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
    private final Factory<AccountStore> accountStoreProvider;
    private final Factory<BuildConfigData> buildConfigDataProvider;

    public ServiceFactory(Factory<AccountStore> accountStoreProvider, Factory<BuildConfigData> buildConfigDataProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.buildConfigDataProvider = buildConfigDataProvider;
    }

    public static ServiceFactory create(Factory<AccountStore> accountStoreProvider, Factory<BuildConfigData> buildConfigDataProvider) {
        return new ServiceFactory(accountStoreProvider, buildConfigDataProvider);
    }

    @Override
    public AuthRequestBuilder get() {
        return new AuthRequestBuilder(this.accountStoreProvider.get(), this.buildConfigDataProvider.get());
    }
}
