/*
 * Offers only the static provideCatalogService, with no instance or Provider form. It hands
 * ApiService, AppSchedulers, CustomerServiceApi, DataBucketsModel and AccountStore unchanged, in
 * that order, to ServiceModule.createCatalogService. If that returns null, it throws a
 * NullPointerException.
 */
package app.di.factories;

import api.ApiService;
import api.CustomerServiceApi;
import app.account.AccountStore;
import app.databucket.DataBucketsModel;
import app.repository.DataBucketsRepository;
import app.rx.AppSchedulers;
import dagger.internal.Preconditions;

public final class ProvideCatalogServiceFactory {

    public static DataBucketsRepository provideCatalogService(ServiceModule instance,
                                                       ApiService api, AppSchedulers threads, CustomerServiceApi csApi,
                                                              DataBucketsModel dataBucketsModel, AccountStore accountStore) {
        return Preconditions.checkNotNull(instance.createCatalogService(api, threads, csApi, dataBucketsModel, accountStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
